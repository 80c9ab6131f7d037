/*
 * Declares the wallet list layout's binding type, whose public final fields are filled by a
 * concrete subclass through the protected constructor. Callers get an instance from inflate or
 * bind. Each non-deprecated overload passes DataBindingUtil.getDefaultComponent() to its
 * deprecated twin, and those call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_wallet_list, so every path resolves the same layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_wallet_list, held as final fields.
 */
public abstract class ActivityWalletListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout srFresh;

  /**
   * A nested binding for the included action bar layout, not a View; its own activityBack and
   * activityTitle fields are reached through it.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvType;

  /**
   * _localFieldCount tells the parent how many observable slots to allocate; the concrete subclass
   * passes 1 for the nested title binding.
   */
  protected ActivityWalletListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, SmartRefreshLayout srFresh, DefaultActionbarBinding title,
      TextView tvDraw, TextView tvEnd, TextView tvIncome, TextView tvStart, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.srFresh = srFresh;
    this.title = title;
    this.tvDraw = tvDraw;
    this.tvEnd = tvEnd;
    this.tvIncome = tvIncome;
    this.tvStart = tvStart;
    this.tvType = tvType;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; when false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWalletListBinding)ViewDataBinding.<ActivityWalletListBinding>inflateInternal(inflater, R.layout.activity_wallet_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityWalletListBinding)ViewDataBinding.<ActivityWalletListBinding>inflateInternal(inflater, R.layout.activity_wallet_list, null, false, component);
  }

  /**
   * For a tree already inflated elsewhere; the layout id tells the binder which concrete class to
   * build over it.
   */
  public static ActivityWalletListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this layout id.
    return (ActivityWalletListBinding)bind(component, view, R.layout.activity_wallet_list);
  }
}
