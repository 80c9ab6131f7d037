/*
 * Declares the binding type for activity_fly. It holds four EditTexts for name, id, type and
 * serial, front and back ImageViews, a sortable nine-photo grid, a submit TextView, and the
 * included right_actionbar binding as title. The concrete subclass fills these fields from its
 * mapped views. Static inflate and bind methods go through R.layout.activity_fly, and the
 * overloads without a component supply DataBindingUtil's default component.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import net.nordazo.agriculture.R;

public abstract class ActivityFlyBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIdc;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etSn;

  @NonNull
  public final EditText etType;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final RightActionbarBinding title;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Fields are assigned once here. _localFieldCount sets how many observable fields the base class
   * tracks.
   */
  protected ActivityFlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etIdc, EditText etName, EditText etSn, EditText etType, ImageView ivBack,
      ImageView ivFront, BGASortableNinePhotoLayout photoLayout, RightActionbarBinding title,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIdc = etIdc;
    this.etName = etName;
    this.etSn = etSn;
    this.etType = etType;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.photoLayout = photoLayout;
    this.title = title;
    this.tvSubmit = tvSubmit;
  }

  /**
   * With attachToRoot false, the caller must add the returned root view to a parent itself, and
   * root only supplies layout params.
   */
  @NonNull
  public static ActivityFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFlyBinding>inflateInternal(inflater, R.layout.activity_fly, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view gets no layout params from a container.
   */
  @NonNull
  public static ActivityFlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlyBinding>inflateInternal(inflater, R.layout.activity_fly, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_fly, instead of inflating a new one.
   */
  public static ActivityFlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFlyBinding)bind(component, view, R.layout.activity_fly);
  }
}
