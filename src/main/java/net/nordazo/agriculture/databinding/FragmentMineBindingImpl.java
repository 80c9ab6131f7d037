/*
 * Binds the mine fragment layout to typed fields. mapBindings walks the inflated tree once and
 * fills twelve slots: the root LinearLayout in slot 0 and eleven id'd views in slots 1 to 11. The
 * private constructor casts each slot into the matching parent field. With no variables or
 * observed fields, the rebind cycle only sets and clears one dirty bit.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow layout order; for example fl_fly maps to 9, so flFly, the first constructor
        // argument, is bindings[9].
        sViewsWithIds.put(net.nordazo.agriculture.R.id.iv_header, 1);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_name, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_info, 3);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_qr_code, 4);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.fl_money, 5);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_money, 6);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.fl_service, 7);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_num, 8);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.fl_fly, 9);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_status, 10);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_set, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: root plus eleven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields. Each cast must match the view type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so it is assigned directly.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared; the id and value are ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because no fields are observed, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound; clearing the flags finishes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
