/*
 * Stand-in for the androidx data-binding runtime (not served by any registry here): the component
 * type that generated bindings pass around. The app uses no binding adapters, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
