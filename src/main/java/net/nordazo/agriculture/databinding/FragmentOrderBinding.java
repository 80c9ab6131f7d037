/*
 * Binds R.layout.fragment_order to a typed object whose final fields hold a statistic ImageView, a
 * SlidingTabLayout and a ViewPager. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and the bind overloads look up the binding for an existing root
 * view by the same id. Overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * before delegating to the deprecated forms.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.fragment_order, held as final fields.
 */
public abstract class FragmentOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivStatistic;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The concrete binding passes the views in this parameter order, which differs from the slot
   * order in its id map.
   */
  protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivStatistic, SlidingTabLayout slidingTabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivStatistic = ivStatistic;
    this.slidingTabLayout = slidingTabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; when root is null nothing is attached.
    return (FragmentOrderBinding)ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the returned root still has to be added to a container
    // by the caller.
    return (FragmentOrderBinding)ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
  }

  public static FragmentOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated fragment_order layout, because the lookup uses
    // that layout id.
    return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
  }
}
