/*
 * Concrete binding for activity_draw_detail. The static tables place the root at slot 0, the
 * default_actionbar include at slot 1, and five texts with ids at slots 2 to 6. mapBindings fills
 * a seven-slot array, and the private constructor reads it by index into the parent's fields.
 * Dirty bits in mDirtyFlags are set by invalidateAll and by changes on the title binding, and are
 * cleared by executeBindings. Each pass only runs the title binding, as nothing else has an
 * expression to evaluate.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDrawDetailBindingImpl extends ActivityDrawDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root, include, and five views with ids. The number must equal the 7 given
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"default_actionbar"},
            new int[] {1},
            new int[] {net.nordazo.agriculture.R.layout.default_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, tv_status goes to slot 2, which the constructor passes as tvStatus, the
        // parent's last argument.
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_status, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_draw, 3);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_balance, 4);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_person, 5);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_bank, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDrawDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDrawDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (net.nordazo.agriculture.databinding.DefaultActionbarBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers title as a contained binding, so it is bound together with this binding.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 1 alone. A pending bit 0 needs no keeping, because
                // title is invalidated right after.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        // Asks for a pass to be scheduled, so the new dirty bit is acted on.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included work counts as pending too, so a caller polling this sees both bindings.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this one.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((net.nordazo.agriculture.databinding.DefaultActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(net.nordazo.agriculture.databinding.DefaultActionbarBinding TitleWidget, int fieldId) {
        // Field id 0 sets bit 0. For example, flags 0x2 become 0x3 and true is returned, while
        // other ids return false and leave the flags as they were.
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
            // Flags are reset under the lock before title runs, so a change raised meanwhile marks
            // the binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
