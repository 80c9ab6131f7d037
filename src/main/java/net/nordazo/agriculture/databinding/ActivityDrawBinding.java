/*
 * Declares the binding type for activity_draw: final references to the root's children plus the
 * included default_actionbar binding, which the concrete subclass fills in. Static factories
 * either inflate a new view tree or bind to one already inflated. Each overload without a
 * component forwards to its twin with DataBindingUtil's default component, and those twins call
 * inflateInternal or bind with R.layout.activity_draw.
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

public abstract class ActivityDrawBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMoney;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final DefaultActionbarBinding title;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View vPop;

  /**
   * Each field is set once here from the subclass. _localFieldCount tells the base class how many
   * observable fields will be watched, and the subclass passes 1.
   */
  protected ActivityDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMoney, LinearLayout llPop, DefaultActionbarBinding title, TextView tvBalance,
      TextView tvCard, TextView tvName, TextView tvSelect, TextView tvSubmit, View vPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMoney = etMoney;
    this.llPop = llPop;
    this.title = title;
    this.tvBalance = tvBalance;
    this.tvCard = tvCard;
    this.tvName = tvName;
    this.tvSelect = tvSelect;
    this.tvSubmit = tvSubmit;
    this.vPop = vPop;
  }

  /**
   * With attachToRoot false, root only supplies layout params, and the caller must add the
   * returned root view to a parent itself.
   */
  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDrawBinding)ViewDataBinding.<ActivityDrawBinding>inflateInternal(inflater, R.layout.activity_draw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDrawBinding)ViewDataBinding.<ActivityDrawBinding>inflateInternal(inflater, R.layout.activity_draw, null, false, component);
  }

  /**
   * Works on a view tree already inflated from activity_draw, for example one set as an activity's
   * content, instead of inflating a new one.
   */
  public static ActivityDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrawBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDrawBinding)bind(component, view, R.layout.activity_draw);
  }
}
