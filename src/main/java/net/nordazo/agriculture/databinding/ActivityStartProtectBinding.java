/*
 * Holds the views of the activity_start_protect layout as public final fields: an included action
 * bar binding, a list, a sortable photo grid, text fields and the text views around them. The
 * protected constructor assigns all nineteen fields from the arguments the subclass gives. The
 * static inflate and bind methods create the binding either by inflating the layout or by wrapping
 * a view already inflated from it, using DataBindingUtil's default component when none is passed.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_start_protect, held as final fields.
 */
public abstract class ActivityStartProtectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final FrameLayout flNum;

  /**
   * Photo grid widget from the photopicker library.
   */
  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Binding of the included right_actionbar layout, not a plain view.
   */
  @NonNull
  public final RightActionbarBinding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPackage;

  /**
   * Declared as EditText although named with tv, as are tvPersonPhone and tvPrice.
   */
  @NonNull
  public final EditText tvPersonName;

  @NonNull
  public final EditText tvPersonPhone;

  @NonNull
  public final EditText tvPrice;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvType;

  /**
   * Plain View with no widget type.
   */
  @NonNull
  public final View vName;

  /**
   * Arguments run in alphabetical order by name, the same as the fields, and the subclass must
   * pass its slots in this order.
   */
  protected ActivityStartProtectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etArea, EditText etNum, EditText etRemark, FrameLayout flName, FrameLayout flNum,
      BGASortableNinePhotoLayout photoLayout, RecyclerView rvList, RightActionbarBinding title,
      TextView tvAddress, TextView tvDate, TextView tvName, TextView tvPackage,
      EditText tvPersonName, EditText tvPersonPhone, EditText tvPrice, TextView tvSubmit,
      TextView tvTotalMoney, TextView tvType, View vName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etArea = etArea;
    this.etNum = etNum;
    this.etRemark = etRemark;
    this.flName = flName;
    this.flNum = flNum;
    this.photoLayout = photoLayout;
    this.rvList = rvList;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvPackage = tvPackage;
    this.tvPersonName = tvPersonName;
    this.tvPersonPhone = tvPersonPhone;
    this.tvPrice = tvPrice;
    this.tvSubmit = tvSubmit;
    this.tvTotalMoney = tvTotalMoney;
    this.tvType = tvType;
    this.vName = vName;
  }

  @NonNull
  public static ActivityStartProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared path for the inflate overloads that take a parent; the result is cast from
    // inflateInternal's generic return.
    return (ActivityStartProtectBinding)ViewDataBinding.<ActivityStartProtectBinding>inflateInternal(inflater, R.layout.activity_start_protect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the layout unattached.
    return (ActivityStartProtectBinding)ViewDataBinding.<ActivityStartProtectBinding>inflateInternal(inflater, R.layout.activity_start_protect, null, false, component);
  }

  public static ActivityStartProtectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartProtectBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_start_protect instead of inflating it again.
    return (ActivityStartProtectBinding)bind(component, view, R.layout.activity_start_protect);
  }
}
