/*
 * Fills the all-finished screen from an AllFinishedViewModel.Body. The description string is
 * formatted from a string resource and the product name, and the root gets a hero background
 * drawable. setBody sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings clears both and
 * recomputes the description when either is set, but applies the background only for 0x2. So the
 * background is set on the first bind and after later full invalidations, never just because the
 * body changed.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel;
import com.bramevel.marshallbt.utils.BindingAdapters;
import resources.ResourceHelper;

public class FragmentAllFinishedBindingImpl extends FragmentAllFinishedBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed at fixed slots of the
        // bindings array: title at 2, image at 3, button at 4; slot 1 (the description) and slot 0
        // (the root) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.all_finished_title, 2);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.all_finished_image, 3);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.all_finished_button, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentAllFinishedBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array has five slots: root plus the four views listed above.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAllFinishedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the description and the root had binding tags to clear, since the other views were
        // located by id.
        this.allFinishedDescription.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 so the first pass applies both the description and the background.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the only one this layout accepts; for any other id, setVariable leaves
        // state unchanged and returns false.
        if (19 == variableId) {
            setBody((AllFinishedViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable AllFinishedViewModel.Body Body) {
        this.body = Body;
        synchronized(this) {
            // OR-ing in 0x1 keeps any 0x2 still pending, so an early setBody does not drop the
            // first-time background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int index, Object localFieldObj, int fieldId
    ) {
        // No observable local fields exist here, so field callbacks are always ignored.
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying then zeroing under the lock means changes during the pass set new bits rather
        // than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String allFinishedDescriptionResourcesGetStringBodyInfoGetProductNameAndroidxDatabindingViewsKeySeparator = null;
        AllFinishedViewModel.Body body = this.body;
        java.lang.String bodyInfoProductName = null;
        com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel.BodyInfo bodyInfo = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null body or null info source leaves the product name null, and that null is still
            // passed as the format argument.
            bodyInfo = ((body != null) ? body.getInfoSource() : null);
            if (bodyInfo != null) {
                // read bodyInfo.productName
                bodyInfoProductName = bodyInfo.getProductName();
            }
            allFinishedDescriptionResourcesGetStringBodyInfoGetProductNameAndroidxDatabindingViewsKeySeparator = com.sydalio.android.ViewTranslationBridge.translateViewFormatted(allFinishedDescription.getResources(), com.bramevel.marshallbt.R.string.pairing_screen_finished_subtitle, bodyInfoProductName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allFinishedDescription, allFinishedDescriptionResourcesGetStringBodyInfoGetProductNameAndroidxDatabindingViewsKeySeparator);
        }
        // Example: after setBody alone the flags are 0x1, and 0x1 & 0x2 = 0, so this branch is
        // skipped; after invalidateAll the flags are 0x2 and the drawable is loaded and applied.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setHeroBackground(this.rootLayout, ResourceHelper.getDrawable(this.rootLayout.getContext(), com.bramevel.marshallbt.R.drawable.hero_background));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): body
        flag 1 (0x2L): null
    flag mapping end*/
}
