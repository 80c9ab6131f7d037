/*
 * Exposes the views of the activity_pay layout as final fields: two frame layouts, two image
 * views, an included action bar binding and five text views. Static factories either inflate the
 * layout or attach to an already inflated tree. Overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the overload that takes one. That overload
 * passes R.layout.activity_pay to ViewDataBinding's inflateInternal or bind and casts the returned
 * binding.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_pay, held as final fields.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. It is paired by name with ivAli, though the two are separate
   * views found by different ids.
   */
  @NonNull
  public final FrameLayout flAli;

  @NonNull
  public final FrameLayout flWx;

  /**
   * Image view set once at construction. The implementing class fills it from its own slot,
   * separate from flAli's.
   */
  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivWx;

  /**
   * Binding of the included action bar layout rather than a view. Its pending work runs through
   * this binding.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  /**
   * Fields are assigned by parameter position. Callers must pass views in this exact order,
   * because same-typed arguments, such as the two FrameLayouts, can be swapped without any cast
   * failing.
   */
  protected ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAli, FrameLayout flWx, ImageView ivAli, ImageView ivWx,
      DefaultActionbarBinding title, TextView tvName, TextView tvNo, TextView tvSubmit,
      TextView tvTime, TextView tvTotalMoney) {
    // _localFieldCount sets how many observable slots the base class reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.flAli = flAli;
    this.flWx = flWx;
    this.ivAli = ivAli;
    this.ivWx = ivWx;
    this.title = title;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call. The cast assumes the runtime returns a binding for
    // R.layout.activity_pay.
    return (ActivityPayBinding)ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and false, so the caller must add binding.getRoot() to
    // a hierarchy.
    return (ActivityPayBinding)ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, R.layout.activity_pay, null, false, component);
  }

  public static ActivityPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to a tree inflated from activity_pay. The runtime resolves the binding
    // for that layout id, and the result is cast.
    return (ActivityPayBinding)bind(component, view, R.layout.activity_pay);
  }
}
