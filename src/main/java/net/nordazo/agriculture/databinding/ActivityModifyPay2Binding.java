/*
 * Exposes the views of activity_modify_pay2, a GridPasswordView and the included action bar
 * binding, with static factories that inflate the layout or bind an existing view of it. Every
 * factory ends in a ViewDataBinding call keyed by the layout id, and the overloads without a
 * component pass DataBindingUtil's default component.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jungly.gridpasswordview.GridPasswordView;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_modify_pay2, held as final fields.
 */
public abstract class ActivityModifyPay2Binding extends ViewDataBinding {
  @NonNull
  public final GridPasswordView etPwd;

  @NonNull
  public final DefaultActionbarBinding title;

  /**
   * Called by a subclass with views it has already located; _localFieldCount is passed on
   * unchanged to ViewDataBinding.
   */
  protected ActivityModifyPay2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      GridPasswordView etPwd, DefaultActionbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPwd = etPwd;
    this.title = title;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityModifyPay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityModifyPay2Binding)ViewDataBinding.<ActivityModifyPay2Binding>inflateInternal(inflater, R.layout.activity_modify_pay2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the root view.
   */
  @NonNull
  public static ActivityModifyPay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityModifyPay2Binding)ViewDataBinding.<ActivityModifyPay2Binding>inflateInternal(inflater, R.layout.activity_modify_pay2, null, false, component);
  }

  /**
   * Wraps a hierarchy already inflated from this layout rather than inflating a new one.
   */
  public static ActivityModifyPay2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPay2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyPay2Binding)bind(component, view, R.layout.activity_modify_pay2);
  }
}
