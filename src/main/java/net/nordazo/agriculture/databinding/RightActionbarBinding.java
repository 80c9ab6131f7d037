/*
 * Binds R.layout.right_actionbar, an action bar with a back ImageView, a title TextView and a
 * right-hand TextView, to a typed object holding them as final fields. inflate creates the layout
 * from its id, while bind wraps an already inflated root. The two-argument forms supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated forms that take a component.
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
 * Views of R.layout.right_actionbar, held as final fields.
 */
public abstract class RightActionbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityBack;

  @NonNull
  public final TextView activityRight;

  @NonNull
  public final TextView activityTitle;

  /**
   * The parameters run back, right, title, which is the order the concrete binding must pass its
   * cast views in.
   */
  protected RightActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityBack, TextView activityRight, TextView activityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBack = activityBack;
    this.activityRight = activityRight;
    this.activityTitle = activityTitle;
  }

  @NonNull
  public static RightActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RightActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the bar is added to root; a null root leaves it unattached.
    return (RightActionbarBinding)ViewDataBinding.<RightActionbarBinding>inflateInternal(inflater, R.layout.right_actionbar, root, attachToRoot, component);
  }

  @NonNull
  public static RightActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RightActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the bar without a parent, so the caller attaches the returned root itself.
    return (RightActionbarBinding)ViewDataBinding.<RightActionbarBinding>inflateInternal(inflater, R.layout.right_actionbar, null, false, component);
  }

  public static RightActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RightActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses the right_actionbar id, so view must be the root of that layout.
    return (RightActionbarBinding)bind(component, view, R.layout.right_actionbar);
  }
}
