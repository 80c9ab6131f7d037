/*
 * An empty public class with no fields or methods.
 */
package net.nordazo.agriculture;

public class DataBindingTriggerClass {
}
