/*
 * Binds an equalizer group whose root is an EQGroup containing five included eq_view layouts, one
 * per band, each with its own EqViewBinding. Invalidation, the lifecycle owner and pending-work
 * checks are all passed down to the five children. A change reported by a child sets a per-band
 * dirty bit, while bit 0x20 marks a full rebind. executeBindings snapshots and clears the flags
 * under the lock, gives every band its translated label through setSearchText only when 0x20 is
 * set, and then flushes each child.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bramevel.marshallbt.ui.view.eq.EQGroup;

public class EqGroupBinding extends EqualizerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 0 (the root) includes five eq_view layouts, which occupy slots 1 to 5 of the mapped
        // array.
        sIncludes.setIncludes(0, new String[]{"eq_view", "eq_view", "eq_view", "eq_view", "eq_view"}, new int[]{1, 2, 3, 4, 5}, new int[]{com.bramevel.marshallbt.R.layout.eq_view, com.bramevel.marshallbt.R.layout.eq_view, com.bramevel.marshallbt.R.layout.eq_view, com.bramevel.marshallbt.R.layout.eq_view, com.bramevel.marshallbt.R.layout.eq_view});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final EQGroup eqGroup;

    public EqGroupBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EqGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields are passed, one per band. The slots go in the order 1, 5, 2,
        // 3, 4 because that is the parameter order of the parent constructor; swapping two casts
        // would give a band the wrong view.
        super(bindingComponent, root, 5
            , (EqViewBinding) bindings[1]
            , (EqViewBinding) bindings[5]
            , (EqViewBinding) bindings[2]
            , (EqViewBinding) bindings[3]
            , (EqViewBinding) bindings[4]
            );
        // Links each child to this binding so that a rebind request from a child is scheduled
        // through this one.
        this.setContainedBinding(bassControl);
        this.setContainedBinding(highControl);
        this.setContainedBinding(lowControl);
        this.setContainedBinding(midControl);
        this.setContainedBinding(upperControl);
        this.eqGroup = (EQGroup) bindings[0];
        this.eqGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 sits above the five per-band bits 0x1 to 0x10, so it marks a full rebind
            // without posing as a band change.
            mDirtyFlags = 0x20L;
        }
        bassControl.invalidateAll();
        lowControl.invalidateAll();
        midControl.invalidateAll();
        upperControl.invalidateAll();
        highControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unflushed work also counts as pending, even when this binding's own flags
        // are zero.
        if (bassControl.hasPendingBindings()) {
            return true;
        }
        if (lowControl.hasPendingBindings()) {
            return true;
        }
        if (midControl.hasPendingBindings()) {
            return true;
        }
        if (upperControl.hasPendingBindings()) {
            return true;
        }
        if (highControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so their LiveData observers follow the same lifecycle.
        bassControl.setLifecycleOwner(lifecycleOwner);
        lowControl.setLifecycleOwner(lifecycleOwner);
        midControl.setLifecycleOwner(lifecycleOwner);
        upperControl.setLifecycleOwner(lifecycleOwner);
        highControl.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration slots: 0 is upper, 1 mid, 2 high, 3 bass and 4
        // low. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onEqUpperChanged((EqViewBinding) object, fieldId);
            case 1 :
                return onEqMidChanged((EqViewBinding) object, fieldId);
            case 2 :
                return onEqHighChanged((EqViewBinding) object, fieldId);
            case 3 :
                return onEqBassChanged((EqViewBinding) object, fieldId);
            case 4 :
                return onEqLowChanged((EqViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onEqUpperChanged(EqViewBinding EqUpper, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the band dirty; a mid change, for
        // example, sets 0x2. Other field ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEqMidChanged(EqViewBinding EqMid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEqHighChanged(EqViewBinding EqHigh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEqBassChanged(EqViewBinding EqBass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEqLowChanged(EqViewBinding EqLow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Band bits alone skip the labels. Flags of 0x2 from a mid change only reach the child
        // flushes below, while 0x20 from invalidateAll sets all five labels again.
        if ((dirtyFlags & 0x20L) != 0) {
            // Each label comes from a string resource passed through translateViewKey with the
            // root view's Resources.
            this.bassControl.setSearchText(com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), com.bramevel.marshallbt.R.string.ds_equalizer_bass_level));
            this.highControl.setSearchText(com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), com.bramevel.marshallbt.R.string.ds_equalizer_high_level));
            this.lowControl.setSearchText(com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), com.bramevel.marshallbt.R.string.ds_equalizer_low_level));
            this.midControl.setSearchText(com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), com.bramevel.marshallbt.R.string.ds_equalizer_mid_level));
            this.upperControl.setSearchText(com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), com.bramevel.marshallbt.R.string.ds_equalizer_upper_level));
        }
        // Runs each child's pending bindings now, in the same pass, so the labels set above reach
        // the child views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.bassControl);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.lowControl);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.midControl);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.upperControl);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.highControl);
    }
}
