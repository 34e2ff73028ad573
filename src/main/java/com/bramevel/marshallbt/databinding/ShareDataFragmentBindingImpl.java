/*
 * Concrete binding for the share-data setup layout that drives a switch, two buttons, a title and
 * the root background from a ShareDataViewModel.Body. setBody stores the body, and four LiveData
 * values from body.outputs are observed through registration slots 0 to 3; each change sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits, reads
 * only the values whose bits are set, re-registers their LiveData and pushes the results into the
 * views. Clicks and switch toggles go back to body.inputs through three listener objects that are
 * cached and reused.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.bramevel.marshallbt.BR;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class ShareDataFragmentBindingImpl extends ShareDataSetupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without expressions are listed, at slots 5 to 10; slots 1 to 4 are the tagged
        // views whose tags the constructor clears, and slot 0 is the root, giving the 11 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_buttons, 5);
        sViewsWithIds.put(R.id.data_collection_switch, 6);
        sViewsWithIds.put(R.id.data_collection_title, 7);
        sViewsWithIds.put(R.id.data_collection_description, 8);
        sViewsWithIds.put(R.id.setup_description_container, 9);
        sViewsWithIds.put(R.id.marshall_logo_container, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // cached listeners
    private ShareDataFragmentBindingImpl.ConfirmClickListener mConfirmClickListener;
    /**
     * Created lazily in executeBindings and kept for the binding's lifetime; a later body only
     * changes the inputs each one forwards to.
     */
    private ShareDataFragmentBindingImpl.SkipClickListener mSkipClickListener;
    private ShareDataFragmentBindingImpl.ShareDataCheckedListener mShareDataCheckedListener;

    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): body.outputs.getBottomVisibility()
        flag 1 (0x2L): body.outputs.getShareChecked()
        flag 2 (0x4L): body.outputs.getProgressVisibility()
        flag 3 (0x8L): body.outputs.getContentVisibility()
        flag 4 (0x10L): body
        flag 5 (0x20L): null
    flag mapping end*/

    public ShareDataFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ShareDataFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData registration slots, matching the four cases in
        // onFieldChange and the indexes passed to updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (com.bramevel.marshallbt.ui.fragment.more.quickguide.MainMenuCustomParagraphView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.bramevel.marshallbt.ui.fragment.more.quickguide.MainMenuCustomParagraphView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[2]
            , (com.bramevel.marshallbt.ui.fragment.more.quickguide.MainMenuCustomParagraphView) bindings[10]
            );
        // Clears the binding tags left on the mapped views, which are only needed while
        // mapBindings locates them.
        this.confirmButton.setTag(null);
        this.skipButton.setTag(null);
        this.dataCollectionSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setupTitle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pass applies every value,
        // including the background.
        invalidateAll();
    }

    /**
     * Forwards each click to onSkipClicked of the stored inputs; executeBindings attaches it to
     * skipButton.
     */
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private ShareDataViewModel.ShareDataInputs value;
        /**
         * Returns null when given null, so a missing inputs object leaves the view with no
         * listener at all.
         */
        public ConfirmClickListener setValue(ShareDataViewModel.ShareDataInputs value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSkipClicked(arg0);
        }
    }

    /**
     * Forwards each click to onNextClicked of the stored inputs; executeBindings attaches it to
     * confirmButton.
     */
    public static class SkipClickListener implements android.view.View.OnClickListener{
        private ShareDataViewModel.ShareDataInputs value;
        public SkipClickListener setValue(ShareDataViewModel.ShareDataInputs value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNextClicked(arg0);
        }
    }

    /**
     * Passes the switch and its new checked state straight to inputs.onCheckedChanged.
     */
    public static class ShareDataCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private ShareDataViewModel.ShareDataInputs value;
        public ShareDataCheckedListener setValue(ShareDataViewModel.ShareDataInputs value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0 , boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 (0x20); every mask tested in executeBindings contains 0x20, so
                // this one bit forces every view update to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before the first pass.
            return mDirtyFlags != 0;
        }
    }
    /**
     * Reached through onFieldChange for slot 0; only a whole-object change (BR._all) sets flag 0
     * and returns true to request a rebind, while other field ids are ignored.
     */
    private boolean onChangeSkipButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1, setting flag 1 (0x2) for the checked-state LiveData.
     */
    private boolean onChangeShareDataSwitchEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2, setting flag 2 (0x4) for the LiveData behind confirmButton's
     * visibility.
     */
    private boolean onChangeConfirmationButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 3, setting flag 3 (0x8) for the LiveData behind the title's
     * visibility.
     */
    private boolean onChangeTitleVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the only variable accepted, the same id setBody reports through
        // notifyPropertyChanged; any other id returns false.
        if (19 == variableId) {
            setBody((ShareDataViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@Nullable ShareDataViewModel.Body Body) {
        // Sets flag 4 (0x10), which appears in masks 0x31, 0x32, 0x34, 0x38 and 0x30, so a new
        // body re-reads all four outputs, re-registers their LiveData and reinstalls the
        // listeners, but leaves the background alone.
        this.body = Body;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change by its registration slot; a slot outside 0 to 3 reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeSkipButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeShareDataSwitchEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeConfirmationButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTitleVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings()  {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareDataViewModel.Body body = this.body;
        int skipButtonVisibility;
        ConfirmClickListener confirmClickListener;
        SkipClickListener skipClickListener;
        ShareDataCheckedListener shareDataCheckedListener;
        boolean shareDataSwitchEnabled;
        int confirmationButtonVisibility;
        int titleVisibility;

        // 0x3f covers all six flags; when none is set, every local keeps its default and every
        // later mask test fails, so no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            ShareDataViewModel.ShareDataOutputs bodyOutputs;
            if (body != null) {
                bodyOutputs = body.outputs;
            } else {
                bodyOutputs = null;
            }
            // Example: if only the bottom-visibility LiveData fires, dirtyFlags is 0x1; 0x1 & 0x31
            // is nonzero so this block runs, while the 0x32, 0x34, 0x38 and 0x30 tests fail, so
            // only skipButton's visibility is set below.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData skipButtonVisibilityData;
                if (bodyOutputs != null) {
                    skipButtonVisibilityData = bodyOutputs.getBottomVisibility();
                } else {
                    skipButtonVisibilityData = null;
                }
                // Re-registering moves the observer to the current LiveData, or removes it when
                // that LiveData is null, so LiveData from an earlier body stops triggering
                // rebinds.
                updateLiveDataRegistration(0, skipButtonVisibilityData);
                // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing body or
                // an unset value leaves skipButton shown.
                skipButtonVisibility = ViewDataBinding.safeUnbox(skipButtonVisibilityData != null ? (Integer) skipButtonVisibilityData.getValue() : null);
            } else {
                skipButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData shareDataSwitchEnabledData;
                if (bodyOutputs != null) {
                    shareDataSwitchEnabledData = bodyOutputs.getShareChecked();
                } else {
                    shareDataSwitchEnabledData = null;
                }
                updateLiveDataRegistration(1, shareDataSwitchEnabledData);
                // A null value unboxes to false, which leaves the switch unchecked.
                shareDataSwitchEnabled = ViewDataBinding.safeUnbox(shareDataSwitchEnabledData != null ? (Boolean) shareDataSwitchEnabledData.getValue() : null);
            } else {
                shareDataSwitchEnabled = false;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData confirmationButtonVisibilityData;
                if (bodyOutputs != null) {
                    // confirmButton's visibility is taken from the progress-visibility output.
                    confirmationButtonVisibilityData = bodyOutputs.getProgressVisibility();
                } else {
                    confirmationButtonVisibilityData = null;
                }
                updateLiveDataRegistration(2, confirmationButtonVisibilityData);
                confirmationButtonVisibility = ViewDataBinding.safeUnbox(confirmationButtonVisibilityData != null ? (Integer) confirmationButtonVisibilityData.getValue() : null);
            } else {
                confirmationButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData titleVisibilityData;
                if (bodyOutputs != null) {
                    // setupTitle's visibility is taken from the content-visibility output.
                    titleVisibilityData = bodyOutputs.getContentVisibility();
                } else {
                    titleVisibilityData = null;
                }
                updateLiveDataRegistration(3, titleVisibilityData);
                titleVisibility = ViewDataBinding.safeUnbox(titleVisibilityData != null ? (Integer) titleVisibilityData.getValue() : null);
            } else {
                titleVisibility = 0;
            }
            // Listeners depend only on the body, so they are rebuilt only when flag 4 is set or a
            // full rebind is requested.
            if ((dirtyFlags & 0x30L) != 0) {
                ShareDataViewModel.ShareDataInputs bodyInputs;
                if (body != null) {
                    bodyInputs = body.inputs;
                } else {
                    bodyInputs = null;
                }
                if (bodyInputs != null) {
                    // listener instances are created once and reused for later bodies
                    ConfirmClickListener cachedConfirmClickListener = mConfirmClickListener;
                    if (cachedConfirmClickListener == null) {
                        cachedConfirmClickListener = new ConfirmClickListener();
                        mConfirmClickListener = cachedConfirmClickListener;
                    }
                    confirmClickListener = cachedConfirmClickListener.setValue(bodyInputs);
                    SkipClickListener cachedSkipClickListener = mSkipClickListener;
                    if (cachedSkipClickListener == null) {
                        cachedSkipClickListener = new SkipClickListener();
                        mSkipClickListener = cachedSkipClickListener;
                    }
                    skipClickListener = cachedSkipClickListener.setValue(bodyInputs);
                    ShareDataCheckedListener cachedShareDataCheckedListener = mShareDataCheckedListener;
                    if (cachedShareDataCheckedListener == null) {
                        cachedShareDataCheckedListener = new ShareDataCheckedListener();
                        mShareDataCheckedListener = cachedShareDataCheckedListener;
                    }
                    shareDataCheckedListener = cachedShareDataCheckedListener.setValue(bodyInputs);
                } else {
                    shareDataCheckedListener = null;
                    confirmClickListener = null;
                    skipClickListener = null;
                }
            } else {
                shareDataCheckedListener = null;
                confirmClickListener = null;
                skipClickListener = null;
            }
        } else {
            shareDataCheckedListener = null;
            confirmClickListener = null;
            skipClickListener = null;
            confirmationButtonVisibility = 0;
            shareDataSwitchEnabled = false;
            titleVisibility = 0;
            skipButtonVisibility = 0;
        }
        // confirmButton receives the SkipClickListener, which calls onNextClicked, and skipButton
        // receives the ConfirmClickListener, which calls onSkipClicked.
        if ((dirtyFlags & 0x30L) != 0) {
            this.confirmButton.setOnClickListener(skipClickListener);
            this.skipButton.setOnClickListener(confirmClickListener);
            // The null second argument installs no inverse listener, so user toggles are not
            // written back into the LiveData and only reach inputs.onCheckedChanged.
            CompoundButtonBindingAdapter.setListeners(this.dataCollectionSwitch, shareDataCheckedListener, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.confirmButton.setVisibility(confirmationButtonVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.skipButton.setVisibility(skipButtonVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Runs after any listener set above, so if the LiveData value flips the switch's
            // state, the attached listener also passes that change to inputs.onCheckedChanged.
            CompoundButtonBindingAdapter.setChecked(this.dataCollectionSwitch, shareDataSwitchEnabled);
        }
        // Only flag 5 applies the hero background, so it is set on the first pass and after
        // invalidateAll, but never when only the body or a LiveData changes.
        if ((dirtyFlags & 0x20L) != 0) {
            ConstraintLayout layout = this.mboundView0;
            BindingAdapters.setHeroBackground(layout, ResourceHelper.getDrawable(layout.getContext(), R.drawable.hero_background));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.setupTitle.setVisibility(titleVisibility);
        }
    }
}
