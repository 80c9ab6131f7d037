/*
 * Declares the home fragment's binding type: two ImageViews, four LinearLayouts and two TextViews,
 * filled by a concrete subclass through the protected constructor. Callers get an instance from
 * inflate or bind. The non-deprecated overloads add DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones, which hand R.layout.fragment_home to ViewDataBinding's
 * inflateInternal or bind.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.fragment_home, held as final fields.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNews;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLaw;

  @NonNull
  public final LinearLayout llOrderTaking;

  @NonNull
  public final LinearLayout llSafe;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvStart;

  /**
   * Parameters are in alphabetical order of field name, not layout order; the subclass maps slots
   * to them. _localFieldCount is 0 here.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNews, ImageView ivPoint, LinearLayout llInfo, LinearLayout llLaw,
      LinearLayout llOrderTaking, LinearLayout llSafe, TextView tvSelect, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNews = ivNews;
    this.ivPoint = ivPoint;
    this.llInfo = llInfo;
    this.llLaw = llLaw;
    this.llOrderTaking = llOrderTaking;
    this.llSafe = llSafe;
    this.tvSelect = tvSelect;
    this.tvStart = tvStart;
  }

  /**
   * In a fragment this is usually called with the container and false, so the fragment manager
   * attaches the view itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent; the caller adds the root view.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Binds over a tree inflated elsewhere, keyed by this layout id.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
