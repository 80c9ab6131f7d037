/*
 * Holds the views of the select-package layout as public final fields and offers static factories
 * that either inflate that layout or bind a view that is already inflated. Each overload without a
 * component fills in DataBindingUtil's default component and defers to an overload that passes the
 * layout id to inflateInternal; the result is cast to this type.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_select_package, held as final fields.
 */
public abstract class ActivitySelectPackageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * A binding of the included action bar layout, not a plain view; its views are reached through
   * it.
   */
  @NonNull
  public final RightActionbarBinding title;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ActivitySelectPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, RightActionbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.title = title;
  }

  @NonNull
  public static ActivitySelectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySelectPackageBinding)ViewDataBinding.<ActivitySelectPackageBinding>inflateInternal(inflater, R.layout.activity_select_package, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated unattached and without parent layout params.
    return (ActivitySelectPackageBinding)ViewDataBinding.<ActivitySelectPackageBinding>inflateInternal(inflater, R.layout.activity_select_package, null, false, component);
  }

  public static ActivitySelectPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ActivitySelectPackageBinding)bind(component, view, R.layout.activity_select_package);
  }
}
