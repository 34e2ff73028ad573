/*
 * Concrete binding for the pairing layout. Its root is the enablePairingContainer field itself, so
 * no separate root reference is kept. A full rebind, after construction or invalidateAll, gives
 * that root a hero background. The pairing view model is stored but not read by executeBindings.
 * Dirty state is one long that is read and cleared under the object's lock.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class PairingContentBinding extends PairingAutoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6, and slot 0 holds the root, which gives the array size of 7 below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pairing_image, 1);
        sViewsWithIds.put(R.id.pairing_title, 2);
        sViewsWithIds.put(R.id.pairing_subtitle, 3);
        sViewsWithIds.put(R.id.pairing_continue_button, 4);
        sViewsWithIds.put(R.id.pairing_go_to_settings, 5);
        sViewsWithIds.put(R.id.pairing_cancel, 6);
    }

    // 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public PairingContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PairingContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, fills the container parameter. The rest follow parameter order: cancel
        // from 6, continue from 4, settings from 5, image from 1, subtitle from 3 and title from
        // 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bramevel.marshallbt.ui.view.button.OutlinedButton) bindings[6]
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[4]
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root is the container, so its tag is cleared through that field.
        this.enablePairingContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is defined, and executeBindings tests just that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only one accepted; a value of another type fails the cast.
        if (19 == variableId) {
            setPairingViewModel((com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPairingViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel ViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested.
        this.pairingViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set after construction, since -1 has every bit and invalidateAll then sets 0x2, or after
        // a later invalidateAll; a model change alone never reaches this branch.
        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is resolved with the container's own context, which keeps it matched to
            // that view's theme.
            BindingAdapters.setHeroBackground(this.enablePairingContainer, ResourceHelper.getDrawable(this.enablePairingContainer.getContext(), R.drawable.hero_background));
        }
    }
}
