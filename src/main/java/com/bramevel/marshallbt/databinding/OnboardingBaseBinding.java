/*
 * Concrete binding for the onboarding slide views: it finds each view by its id, hands them to
 * OnboardingSlideBinding, and has one binding effect, the hero background on the container. It
 * declares no variables and no observable fields, so the only dirty bit is 0x1. The constructor's
 * invalidateAll sets that bit, and the first executeBindings clears it and calls
 * BindingAdapters.setHeroBackground.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.utils.BindingAdapters;

public class OnboardingBaseBinding extends OnboardingSlideBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1, the single bit this binding uses.
     */
    private long mDirtyFlags = -1;

    static {
        // No included layouts: every view other than slot 0 is found by its id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Each id maps to a slot in the 8-slot array. Slot 0 is left for baseContainer, which is
        // not listed by id.
        sViewsWithIds.put(R.id.slide_image, 1);

        sViewsWithIds.put(R.id.slide_animation, 2);

        sViewsWithIds.put(R.id.slide_title, 3);

        sViewsWithIds.put(R.id.slide_description, 4);

        sViewsWithIds.put(R.id.base_footer, 5);

        sViewsWithIds.put(R.id.continue_button_frame, 6);

        sViewsWithIds.put(R.id.continue_button, 7);


    }
    public OnboardingBaseBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 8 covers slots 0 to 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OnboardingBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed. Arguments follow the superclass parameter
        // order, not slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (View) bindings[5]
                , (DefaultButton) bindings[7]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (LottieAnimationView) bindings[2]
        );
        // Clears the tag mapBindings used to find the container.
        this.baseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit executeBindings tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no slots exist, so every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a bit set during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, the sole setter of 0x1; a later pass with no bits set
        // does nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            BindingAdapters.setHeroBackground(this.baseContainer, androidx.appcompat.content.res.AppCompatResources.getDrawable(baseContainer.getContext(), R.drawable.hero_background));
        }
    }
}
