/*
 * Holds the views of the comment layout as final fields: an edit field, a rating bar, three text
 * views and the binding of an included action bar. Every inflate overload ends in inflateInternal
 * with R.layout.activity_comment, and every bind overload ends in ViewDataBinding.bind with the
 * same layout id. In both cases the data binding library decides which concrete binding class it
 * returns for that layout.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hedgehog.ratingbar.RatingBar;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_comment, held as final fields.
 */
public abstract class ActivityCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  /**
   * The rating widget comes from the com.hedgehog.ratingbar library, not from the platform
   * RatingBar.
   */
  @NonNull
  public final RatingBar ratingBar;

  /**
   * Holds the binding object of the included default_actionbar layout, not a plain View, so the
   * action bar's own views are reached through it.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvFly;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * _localFieldCount tells ViewDataBinding how many observed-field slots to reserve, and the view
   * arguments are references already found in the inflated tree.
   */
  protected ActivityCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, RatingBar ratingBar, DefaultActionbarBinding title, TextView tvFly,
      TextView tvName, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ratingBar = ratingBar;
    this.title = title;
    this.tvFly = tvFly;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return (ActivityCommentBinding)ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // parameters.
    return (ActivityCommentBinding)ViewDataBinding.<ActivityCommentBinding>inflateInternal(inflater, R.layout.activity_comment, null, false, component);
  }

  public static ActivityCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_comment layout, because the lookup is done by
    // that layout id.
    return (ActivityCommentBinding)bind(component, view, R.layout.activity_comment);
  }
}
