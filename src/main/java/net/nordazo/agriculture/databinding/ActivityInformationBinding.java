/*
 * Holds the views of the information layout as final fields: a RecyclerView, a SmartRefreshLayout
 * and the binding of an included default action bar. Each inflate overload goes through
 * inflateInternal with R.layout.activity_information, and each bind overload goes through
 * ViewDataBinding.bind with that layout id. The concrete binding returned is the one the library
 * maps to the layout.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_information, held as final fields.
 */
public abstract class ActivityInformationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  /**
   * A pull-to-refresh container from the com.scwang.smart.refresh library.
   */
  @NonNull
  public final SmartRefreshLayout srFresh;

  /**
   * Holds the binding of the included default_actionbar layout rather than a View.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  /**
   * _localFieldCount sizes the observed-field slots in ViewDataBinding, and the three references
   * come from the already-mapped tree.
   */
  protected ActivityInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout srFresh, DefaultActionbarBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srFresh = srFresh;
    this.title = title;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return (ActivityInformationBinding)ViewDataBinding.<ActivityInformationBinding>inflateInternal(inflater, R.layout.activity_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so no parent layout parameters apply.
    return (ActivityInformationBinding)ViewDataBinding.<ActivityInformationBinding>inflateInternal(inflater, R.layout.activity_information, null, false, component);
  }

  public static ActivityInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_information layout, because the binding is looked up by
    // that layout id.
    return (ActivityInformationBinding)bind(component, view, R.layout.activity_information);
  }
}
