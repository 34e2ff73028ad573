/*
 * Binds a rename screen's views to a RenameViewModel.Body. The name field and the next button feed
 * the view model's inputs, and four LiveData outputs drive the button's visibility, the warning
 * text, the speaker name and the speaker image. The views and the view model share one bit mask of
 * dirty flags. Setters and LiveData change callbacks set bits under the object's lock, and
 * executeBindings takes the mask, clears it, and refreshes only the views whose bits are set. The
 * constructor ends with invalidateAll, so the first pass binds every view.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for the rename layout, with bit positions as listed in the flag mapping at the
 * end of the class.
 */
public class FragmentRenameBindingImpl extends FragmentRenameBinding  {

    /**
     * Null means mapBindings gets no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no views are looked up by id alone; every bound view is found through its binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnTextChangedImpl mViewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x20 before
     * any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentRenameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of six views: slot 0 is the root ConstraintLayout and slots 1
        // to 5 are the views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRenameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData slots this binding observes, matching local field ids 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears each bound view's tag once the view is held in a field.
        this.buttonNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.renameEditText.setTag(null);
        this.renameSpeakerImage.setTag(null);
        this.renameSpeakerName.setTag(null);
        this.warningMessage.setTag(null);
        // Links the root view to this binding, then marks everything dirty so the first
        // executeBindings sets every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 alone is enough: every mask tested in
                // executeBindings includes it, so all views are refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the view model's, so the caller can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            // An object that is not a RenameViewModel.Body fails this cast with
            // ClassCastException.
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Body ViewModel) {
        // Stores the field before setting bit 0x10, so the rebind that follows reads the new view
        // model, including null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules a rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; slots 0
        // to 3 set bits 0x1, 0x2, 0x4 and 0x8. Returning true asks for a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsNextButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsWarningMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsGetSpeakerImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNextButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsNextButtonVisibility, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the flag; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsWarningMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutputsWarningMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutputsDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and clears it in one locked step, so changes that arrive during the bind
        // set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOutputsWarningMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutputsWarningMessage = null;
        java.lang.String viewModelOutputsDeviceNameGetValue = null;
        int viewModelOutputsNextButtonVisibilityInt0 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsNextButtonVisibility = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Inputs viewModelInputs = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Outputs viewModelOutputs = null;
        OnClickListenerImpl viewModelInputsNextButtonTappedAndroidViewViewOnClickListener = null;
        OnTextChangedImpl viewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutputsDeviceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSpeakerImageResourceId = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Body viewModel = mViewModel;
        int viewModelOutputsGetSpeakerImageResourceIdInt1 = 0;

        // 0x3f covers all six flags, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 means the view model was replaced or everything was invalidated, the only cases
            // in which inputs can differ, so the listeners are rebuilt only then.
            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.inputs;
                    }


                    // The two listener objects are created once and reused, with setValue pointing
                    // them at the current inputs. When inputs is null the locals stay null, and
                    // the views below get their listeners removed.
                    if (viewModelInputs != null) {
                        // read viewModel.inputs::nextButtonTapped
                        viewModelInputsNextButtonTappedAndroidViewViewOnClickListener = (((mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener == null) ? (mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        // read viewModel.inputs::nameChanged
                        viewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = (((mViewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModelInputs));
                    }
            }
            // Outputs are read whenever any flag is set, because each output block below needs
            // them.
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
            }


            // Runs when bit 0x1 or a view model bit is set. For example, if only the warning
            // changed, dirtyFlags is 0x2: 0x2 & 0x31 is 0, so this block is skipped, while 0x2 &
            // 0x32 is nonzero, so the warning block runs.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.nextButtonVisibility
                        viewModelOutputsNextButtonVisibility = viewModelOutputs.getNextButtonVisibility();
                    }
                    // Moves slot 0's observation to the current LiveData, or drops it when the
                    // value is null. Later changes reach onFieldChange through this slot.
                    updateLiveDataRegistration(0, viewModelOutputsNextButtonVisibility);


                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing
                    // value shows the button.
                    if (viewModelOutputsNextButtonVisibility != null) {
                        // read viewModel.outputs.nextButtonVisibility.getValue()
                        viewModelOutputsNextButtonVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelOutputsNextButtonVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.warningMessage
                        viewModelOutputsWarningMessage = viewModelOutputs.getWarningMessage();
                    }
                    updateLiveDataRegistration(1, viewModelOutputsWarningMessage);


                    if (viewModelOutputsWarningMessage != null) {
                        // read viewModel.outputs.warningMessage.getValue()
                        viewModelOutputsWarningMessageGetValue = viewModelOutputsWarningMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.deviceName
                        viewModelOutputsDeviceName = viewModelOutputs.getDeviceName();
                    }
                    updateLiveDataRegistration(2, viewModelOutputsDeviceName);


                    if (viewModelOutputsDeviceName != null) {
                        // read viewModel.outputs.deviceName.getValue()
                        viewModelOutputsDeviceNameGetValue = viewModelOutputsDeviceName.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.speakerImageResourceId
                        viewModelOutputsGetSpeakerImageResourceId = viewModelOutputs.getSpeakerImageResourceId();
                    }
                    updateLiveDataRegistration(3, viewModelOutputsGetSpeakerImageResourceId);


                    // A null resource id is also unboxed to 0.
                    if (viewModelOutputsGetSpeakerImageResourceId != null) {
                        // read viewModel.outputs.speakerImageResourceId.getValue()
                        viewModelOutputsGetSpeakerImageResourceIdInt1 = ViewDataBinding.safeUnbox(viewModelOutputsGetSpeakerImageResourceId.getValue());
                    }
            }
        }
        // Each write uses the same mask as its read block, so a view is only set from a value read
        // in this same pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.buttonNext.setOnClickListener(viewModelInputsNextButtonTappedAndroidViewViewOnClickListener);
            // Only the on-text-changed callback is installed; before, after and inverse listeners
            // are passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.renameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelInputsNameChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.buttonNext.setVisibility(viewModelOutputsNextButtonVisibilityInt0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.renameSpeakerImage.setImageResource(viewModelOutputsGetSpeakerImageResourceIdInt1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The text is null when there is no view model, no deviceName LiveData or no value in
            // it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.renameSpeakerName, viewModelOutputsDeviceNameGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningMessage, viewModelOutputsWarningMessageGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the inputs that clicks are forwarded to; setValue returns null for null inputs, so
         * its result can be handed straight to the view to clear the listener.
         */
        private com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Inputs value;
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is not null here, because setValue only returns this listener for non-null
            // inputs.
            this.value.nextButtonTapped(arg0); 
        }
    }
    /**
     * Forwards text edits to the inputs' nameChanged, with the same null convention in setValue as
     * OnClickListenerImpl.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Inputs value;
        public OnTextChangedImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.nameChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.nextButtonVisibility
        flag 1 (0x2L): viewModel.outputs.warningMessage
        flag 2 (0x4L): viewModel.outputs.deviceName
        flag 3 (0x8L): viewModel.outputs.speakerImageResourceId
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
