/*
 * Builds the device-compatibility screen from its root, two included layouts and a handle view,
 * and keeps the two included bindings in step with the parent. Both children are registered as
 * contained bindings in local fields 0 and 1, so a change in either one reaches onFieldChange and
 * sets that child's dirty bit. Invalidation, rebinding, pending checks and the lifecycle owner are
 * all passed down to both children. executeBindings binds nothing at this level; it clears the
 * flags and runs the children's pending work.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.bramevel.marshallbt.R;

public class DeviceCompatibilityContentBinding extends DeviceCompatibilityBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1L until the constructor invalidates; afterwards 0x1 and 0x2 mark changes in the children
     * and 0x4 marks full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DeviceCompatibilityContentBinding(@androidx.annotation.Nullable
                                             androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 4 slots: the root is at 0, the two includes are at 1 and 2, and the handle is at 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing anything.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, so the parent is scheduled even
        // when its own flags are clear.
        if (cantSeeLayout.hasPendingBindings()) {
            return true;
        }
        if (compatibleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4L is bit 0x4, kept apart from the child bits 0x1 and 0x2.
            mDirtyFlags = 4L;
        }
        // The children are invalidated before the rebind request, so their own flags are already
        // set when the pass runs.
        cantSeeLayout.invalidateAll();
        compatibleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order of the setContainedBinding calls: 0 is cantSeeLayout
        // and 1 is compatibleLayout; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeCantSeeLayout((CompatibleDeviceHelpBinding) object, fieldId);
            case 1:
                return onChangeCompatibleLayout((SimpleLayoutBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCantSeeLayout(CompatibleDeviceHelpBinding CantSeeLayout, int fieldId) {
        // Only fieldId 0 marks the bit and returns true; any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCompatibleLayout(SimpleLayoutBinding2 CompatibleLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because every bit leads to the same
            // action: running both children.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings; the help layout runs before the
        // compatible layout.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.cantSeeLayout);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.compatibleLayout);
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forwarding, the included bindings would not receive the owner set on the
        // parent.
        this.cantSeeLayout.setLifecycleOwner(lifecycleOwner);
        this.compatibleLayout.setLifecycleOwner(lifecycleOwner);
    }

    private DeviceCompatibilityContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (CompatibleDeviceHelpBinding) bindings[1]
                , (SimpleLayoutBinding2) bindings[2]
                , (ImageView) bindings[3]
        );
        // Registers each child as a local field so its changes reach onFieldChange; this must come
        // after super, which fills the fields.
        setContainedBinding(this.cantSeeLayout);
        setContainedBinding(this.compatibleLayout);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Sized to the 4 slots; setIncludes(0, ...) states that the view at index 0 contains the
        // two included layouts, which are bound into slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"can_not_see_device", "device_compatible_dialog"},
                new int[]{1, 2}, new int[]{R.layout.can_not_see_device, R.layout.device_compatible_dialog});
        sViewsWithIds = new SparseIntArray();
        // The handle is found by id and stored in slot 3.
        sViewsWithIds.put(R.id.handle, 3);
    }
}
