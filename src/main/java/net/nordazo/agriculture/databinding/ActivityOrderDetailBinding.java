/*
 * Exposes the views of activity_order_detail as final fields: four LinearLayouts, three
 * RecyclerViews, eighteen TextViews and the included action bar binding. The constructor only
 * stores what a subclass passes in. The static methods inflate the layout or bind an existing view
 * of it through ViewDataBinding with the layout id, using DataBindingUtil's default component
 * where none is given. No text, visibility or adapter is set anywhere in this class.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_order_detail, held as final fields.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llFly;

  @NonNull
  public final LinearLayout llFlyPhone;

  @NonNull
  public final LinearLayout llPersonPhone;

  /**
   * No adapter or layout manager is set on these lists here, and a RecyclerView shows no items
   * until it has both.
   */
  @NonNull
  public final RecyclerView rvAttachment;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final RecyclerView rvUnit;

  /**
   * title is the binding of the included action bar, not a View; its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFlyName;

  @NonNull
  public final TextView tvFlyPhone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPersonName;

  @NonNull
  public final TextView tvPersonPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvType;

  /**
   * Takes 26 views sorted by field name; the subclass must pass them in exactly this order,
   * because eighteen TextViews in a row would accept a swapped pair without complaint.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAttachment, LinearLayout llFly, LinearLayout llFlyPhone,
      LinearLayout llPersonPhone, RecyclerView rvAttachment, RecyclerView rvPic,
      RecyclerView rvUnit, DefaultActionbarBinding title, TextView tvAddress, TextView tvArea,
      TextView tvCancel, TextView tvComment, TextView tvComplete, TextView tvDate,
      TextView tvFlyName, TextView tvFlyPhone, TextView tvName, TextView tvNo, TextView tvPay,
      TextView tvPersonName, TextView tvPersonPhone, TextView tvRemark, TextView tvStatus,
      TextView tvTime, TextView tvTotalMoney, TextView tvType) {
    // _localFieldCount goes unchanged to ViewDataBinding, and its value comes from the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAttachment = llAttachment;
    this.llFly = llFly;
    this.llFlyPhone = llFlyPhone;
    this.llPersonPhone = llPersonPhone;
    this.rvAttachment = rvAttachment;
    this.rvPic = rvPic;
    this.rvUnit = rvUnit;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvCancel = tvCancel;
    this.tvComment = tvComment;
    this.tvComplete = tvComplete;
    this.tvDate = tvDate;
    this.tvFlyName = tvFlyName;
    this.tvFlyPhone = tvFlyPhone;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvPay = tvPay;
    this.tvPersonName = tvPersonName;
    this.tvPersonPhone = tvPersonPhone;
    this.tvRemark = tvRemark;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot true the hierarchy joins root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOrderDetailBinding)ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, for callers that set or attach the root themselves.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityOrderDetailBinding)ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_order_detail instead of inflating it again.
   */
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
