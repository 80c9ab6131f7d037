/*
 * Concrete binding for activity_fly. A ten-slot array from mapBindings holds the root at 0, the
 * right_actionbar include at 1, and eight views with ids at 2 to 9. The private constructor casts
 * each slot to its view type and hands it to the parent by index. mDirtyFlags is guarded by this
 * object's lock and shared by invalidateAll, the title change callback and executeBindings. Each
 * pass only runs the included title binding, as no variable drives any view.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFlyBindingImpl extends ActivityFlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root, one include, and eight views with ids. This must equal the 10
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"right_actionbar"},
            new int[] {1},
            new int[] {net.nordazo.agriculture.R.layout.right_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The order of slots differs from the parent's field order. et_name at slot 2 becomes
        // etName, while et_idc at slot 3 becomes etIdc, the first argument.
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_name, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_idc, 3);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_type, 4);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.et_sn, 5);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.iv_front, 6);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.iv_back, 7);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.photoLayout, 8);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_submit, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observed local field, the title binding, is tracked.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[8]
            , (net.nordazo.agriculture.databinding.RightActionbarBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag ties this binding to root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.title);
        setRootTag(root);
        // Schedules the first pass, so the included title is bound without waiting for a change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, dropping any pending bit 0, which is covered by the title
                // invalidation that follows.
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
        // Returns true when the included binding alone has work queued, so pending state is
        // reported for the whole tree.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and answers true for every id. No expression here reads a variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title, is watched. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((net.nordazo.agriculture.databinding.RightActionbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(net.nordazo.agriculture.databinding.RightActionbarBinding TitleWidget, int fieldId) {
        // fieldId 0 ORs in bit 0, for example 0x0 becomes 0x1, and true is returned so a rebind
        // can follow.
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
            // Clearing before the title runs means a change raised during that pass sets a bit
            // again and is not lost.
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
