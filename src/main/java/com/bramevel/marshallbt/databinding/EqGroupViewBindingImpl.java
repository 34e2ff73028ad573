/*
 * Binds a layout whose root is an EQGroup that includes five eq_view layouts, and keeps each
 * included EqViewBinding's search text in step with one translated string per band. Changes are
 * tracked in one bit set, mDirtyFlags: bits 0x1 to 0x10 mark a change on one child binding and
 * 0x20 asks for a full rebind. invalidateAll, onFieldChange and the change handlers set bits under
 * the object's lock. executeBindings takes and clears those bits, writes the five search texts
 * only when 0x20 was set, and then runs the pending bindings of every child.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;

/**
 * DataBinding class for EqGroup Layout
 */
public class EqGroupViewBindingImpl extends EqGroupViewBinding {

    /**
     * Six binding slots: slot 0 is the EQGroup root and slots 1 to 5 each hold an included eq_view
     * binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view in this layout is looked up by id; every bound view comes from a tag or
     * an include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include list sits under slot 0, so all five eq_view layouts are children of the
        // root; index i of each array describes the same include, e.g. the third entry puts an
        // eq_view binding in slot 3.
        sIncludes.setIncludes(0, new String[]{"eq_view", "eq_view", "eq_view", "eq_view", "eq_view"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.eq_view, R.layout.eq_view, R.layout.eq_view, R.layout.eq_view, R.layout.eq_view});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final com.bramevel.marshallbt.ui.view.eq.EQGroup mboundView0;

    // variables
    private long mDirtyFlags = -1L;

    /**
     * The 6 passed to mapBindings must match the slot count above, or the included bindings at
     * slots 1 to 5 would not be in the returned array.
     */
    public EqGroupViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EqGroupViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one per child binding, matching the five
        // ids handled in onFieldChange; the slots are passed as 1, 5, 2, 3, 4 to fit the
        // superclass's parameter order, not in slot order.
        super(bindingComponent, root, 5
                , (com.bramevel.marshallbt.databinding.EqViewBinding) bindings[1]
                , (com.bramevel.marshallbt.databinding.EqViewBinding) bindings[5]
                , (com.bramevel.marshallbt.databinding.EqViewBinding) bindings[2]
                , (com.bramevel.marshallbt.databinding.EqViewBinding) bindings[3]
                , (com.bramevel.marshallbt.databinding.EqViewBinding) bindings[4]
        );
        this.mboundView0 = (com.bramevel.marshallbt.ui.view.eq.EQGroup) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flag value with 0x20 so the first executeBindings writes all
        // five search texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the bit above the five child bits 0x1 to 0x10, so a full rebind is never
            // mistaken for a change in one child.
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so a full rebind also refreshes each band's own views.
        eqBass.invalidateAll();
        eqLow.invalidateAll();
        eqMid.invalidateAll();
        eqUpper.invalidateAll();
        eqHigh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, since executeBindings is what drives the children's
        // bindings.
        if (eqBass.hasPendingBindings()) {
            return true;
        }
        if (eqLow.hasPendingBindings()) {
            return true;
        }
        if (eqMid.hasPendingBindings()) {
            return true;
        }
        if (eqUpper.hasPendingBindings()) {
            return true;
        }
        if (eqHigh.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner so LiveData in the included layouts follows the same
        // lifecycle as this one.
        eqBass.setLifecycleOwner(lifecycleOwner);
        eqLow.setLifecycleOwner(lifecycleOwner);
        eqMid.setLifecycleOwner(lifecycleOwner);
        eqUpper.setLifecycleOwner(lifecycleOwner);
        eqHigh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids map to bits as follows: 0 eqUpper 0x1, 1 eqMid 0x2, 2 eqHigh 0x4, 3
        // eqBass 0x8, 4 eqLow 0x10; an unknown id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeEqUpper((com.bramevel.marshallbt.databinding.EqViewBinding) object, fieldId);
            case 1:
                return onChangeEqMid((com.bramevel.marshallbt.databinding.EqViewBinding) object, fieldId);
            case 2:
                return onChangeEqHigh((com.bramevel.marshallbt.databinding.EqViewBinding) object, fieldId);
            case 3:
                return onChangeEqBass((com.bramevel.marshallbt.databinding.EqViewBinding) object, fieldId);
            case 4:
                return onChangeEqLow((com.bramevel.marshallbt.databinding.EqViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEqUpper(com.bramevel.marshallbt.databinding.EqViewBinding EqUpper, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the child dirty; any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEqMid(com.bramevel.marshallbt.databinding.EqViewBinding EqMid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEqHigh(com.bramevel.marshallbt.databinding.EqViewBinding EqHigh, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEqBass(com.bramevel.marshallbt.databinding.EqViewBinding EqBass, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEqLow(com.bramevel.marshallbt.databinding.EqViewBinding EqLow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a change that arrives while binding
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A change in one child alone, such as eqMid setting 0x2, skips this block; only a full
        // rebind writes the texts.
        if ((dirtyFlags & 0x20L) != 0) {

                    eqBass.setSearchText(
                            com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.equaliser_screen_preset_bass));
                    eqHigh.setSearchText(
                            com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.equaliser_screen_preset_high));
                    eqLow.setSearchText(
                            com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.equaliser_screen_preset_low));
                    eqMid.setSearchText(
                            com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.equaliser_screen_preset_mid));
                    eqUpper.setSearchText(
                            com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getResources(), R.string.equaliser_screen_preset_upper));
        }
        // These calls run on every pass, whatever bits were set, so each child flushes its own
        // pending changes.
        executeBindingsOn(eqBass);
        executeBindingsOn(eqLow);
        executeBindingsOn(eqMid);
        executeBindingsOn(eqUpper);
        executeBindingsOn(eqHigh);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        return variableSet;
    }
}
