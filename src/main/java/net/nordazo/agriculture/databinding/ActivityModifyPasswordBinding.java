/*
 * Abstract base for the password-change screen binding. It holds two text inputs, two text views
 * and the included action bar's binding as title. The static factories inflate
 * R.layout.activity_modify_password or wrap an existing root. Each overload without a component
 * passes DataBindingUtil's default component to a deprecated twin, which casts the result of
 * ViewDataBinding's inflate or bind to this type.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_modify_password, held as final fields.
 */
public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  /**
   * Nested binding for the included action bar, not a View.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvPhone;

  /**
   * Parameters run etCode, etPwd, title, tvCode, tvPhone, and a subclass must cast its slots in
   * this order. The values are stored without null checks.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPwd, DefaultActionbarBinding title, TextView tvCode,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.title = title;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityModifyPasswordBinding)ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place the returned root in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is never attached here, whatever the caller intends.
    return (ActivityModifyPasswordBinding)ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a hierarchy inflated from activity_modify_password for the cast to
    // hold.
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
