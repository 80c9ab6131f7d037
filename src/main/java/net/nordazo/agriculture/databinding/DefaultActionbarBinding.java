/*
 * Declares the default action bar's binding type, holding a back ImageView and a title TextView
 * that a concrete subclass supplies through the protected constructor. It is used both on its own
 * and as the nested title binding of the wallet list layout. The inflate and bind overloads funnel
 * into ViewDataBinding's inflateInternal or bind with R.layout.default_actionbar, and the
 * non-deprecated ones add DataBindingUtil.getDefaultComponent().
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
 * Views of R.layout.default_actionbar, held as final fields.
 */
public abstract class DefaultActionbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView activityBack;

  @NonNull
  public final TextView activityTitle;

  /**
   * The concrete subclass passes 0 as _localFieldCount because nothing in this layout is observed.
   */
  protected DefaultActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityBack, TextView activityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBack = activityBack;
    this.activityTitle = activityTitle;
  }

  /**
   * attachToRoot true adds the bar to root; false uses root only for layout parameters.
   */
  @NonNull
  public static DefaultActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DefaultActionbarBinding)ViewDataBinding.<DefaultActionbarBinding>inflateInternal(inflater, R.layout.default_actionbar, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, leaving placement to the caller.
   */
  @NonNull
  public static DefaultActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DefaultActionbarBinding)ViewDataBinding.<DefaultActionbarBinding>inflateInternal(inflater, R.layout.default_actionbar, null, false, component);
  }

  /**
   * Binds over an existing tree, such as the bar's root view when it was inflated as part of
   * another layout.
   */
  public static DefaultActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (DefaultActionbarBinding)bind(component, view, R.layout.default_actionbar);
  }
}
