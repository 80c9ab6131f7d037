/*
 * Holds the views of activity_modify_phone2 (two EditTexts, a TextView and the included action bar
 * binding) and provides static entry points that inflate that layout or wrap a view built from it.
 * The fields are final and set once in the constructor. Inflation and binding go through
 * ViewDataBinding with the layout id, and the overloads without a component use DataBindingUtil's
 * default.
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
 * Views of R.layout.activity_modify_phone2, held as final fields.
 */
public abstract class ActivityModifyPhone2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvCode;

  /**
   * The argument order must match the subclass call: etCode and etPhone share a type, so a swap
   * would still compile and bind the wrong views.
   */
  protected ActivityModifyPhone2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPhone, DefaultActionbarBinding title, TextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.title = title;
    this.tvCode = tvCode;
  }

  /**
   * Supplies the default component to the four-argument form.
   */
  @NonNull
  public static ActivityModifyPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityModifyPhone2Binding)ViewDataBinding.<ActivityModifyPhone2Binding>inflateInternal(inflater, R.layout.activity_modify_phone2, root, attachToRoot, component);
  }

  /**
   * Uses no parent and attachToRoot false, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivityModifyPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityModifyPhone2Binding)ViewDataBinding.<ActivityModifyPhone2Binding>inflateInternal(inflater, R.layout.activity_modify_phone2, null, false, component);
  }

  /**
   * Binds an existing activity_modify_phone2 hierarchy instead of inflating a new one.
   */
  public static ActivityModifyPhone2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPhone2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyPhone2Binding)bind(component, view, R.layout.activity_modify_phone2);
  }
}
