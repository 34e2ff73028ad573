/*
 * Keeps the unsubscribe screen's views in step with its view model. Four LiveData values from the
 * outputs drive the progress bar's visibility, the warning text's visibility, the confirm button's
 * text and whether both buttons can be clicked. Clicks on both buttons go to the view model's
 * inputs. A change only sets a bit in mDirtyFlags and asks for a rebind. Later, executeBindings
 * takes and clears those bits in one locked step, reads only the values the set bits need and
 * pushes them to the views, while onFieldChange turns a change in any of the four watched LiveData
 * slots (0 to 3) back into its bit.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel;

public class FragmentUnsubscribeBindingImpl extends FragmentUnsubscribeBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives the two views that have ids but no expressions their slots in the bindings array,
        // 5 for the title and 6 for the description; slots 0 to 4 hold the root and the views that
        // carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.unsubscribe_title, 5);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.unsubscribe_description, 6);
    }

    /**
     * Root layout from slot 0, held here because the parent exposes no field for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener objects are created once and kept across passes; each pass hands them the current
     * inputs through setValue instead of allocating new ones.
     */
    private OnClickListenerImpl mViewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener;
    /**
     * Bits mean 0x1 progress visibility, 0x2 confirm text, 0x4 warning visibility, 0x8
     * clickability, 0x10 the view model itself and 0x20 everything; starts with all bits set until
     * the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;

    public FragmentUnsubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6, matching the highest index read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentUnsubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, one per LiveData registered in executeBindings: 0
        // progress visibility, 1 confirm text, 2 warning visibility, 3 clickability.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[5]
            , (android.widget.TextView) bindings[2]
        );
        // Clears the marker tags mapBindings used to locate these views, now that they are held in
        // fields.
        this.buttonCancel.setTag(null);
        this.buttonConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.wrongEmailWarningText.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full pass so every bound view receives a value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 alone already satisfies every mask tested in
            // executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel.Body ViewModel) {
        // 0x10 is part of every mask in executeBindings, so a new view model makes the next pass
        // reread the inputs and all four outputs.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that property id 10 changed, then schedules the pass.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings;
        // returning true makes the base class schedule a rebind, and any unknown slot returns
        // false so nothing happens.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsGetProgressBarVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsGetConfirmButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsGetErrorTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsIsButtonClickable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetProgressBarVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetProgressBarVisibility, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit; any other id is ignored and
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which only the 0x32 mask reads, so just the confirm text is
     * refreshed.
     */
    private boolean onChangeViewModelOutputsGetConfirmButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutputsGetConfirmButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, covered by the 0x34 mask for the warning text's visibility.
     */
    private boolean onChangeViewModelOutputsGetErrorTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetErrorTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to bit 0x8, covered by the 0x38 mask, which reapplies both buttons' listeners
     * together with their clickability.
     */
    private boolean onChangeViewModelOutputsIsButtonClickable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOutputsIsButtonClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives during the pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, so a missing view model, outputs object or
        // LiveData leaves those defaults for the views.
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetProgressBarVisibility = null;
        android.view.View.OnClickListener viewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsButtonClickableGetValue = false;
        java.lang.String viewModelOutputsGetConfirmButtonTextGetValue = null;
        com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel.Inputs viewModelInputs = null;
        android.view.View.OnClickListener viewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetErrorTextVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutputsGetConfirmButtonText = null;
        com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel.Outputs viewModelOutputs = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOutputsIsButtonClickable = null;
        java.lang.Integer viewModelOutputsGetProgressBarVisibilityJavaLangObjectNull1 = null;
        java.lang.Integer viewModelOutputsGetErrorTextVisibilityGetValue = null;
        java.lang.Boolean viewModelOutputsIsButtonClickableGetValue = null;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsGetProgressBarVisibilityJavaLangObjectNull = 0;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsGetErrorTextVisibilityGetValue = 0;
        com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel.Body viewModel = mViewModel;

        // 0x3f is every bit. For example, if only the confirm text changed, dirtyFlags is 0x2:
        // this block runs, the 0x38 part is skipped, only the 0x32 read happens, and only setText
        // is called.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Inputs and listeners are rebuilt under the same 0x38 mask as clickability, because a
            // single setOnClick call below applies the listener and the clickable flag together.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.inputs;
                    }


                    // setValue returns null when handed null, so a missing inputs object leaves no
                    // listener; otherwise the cached listener is reused with the current inputs.
                    if (viewModelInputs != null) {
                        // read viewModel.inputs::onConfirmButtonClicked
                        viewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        // read viewModel.inputs::onCancelButtonClicked
                        viewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    }
            }
            // Outputs are read whenever any bit is set, since each of the four value reads below
            // needs them.
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
            }


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.getProgressBarVisibility
                        viewModelOutputsGetProgressBarVisibility = viewModelOutputs.getProgressBarVisibility();
                    }
                    // Re-registers slot 0 with the current LiveData, possibly null, so its later
                    // changes come back through onFieldChange with id 0.
                    updateLiveDataRegistration(0, viewModelOutputsGetProgressBarVisibility);


                    // A null LiveData and a null value both leave the Integer null; safeUnbox then
                    // yields 0, which is View.VISIBLE, so the bar is shown.
                    if (viewModelOutputsGetProgressBarVisibility != null) {
                        // read viewModel.outputs.getProgressBarVisibility.getValue()
                        viewModelOutputsGetProgressBarVisibilityJavaLangObjectNull1 = viewModelOutputsGetProgressBarVisibility.getValue();
                    }




                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getProgressBarVisibility.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsGetProgressBarVisibilityJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetProgressBarVisibilityJavaLangObjectNull1);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.getConfirmButtonText
                        viewModelOutputsGetConfirmButtonText = viewModelOutputs.getConfirmButtonText();
                    }
                    // Slot 1 follows the confirm text; a null LiveData or value reaches setText as
                    // null.
                    updateLiveDataRegistration(1, viewModelOutputsGetConfirmButtonText);


                    if (viewModelOutputsGetConfirmButtonText != null) {
                        // read viewModel.outputs.getConfirmButtonText.getValue()
                        viewModelOutputsGetConfirmButtonTextGetValue = viewModelOutputsGetConfirmButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.getErrorTextVisibility
                        viewModelOutputsGetErrorTextVisibility = viewModelOutputs.getErrorTextVisibility();
                    }
                    // As with the progress bar, a null here unboxes to 0, View.VISIBLE, so the
                    // warning is shown.
                    updateLiveDataRegistration(2, viewModelOutputsGetErrorTextVisibility);


                    if (viewModelOutputsGetErrorTextVisibility != null) {
                        // read viewModel.outputs.getErrorTextVisibility.getValue()
                        viewModelOutputsGetErrorTextVisibilityGetValue = viewModelOutputsGetErrorTextVisibility.getValue();
                    }




                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getErrorTextVisibility.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsGetErrorTextVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetErrorTextVisibilityGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.isButtonClickable
                        viewModelOutputsIsButtonClickable = viewModelOutputs.isButtonClickable();
                    }
                    // Slot 3 follows clickability; if it is missing or holds null, safeUnbox gives
                    // false and both buttons become non-clickable.
                    updateLiveDataRegistration(3, viewModelOutputsIsButtonClickable);


                    if (viewModelOutputsIsButtonClickable != null) {
                        // read viewModel.outputs.isButtonClickable.getValue()
                        viewModelOutputsIsButtonClickableGetValue = viewModelOutputsIsButtonClickable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.isButtonClickable.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsButtonClickableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsIsButtonClickableGetValue);
            }
        }
        // Both buttons share one clickability value; setOnClick sets the listener first and then
        // the clickable flag, so the flag holds even though setting a listener makes a view
        // clickable.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonCancel, viewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener, androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsButtonClickableGetValue);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.buttonConfirm, viewModelInputsOnConfirmButtonClickedAndroidViewViewOnClickListener, androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsButtonClickableGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonConfirm, viewModelOutputsGetConfirmButtonTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Receives the unboxed visibility, 0 whenever the value is absent.
            this.progressBar.setVisibility(androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsGetProgressBarVisibilityJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.wrongEmailWarningText.setVisibility(androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsGetErrorTextVisibilityGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The inputs to call on click; replaced on each pass through setValue.
         */
        private MainMenuUnsubscribeViewModel.Inputs value;
        public OnClickListenerImpl setValue(MainMenuUnsubscribeViewModel.Inputs value) {
            this.value = value;
            // Returning null for null inputs lets the caller pass the result straight to the view,
            // leaving no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the confirm handler on the held inputs.
            this.value.onConfirmButtonClicked(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainMenuUnsubscribeViewModel.Inputs value;
        public OnClickListenerImpl1 setValue(MainMenuUnsubscribeViewModel.Inputs value) {
            // Same contract as the confirm listener: null in, null out.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the cancel handler on the held inputs.
            this.value.onCancelButtonClicked(arg0);
        }
    }
}
