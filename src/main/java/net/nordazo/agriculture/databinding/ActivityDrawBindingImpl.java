/*
 * Concrete binding for activity_draw, holding a money field, a balance text, card and name texts,
 * a selector, a popup area and a submit text under an included default_actionbar. mapBindings
 * fills a ten-slot array, and the private constructor passes those slots to the parent by index
 * before scheduling a first pass. mDirtyFlags is shared between the change callback, invalidateAll
 * and executeBindings, and is read and written only inside synchronized blocks. Each pass has no
 * expressions of its own and only runs the title binding.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDrawBindingImpl extends ActivityDrawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the default_actionbar include at 1, and the eight views with
        // ids at 2 through 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"default_actionbar"},
            new int[] {1},
            new int[] {net.nordazo.agriculture.R.layout.default_actionbar});
        // Slot numbers do not follow field order. The constructor picks each view by index:
        // et_money at slot 7 becomes etMoney, the parent's first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_select, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_name, 3);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_card, 4);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.v_pop, 5);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.ll_pop, 6);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_money, 7);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_balance, 8);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_submit, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included title binding at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (net.nordazo.agriculture.databinding.DefaultActionbarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view's tag is cleared before setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        // Without this first invalidation, nothing would bind the included title until something
        // else dirtied it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit on this binding alone is enough. Otherwise the included title's pending
            // work is checked, so false means neither binding has a pass queued.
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
        // Stores nothing and reports true for any id, since no expression here reads a variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to title, so both bindings use one lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding registered at construction. Any other id is not
        // tracked and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((net.nordazo.agriculture.databinding.DefaultActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(net.nordazo.agriculture.databinding.DefaultActionbarBinding TitleWidget, int fieldId) {
        switch (fieldId) {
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
            mDirtyFlags = 0;
        }
        // Runs title's pending bindings now, within this pass, rather than leaving them to a later
        // frame.
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
