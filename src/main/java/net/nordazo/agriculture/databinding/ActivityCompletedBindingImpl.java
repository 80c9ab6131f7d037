/*
 * Binds the completed-screen layout, whose root LinearLayout holds an included right_actionbar
 * layout, a sortable photo grid and a submit TextView. The static tables tell mapBindings which
 * slot of its result array each child goes into, and the private constructor casts those slots
 * into the parent's fields. mDirtyFlags records pending work: invalidateAll sets one bit and a
 * change on the title sets the other. executeBindings clears both bits and then runs the title
 * binding's own pass, because no variable feeds any expression here.
 */
package net.nordazo.agriculture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCompletedBindingImpl extends ActivityCompletedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: slot 0 is the root, slot 1 the include, and slots 2 and 3 the views
        // with ids. The count must equal the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"right_actionbar"},
            new int[] {1},
            new int[] {net.nordazo.agriculture.R.layout.right_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.nordazo.agriculture.R.id.photoLayout, 2);
        sViewsWithIds.put(net.nordazo.agriculture.R.id.tv_submit, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and onFieldChange handles only field 0,
        // the title binding.
        super(bindingComponent, root, 1
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[2]
            , (net.nordazo.agriculture.databinding.RightActionbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links title to this binding as its container, so the included layout is bound together
        // with this one.
        setContainedBinding(this.title);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending bit 0 is dropped. That is harmless
                // because title is invalidated as a whole on the next line.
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
        // Only field id 0 marks this binding dirty. For example, mDirtyFlags goes from 0x0 to 0x1
        // and true is returned, while any other id leaves the flags alone and returns false.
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
            // Flags are cleared under the lock before the title pass runs, so a change that
            // arrives during that pass sets a bit again and is not lost.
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
