/*
 * Binds the party-started layout, finding a Lottie animation, a title, a description, and confirm
 * and end-session buttons by id and a NestedScrollView root by tag. Variable id 19 is routed to
 * setBody. executeBindings applies the hero background drawable to the root when bit 0x2 is set,
 * and the constructor's call to invalidateAll sets that bit for the first pass.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class PartyModeBinding8 extends PartyModeBinding7  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.animation_view, 1);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.party_started_title, 2);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.party_mode_started_description, 3);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.confirm_button, 4);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.end_session_button, 5);
    }

    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView mRoot;

    private long mDirtyFlags = -1L;

    public PartyModeBinding8(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartyModeBinding8(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[4]
            , (com.bramevel.marshallbt.ui.view.button.OutlinedButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the scroll-view root, the only view found by tag.
        this.mRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only variable this binding takes; a value that is not a party-mode Body
        // throws ClassCastException, and any other id returns false.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel.Body Body) {
        // Only stores the Body in the inherited mBody field.
        this.mBody = Body;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests, so the pass this schedules re-applies the
                // background.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so bits set while the pass runs are kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is loaded through the root's own Context, so it follows that Context's
            // resources.
            com.bramevel.marshallbt.utils.BindingAdapters.setHeroBackground(this.mRoot, resources.ResourceHelper.getDrawable(this.mRoot.getContext(), com.bramevel.marshallbt.R.drawable.hero_background));
        }
    }
}
