/*
 * Binds the activity_start_protect layout. A static table gives eighteen id'd views slots 2 to 19,
 * slot 1 holds the included right_actionbar and slot 0 the root, and mapBindings fills a
 * twenty-slot array from the root view. The private constructor casts each slot to its base field,
 * registers the title binding as contained and invalidates everything. No expression is bound, so
 * executeBindings only clears the lock-guarded dirty mask and runs title's pending bindings; the
 * other overrides forward to title in the same way.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityStartProtectBindingImpl extends ActivityStartProtectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: the root, one include and eighteen id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"right_actionbar"},
            new int[] {1},
            new int[] {net.nordazo.agriculture.R.layout.right_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs a view id with its slot; changing a slot here needs the same change in
        // the constructor's casts.
        sViewsWithIds.put(net.nordazo.agriculture.R.id.fl_name, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_name, 3);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.v_name, 4);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_type, 5);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.rv_list, 6);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_date, 7);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_address, 8);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_package, 9);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_area, 10);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_person_name, 11);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_person_phone, 12);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_price, 13);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.fl_num, 14);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_num, 15);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_remark, 16);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.photoLayout, 17);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_total_money, 18);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_submit, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStartProtectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 must match sIncludes and equal the highest slot, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityStartProtectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, which is alphabetical by field. Slot 10 (et_area)
        // becomes etArea first, slot 1 becomes title eighth, and slot 4 (v_name) becomes vName
        // last.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (net.nordazo.agriculture.databinding.RightActionbarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the root LinearLayout, kept private; it has no entry in sViewsWithIds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        // Called last so that title is set before it is invalidated as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2), the full-rebind flag; title is then invalidated on its
                // own.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the action bar keeps this true even when the mask here is 0.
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
        // Title gets the same owner, so its observers share this binding's lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((net.nordazo.agriculture.databinding.RightActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(net.nordazo.agriculture.databinding.RightActionbarBinding TitleWidget, int fieldId) {
        switch (fieldId) {
            // Field id 0 means all of title changed: bit 0 (0x1) is set, and returning true tells
            // the caller to schedule a rebind. Other ids return false.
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
        // Cleared under the lock first, so a change that arrives while title runs sets a bit again
        // and is not lost.
        synchronized(this) {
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
