/*
 * Holds typed references to the views of the activity_completed layout: a sortable nine-photo
 * grid, the binding of the included right-action title bar, and a submit text view. The static
 * inflate methods build the layout fresh, and the bind methods wrap a root view that is already
 * inflated. Both go through ViewDataBinding, and the shorter forms pass DataBindingUtil's default
 * binding component.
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

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_completed, held as final fields.
 */
public abstract class ActivityCompletedBinding extends ViewDataBinding {
  @NonNull
  public final BGASortableNinePhotoLayout photoLayout;

  @NonNull
  public final RightActionbarBinding title;

  @NonNull
  public final TextView tvSubmit;

  protected ActivityCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BGASortableNinePhotoLayout photoLayout, RightActionbarBinding title, TextView tvSubmit) {
    // Only stores the three views it is given; _localFieldCount is passed on unchanged to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoLayout = photoLayout;
    this.title = title;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCompletedBinding)ViewDataBinding.<ActivityCompletedBinding>inflateInternal(inflater, R.layout.activity_completed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // parent.
    return (ActivityCompletedBinding)ViewDataBinding.<ActivityCompletedBinding>inflateInternal(inflater, R.layout.activity_completed, null, false, component);
  }

  public static ActivityCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_completed, without inflating it again.
    return (ActivityCompletedBinding)bind(component, view, R.layout.activity_completed);
  }
}
