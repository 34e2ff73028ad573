/*
 * Connects an update screen of eight child views and a constraint-layout root, and gives the root
 * a hero background on a full rebind. The view model can be stored, but executeBindings never
 * reads it. The only visual work is the background, applied on the first pass after construction
 * or after invalidateAll. Dirty state lives in one long that is read and cleared under the
 * object's lock.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class JettForceOtaBinding extends ForceOtaUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, hence
        // indices 1 to 8 and the array size of 9 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.update_image, 1);
        sViewsWithIds.put(R.id.update_title, 2);
        sViewsWithIds.put(R.id.update_subtitle, 3);
        sViewsWithIds.put(R.id.ota_info, 4);
        sViewsWithIds.put(R.id.progress_text, 5);
        sViewsWithIds.put(R.id.update_progress, 6);
        sViewsWithIds.put(R.id.force_ota_button, 7);
        sViewsWithIds.put(R.id.update_cancel, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public JettForceOtaBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private JettForceOtaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not index order: the
        // button from slot 7 comes first and the image from slot 1 fifth. A wrong index fails the
        // cast or, among the TextViews, binds the wrong view.
        super(bindingComponent, root, 0
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.bramevel.marshallbt.ui.view.button.OutlinedButton) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Id 19 is the only one accepted. A value of another type for that id fails the cast with
        // ClassCastException.
        if (19 == variableId) {
            setViewModel((com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel.Body ViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, so this
        // call alone changes nothing on screen.
        this.viewModel = ViewModel;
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
        // The bit is set after construction (from -1, then invalidateAll) or after a later
        // invalidateAll, so the drawable is loaded again only on those full passes.
        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is resolved with the root's own context, which keeps it matched to that
            // view's theme and configuration.
            BindingAdapters.setHeroBackground(this.mboundView0, ResourceHelper.getDrawable(this.mboundView0.getContext(), R.drawable.hero_background));
        }
    }
}
