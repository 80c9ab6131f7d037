/*
 * Exposes the views of the activity_person_info layout as final fields: an image view, an included
 * action bar binding and five text views. Static factories either inflate the layout or attach to
 * an existing tree. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the overload that takes one. That overload passes
 * R.layout.activity_person_info to ViewDataBinding's inflateInternal or bind and casts the result.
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

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_person_info, held as final fields.
 */
public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
  /**
   * Image view assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView ivHeader;

  /**
   * Binding of the included action bar layout rather than a view, so its pending work runs through
   * this binding.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReal;

  @NonNull
  public final TextView tvSex;

  /**
   * Views are stored by position. The five TextView parameters share a type, so passing them out
   * of order would compile and run but bind the wrong widgets.
   */
  protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, DefaultActionbarBinding title, TextView tvAddress, TextView tvName,
      TextView tvPhone, TextView tvReal, TextView tvSex) {
    // _localFieldCount sets the number of observable slots the base class reserves.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvReal = tvReal;
    this.tvSex = tvSex;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. The attachToRoot flag then has no parent to act on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. The cast assumes the runtime returns a binding for
    // R.layout.activity_person_info.
    return (ActivityPersonInfoBinding)ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place binding.getRoot() in a
    // hierarchy.
    return (ActivityPersonInfoBinding)ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
  }

  public static ActivityPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an activity_person_info tree. The runtime resolves the binding for
    // that layout id, and the result is cast.
    return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
  }
}
