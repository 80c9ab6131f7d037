/*
 * The concrete binding for the bank-card add screen. The static tables map each view with an id,
 * and the included action bar, to a slot in the bindings array. The constructor takes those slots,
 * hands them to the parent's fields and registers the action bar binding as contained. The layout
 * binds no variables, so executeBindings only clears the dirty flags and rebinds the action bar.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBankAddBindingImpl extends ActivityBankAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root LinearLayout, 1 the included action bar, and 2 to 8 the seven
        // views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits in the root (index 0), lands in slot 1 and is inflated from
        // default_actionbar.
        sIncludes.setIncludes(0, 
            new String[] {"default_actionbar"},
            new int[] {1},
            new int[] {net.nordazo.agriculture.R.layout.default_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_name, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_card, 3);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_bank_info, 4);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_submit, 5);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.ll_modify, 6);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_delete, 7);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_modify, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBankAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a nine-slot array from the two
        // tables; the private constructor then takes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBankAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the title binding, whose changes arrive in onFieldChange as
        // localFieldId 0. The casts must follow the slot numbers above: etCard takes slot 3 and
        // etName slot 2, the reverse of the parent's field order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (net.nordazo.agriculture.databinding.DefaultActionbarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the action bar, so a rebind the action bar asks for
        // goes through this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        // Marks everything dirty, so executeBindings runs once before the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag in the mapping below and stands for a full refresh.
                // Title's own flag 0x1 is not set because title.invalidateAll follows.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any flag set or the action bar has pending work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and ignored; returning true
        // means a call to setVariable never reports a mismatch.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the action bar observes with the same owner.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title binding, is observed; any other id is reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((net.nordazo.agriculture.databinding.DefaultActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(net.nordazo.agriculture.databinding.DefaultActionbarBinding TitleWidget, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the nested binding changed as a whole. It sets flag 0x1 and returns
            // true, so a rebind is scheduled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before any work, so a change that arrives
            // during the rebind sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Nothing in this layout is bound to data; the only work is rebinding the action bar.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
