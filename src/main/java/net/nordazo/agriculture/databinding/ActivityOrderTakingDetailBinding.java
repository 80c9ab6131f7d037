/*
 * Exposes the views of the activity_order_taking_detail layout as final fields: a picture list, an
 * included action bar binding and ten text views. Static factories either inflate that layout or
 * attach to an already inflated tree. Overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the overload that takes one. That overload
 * passes R.layout.activity_order_taking_detail to ViewDataBinding's inflateInternal or bind and
 * casts the result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_order_taking_detail, held as final fields.
 */
public abstract class ActivityOrderTakingDetailBinding extends ViewDataBinding {
  /**
   * The list view of the layout, assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView rvPic;

  /**
   * Holds the binding of the included action bar layout rather than a view, so that binding's
   * pending work is run through this one.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Unlike the other text views, this one is not listed in the existing comments' sense of display
   * fields; it is simply another TextView assigned once.
   */
  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvType;

  /**
   * Views are stored by parameter position. A subclass must pass them in exactly this order, or a
   * field would reference the wrong widget, since most of them share the TextView type and a swap
   * would not fail a cast.
   */
  protected ActivityOrderTakingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvPic, DefaultActionbarBinding title, TextView tvAddress, TextView tvArea,
      TextView tvDate, TextView tvName, TextView tvRemark, TextView tvSubmit, TextView tvTime,
      TextView tvTotalMoney, TextView tvType) {
    // _localFieldCount sets how many observable slots the base class reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPic = rvPic;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvType = tvType;
  }

  @NonNull
  public static ActivityOrderTakingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. The attachToRoot flag then has no parent to use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderTakingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths and both bind paths end in a call like this. The cast assumes the runtime
    // returns a binding for this layout id.
    return (ActivityOrderTakingDetailBinding)ViewDataBinding.<ActivityOrderTakingDetailBinding>inflateInternal(inflater, R.layout.activity_order_taking_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderTakingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderTakingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a
    // hierarchy itself.
    return (ActivityOrderTakingDetailBinding)ViewDataBinding.<ActivityOrderTakingDetailBinding>inflateInternal(inflater, R.layout.activity_order_taking_detail, null, false, component);
  }

  public static ActivityOrderTakingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderTakingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from an activity_order_taking_detail tree. The runtime resolves the binding
    // for that layout id, and the result is cast.
    return (ActivityOrderTakingDetailBinding)bind(component, view, R.layout.activity_order_taking_detail);
  }
}
