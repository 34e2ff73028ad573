/*
 * Binds the more screen's version line to a VersionViewModel that exposes the version as LiveData.
 * One observable slot (index 0) tracks that LiveData, and three dirty bits are used: 0x1 when the
 * LiveData's value changes, 0x2 when a new model is set and 0x4 for a full invalidation.
 * executeBindings takes and clears the flags, re-registers the model's current LiveData in slot 0
 * and rebuilds the version text from a translated label, a space and the LiveData value. The hero
 * background is applied only on a full invalidation.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bramevel.marshallbt.ui.fragment.more.VersionViewModels;
import com.bramevel.marshallbt.utils.BindingAdapters;
import resources.ResourceHelper;

public class FragmentMoreBindingImpl extends FragmentMoreBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The settings list goes to slot 2 and the credits text to slot 3; the version text (slot
        // 1) and the root (slot 0) are found by their binding tags.
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.more_settings, 2);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.app_credits, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentMoreBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves the single observable slot that updateLiveDataRegistration fills
        // below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.appVersion.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flags to 0x4, so the first pass takes both the text branch and the background
        // branch.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 maps to the view model; any other id returns false and changes nothing.
        if (19 == variableId) {
            setViewModel((VersionViewModels.VersionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable VersionViewModels.VersionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int index, Object localFieldObj, int fieldId
    ) {
        switch (index) {
            // Slot 0 is the only registered observable, so any other index falls through to false.
            case 0: {
                return onChangeViewModelAppVersion((androidx.lifecycle.LiveData<java.lang.String>) localFieldObj, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelAppVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelAppVersion, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true; any other id is reported as not handled
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are captured and reset atomically, so LiveData updates arriving during the pass
        // set bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAppVersionWA = null;
        VersionViewModels.VersionViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAppVersion = null;
        java.lang.String appVersion = null;

        // Mask 0x7 takes all three bits. For example, a LiveData update gives 0x1, a new model
        // gives 0x2 and invalidateAll gives 0x4; each passes, and the text is rebuilt from the
        // current model.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.appVersion
                viewModelAppVersion = viewModel.getVersion();
            }
            // Re-registering on every pass moves observation to the current model's LiveData, so
            // updates from a model that was replaced are not followed.
            updateLiveDataRegistration(0, viewModelAppVersion);

            if (viewModelAppVersion != null) {
                appVersion = viewModelAppVersion.getValue();
            }
            // The text is the translated app-version label, then a space, then the LiveData's
            // current value, as one string.
            viewModelAppVersionWA = com.sydalio.android.ViewTranslationBridge.translateViewKey(this.appVersion.getResources(), com.bramevel.marshallbt.R.string.general_app_version) + " " + appVersion;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appVersion, viewModelAppVersionWA);
        }
        // Only invalidateAll sets 0x4, so model or version changes never reload the background
        // drawable.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setHeroBackground(this.rootLayout, ResourceHelper.getDrawable(this.rootLayout.getContext(), com.bramevel.marshallbt.R.drawable.hero_background));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appVersion
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
