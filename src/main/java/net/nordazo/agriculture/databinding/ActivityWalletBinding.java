/*
 * Holds the activity_wallet layout's views as public final fields: a back image, a list, a refresh
 * layout and a text view named tvMoney, with no included binding among them. The protected
 * constructor stores the four views passed by a subclass. The static inflate and bind methods
 * produce the binding by inflating the layout or by wrapping an already inflated view, falling
 * back to DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_wallet, held as final fields.
 */
public abstract class ActivityWalletBinding extends ViewDataBinding {
  /**
   * A plain ImageView, not an included action bar binding.
   */
  @NonNull
  public final ImageView activityBack;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout srFresh;

  @NonNull
  public final TextView tvMoney;

  /**
   * The argument order activityBack, rvList, srFresh, tvMoney must match the subclass's slot
   * casts.
   */
  protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView activityBack, RecyclerView rvList, SmartRefreshLayout srFresh, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBack = activityBack;
    this.rvList = rvList;
    this.srFresh = srFresh;
    this.tvMoney = tvMoney;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityWalletBinding)ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached.
    return (ActivityWalletBinding)ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
  }

  public static ActivityWalletBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from activity_wallet.
    return (ActivityWalletBinding)bind(component, view, R.layout.activity_wallet);
  }
}
