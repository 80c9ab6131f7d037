/*
 * Holds the views of the home layout: a FrameLayout, three image views and three text views, with
 * no included layouts. Inflate overloads pass R.layout.activity_home to inflateInternal, and bind
 * overloads pass the same id to ViewDataBinding.bind, so the concrete binding comes from the
 * library's mapping for that layout.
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
 * Views of R.layout.activity_home, held as final fields.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Typed as FrameLayout, so callers can add or replace child views in it.
   */
  @NonNull
  public final FrameLayout flText;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvOrder;

  /**
   * _localFieldCount sets how many observed-field slots ViewDataBinding keeps, and the seven views
   * are already located by the subclass.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flText, ImageView ivHome, ImageView ivMine, ImageView ivOrder, TextView tvHome,
      TextView tvMine, TextView tvOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flText = flText;
    this.ivHome = ivHome;
    this.ivMine = ivMine;
    this.ivOrder = ivOrder;
    this.tvHome = tvHome;
    this.tvMine = tvMine;
    this.tvOrder = tvOrder;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; when false, root only
    // provides layout parameters.
    return (ActivityHomeBinding)ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout is inflated detached, with no parent layout
    // parameters.
    return (ActivityHomeBinding)ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_home layout, because the binding is looked up by that
    // layout id.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
