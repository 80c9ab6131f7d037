/*
 * Holds the views of the commission layout: the binding of an included action bar and four text
 * views. Every inflate overload resolves to inflateInternal with R.layout.activity_commission, and
 * every bind overload resolves to ViewDataBinding.bind with that layout id. The library returns
 * the concrete binding it maps to the layout.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_commission, held as final fields.
 */
public abstract class ActivityCommissionBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included default_actionbar layout rather than a View.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount sizes the observed-field slots in ViewDataBinding, and the views come from
   * the tree that was already mapped.
   */
  protected ActivityCommissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultActionbarBinding title, TextView tvMoney, TextView tvName, TextView tvOrder,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return (ActivityCommissionBinding)ViewDataBinding.<ActivityCommissionBinding>inflateInternal(inflater, R.layout.activity_commission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout is inflated detached, with no parent layout
    // parameters.
    return (ActivityCommissionBinding)ViewDataBinding.<ActivityCommissionBinding>inflateInternal(inflater, R.layout.activity_commission, null, false, component);
  }

  public static ActivityCommissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommissionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_commission layout, because the binding is looked up by
    // that layout id.
    return (ActivityCommissionBinding)bind(component, view, R.layout.activity_commission);
  }
}
