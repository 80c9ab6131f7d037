/*
 * Binds R.layout.fragment_my_order to a typed object whose final fields expose the layout's
 * RecyclerView and SmartRefreshLayout. Callers either inflate the layout through inflate or wrap a
 * view that is already inflated through bind, and both paths hand the layout id to
 * ViewDataBinding. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated ones that take a component explicitly.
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
 * Views of R.layout.fragment_my_order, held as final fields.
 */
public abstract class FragmentMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srFresh;

  /**
   * Only a subclass calls this, passing views it has already found in the inflated tree; the final
   * fields keep them for the binding's lifetime.
   */
  protected FragmentMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout srFresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srFresh = srFresh;
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; root may be null, and then
    // nothing is attached.
    return (FragmentMyOrderBinding)ViewDataBinding.<FragmentMyOrderBinding>inflateInternal(inflater, R.layout.fragment_my_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place getRoot() into a view hierarchy itself.
    return (FragmentMyOrderBinding)ViewDataBinding.<FragmentMyOrderBinding>inflateInternal(inflater, R.layout.fragment_my_order, null, false, component);
  }

  public static FragmentMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the fragment_my_order layout id, so view should be
    // that layout's root.
    return (FragmentMyOrderBinding)bind(component, view, R.layout.fragment_my_order);
  }
}
