/*
 * A typed view holder for the bank-card add screen. The constructor stores each found view in a
 * final field. The static factories either inflate the layout or bind to a view that is already
 * inflated, and all of them go through ViewDataBinding. title is itself the binding of the
 * included action bar, so its views are reached through it.
 */
package net.nordazo.agriculture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.nordazo.agriculture.R;

/**
 * Views of R.layout.activity_bank_add, held as final fields.
 */
public abstract class ActivityBankAddBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor and never changes, so it can be read as soon as
   * inflate or bind returns.
   */
  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llModify;

  /**
   * A nested binding for the included action bar, not a plain view.
   */
  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvSubmit;

  /**
   * _localFieldCount tells the base class how many observed fields it tracks. The view arguments
   * follow the field order, not the order of the views in the layout.
   */
  protected ActivityBankAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCard, EditText etName, LinearLayout llModify, DefaultActionbarBinding title,
      TextView tvBankInfo, TextView tvDelete, TextView tvModify, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCard = etCard;
    this.etName = etName;
    this.llModify = llModify;
    this.title = title;
    this.tvBankInfo = tvBankInfo;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component has been set globally on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, and the binding is still returned.
    return (ActivityBankAddBinding)ViewDataBinding.<ActivityBankAddBinding>inflateInternal(inflater, R.layout.activity_bank_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBankAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must add the root view itself.
    return (ActivityBankAddBinding)ViewDataBinding.<ActivityBankAddBinding>inflateInternal(inflater, R.layout.activity_bank_add, null, false, component);
  }

  /**
   * The view must come from activity_bank_add, because that layout id is what tells the base class
   * which binding to build.
   */
  public static ActivityBankAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBankAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBankAddBinding)bind(component, view, R.layout.activity_bank_add);
  }
}
