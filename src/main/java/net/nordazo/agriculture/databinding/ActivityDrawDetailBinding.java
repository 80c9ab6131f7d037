/*
 * Declares the binding type for activity_draw_detail: the included default_actionbar binding and
 * five TextViews for balance, bank, draw, person and status. The concrete subclass passes these
 * references in through the constructor. Static factories either inflate a new view tree from
 * R.layout.activity_draw_detail or bind to an existing one. The overloads without a component fill
 * in DataBindingUtil's default component.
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

public abstract class ActivityDrawDetailBinding extends ViewDataBinding {
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvPerson;

  @NonNull
  public final TextView tvStatus;

  /**
   * All references are set once here. Any reassignment is ruled out by final, so a binding always
   * points at the views it was built with.
   */
  protected ActivityDrawDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultActionbarBinding title, TextView tvBalance, TextView tvBank, TextView tvDraw,
      TextView tvPerson, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvBank = tvBank;
    this.tvDraw = tvDraw;
    this.tvPerson = tvPerson;
    this.tvStatus = tvStatus;
  }

  /**
   * With attachToRoot true, the new tree is added to root at once. With false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityDrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDrawDetailBinding>inflateInternal(inflater, R.layout.activity_draw_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the tree is built with no parent and no layout params from a
   * container.
   */
  @NonNull
  @Deprecated
  public static ActivityDrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDrawDetailBinding>inflateInternal(inflater, R.layout.activity_draw_detail, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_draw_detail, instead of inflating a new
   * one.
   */
  public static ActivityDrawDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrawDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDrawDetailBinding)bind(component, view, R.layout.activity_draw_detail);
  }
}
