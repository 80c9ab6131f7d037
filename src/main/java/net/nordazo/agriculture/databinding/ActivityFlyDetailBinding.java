/*
 * Declares the binding type for activity_fly_detail, holding front and back ImageViews, a
 * RecyclerView list, the included right_actionbar binding as title, and TextViews for id, name,
 * reject, serial and type. The concrete subclass passes these references in. Static factories
 * inflate from R.layout.activity_fly_detail or bind to a tree already built from it. The overloads
 * without a component use DataBindingUtil's default component.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.R;

public abstract class ActivityFlyDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RightActionbarBinding title;

  @NonNull
  public final TextView tvIdc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvType;

  /**
   * Each reference is set once here and is final, so it always points at the view tree this
   * binding was built with.
   */
  protected ActivityFlyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivFront, RecyclerView rvList, RightActionbarBinding title,
      TextView tvIdc, TextView tvName, TextView tvReject, TextView tvSn, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.rvList = rvList;
    this.title = title;
    this.tvIdc = tvIdc;
    this.tvName = tvName;
    this.tvReject = tvReject;
    this.tvSn = tvSn;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot true, the new tree is added to root. With false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityFlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlyDetailBinding>inflateInternal(inflater, R.layout.activity_fly_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the tree has no parent and gets no layout params from a container.
   */
  @NonNull
  @Deprecated
  public static ActivityFlyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlyDetailBinding>inflateInternal(inflater, R.layout.activity_fly_detail, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_fly_detail, instead of inflating a new
   * one.
   */
  public static ActivityFlyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFlyDetailBinding)bind(component, view, R.layout.activity_fly_detail);
  }
}
