/*
 * Holds the views of the activity_set layout (an included default action bar and two text views)
 * as public final fields set once in the constructor. Static inflate overloads fill in
 * DataBindingUtil's default component when none is given and pass the layout id to
 * inflateInternal. bind wraps a view that was already inflated from the layout.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_set, held as final fields.
 */
public abstract class ActivitySetBinding extends ViewDataBinding {
  /**
   * Binding of the included default_actionbar layout rather than a view.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvVersion;

  /**
   * The fields are final, so each is assigned exactly once here; the subclass passes them from its
   * slot array.
   */
  protected ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultActionbarBinding title, TextView tvCache, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvCache = tvCache;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast from inflateInternal's generic return to this type.
    return (ActivitySetBinding)ViewDataBinding.<ActivitySetBinding>inflateInternal(inflater, R.layout.activity_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySetBinding)ViewDataBinding.<ActivitySetBinding>inflateInternal(inflater, R.layout.activity_set, null, false, component);
  }

  public static ActivitySetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_set, whose id is passed for the lookup.
    return (ActivitySetBinding)bind(component, view, R.layout.activity_set);
  }
}
