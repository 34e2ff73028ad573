/*
 * Connects the forget-device views to a ForgetDeviceViewModel.Body: two LiveData values from the
 * model's outputs fill the name text and the speaker image, and the button calls the model's
 * inputs. A change comes in through setViewModel or, when a watched LiveData emits, through
 * onFieldChange. Either way it sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears the bits under the object lock and updates only the views whose sources
 * are flagged. A single OnClickListenerImpl is cached and reused, and only its target changes.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;

public class FragmentForgetDeviceBindingImpl extends FragmentForgetDeviceBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only description_forget is registered by id, at slot 4. The other slots (0 to 3) are
        // located through their binding tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.description_forget, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener;

    public FragmentForgetDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 5-slot array, one slot per mapped view. The
        // private constructor casts each slot to its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentForgetDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields. Slot 0 is the device-name LiveData and slot 1 the
        // speaker-image LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Once mapped, the views no longer need their binding tags, so the tags are cleared.
        // setRootTag then tags the root with this binding so it can be found again from the view.
        this.buttonForget.setTag(null);
        this.forgetSpeakerImage.setTag(null);
        this.forgetSpeakerName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first rebind, so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It lies inside each mask that executeBindings
                // tests: 0x8 & 0xc, 0x8 & 0xd and 0x8 & 0xe all equal 0x8. This one bit therefore
                // updates every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit means a rebind is still owed. executeBindings resets the bits to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: viewModel variable id
        if (10 == variableId) {
            // A variable of another type throws ClassCastException here. Null is passed through as
            // "no model".
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Body) variable);
        }
        else {
            // false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Body ViewModel) {
        // The model is stored before bit 0x4 (viewModel) is raised, so the next rebind reads
        // inputs and outputs from this object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property 10, the viewModel id, and then schedules executeBindings.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any id other than 0 or 1
        // is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsGetSpeakerImageResourceId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutputsDeviceName, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is set only within mask 0xd (0x1 & 0xc = 0, 0x1 & 0xe = 0), so a
                    // name change refreshes only the name text.
                    mDirtyFlags |= 0x1L;
            }
            // true reports that this change needs a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetSpeakerImageResourceId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSpeakerImageResourceId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is set only within mask 0xe, so an image change re-reads and resets
                    // only the speaker image.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A change flagged while the views
            // are being written therefore waits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutputsDeviceName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSpeakerImageResourceId = null;
        java.lang.String viewModelOutputsDeviceNameGetValue = null;
        int viewModelOutputsGetSpeakerImageResourceIdUnbox = 0;
        java.lang.Integer viewModelOutputsGetSpeakerImageResourceIdGetValue = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Outputs viewModelOutputs = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Inputs viewModelInputs = null;
        OnClickListenerImpl viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so every branch below works on the same instance
        // even if setViewModel runs meanwhile.
        com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Body viewModel = mViewModel;

        // 0xf is all four bits together. With flags at 0 nothing below runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc is the viewModel bit plus the full-refresh bit. Only these rebuild the click
            // target, since LiveData emissions never change inputs.
            if ((dirtyFlags & 0xcL) != 0) {
                    // read viewModel.inputs
                viewModelInputs = (viewModel != null) ? viewModel.inputs : null;


                    // read viewModel.inputs.onForgetButtonClicked(Landroid.view.View;)V
                if (viewModelInputs != null) {
                    // Reuses the cached listener when one exists, so repeated rebinds do not
                    // allocate a new one.
                    viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener = mViewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener;
                    if (viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener == null) {
                        viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mViewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener = viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener;
                    }
                    // Inputs are non-null in this branch, so setValue returns the cached listener.
                    // When inputs are null the branch is skipped, the local stays null, and the
                    // button's listener is cleared below.
                    viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener = viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener.setValue(viewModelInputs);
                }
            }
                // read viewModel.outputs
                viewModelOutputs = (viewModel != null) ? viewModel.outputs : null;
            // 0xd is the device-name bit, the viewModel bit and the full-refresh bit.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.outputs.deviceName
                    viewModelOutputsDeviceName = (viewModelOutputs != null) ? viewModelOutputs.getDeviceName() : null;
                // Points observation slot 0 at the current LiveData, or drops it when that
                // LiveData is null. A new model's LiveData replaces the old registration, so later
                // emissions reach onFieldChange.
                updateLiveDataRegistration(0, viewModelOutputsDeviceName);


                    // read viewModel.outputs.deviceName.getValue()
                    viewModelOutputsDeviceNameGetValue = (viewModelOutputsDeviceName != null) ? viewModelOutputsDeviceName.getValue() : null;
            }
            // 0xe is the image bit, the viewModel bit and the full-refresh bit. Here the LiveData
            // is re-registered in slot 1, and its value is unboxed with safeUnbox, so a null
            // model, null outputs or a null value all give 0.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.outputs.getSpeakerImageResourceId()
                    viewModelOutputsGetSpeakerImageResourceId = (viewModelOutputs != null) ? viewModelOutputs.getSpeakerImageResourceId() : null;
                updateLiveDataRegistration(1, viewModelOutputsGetSpeakerImageResourceId);


                    // read viewModel.outputs.getSpeakerImageResourceId().getValue()
                    viewModelOutputsGetSpeakerImageResourceIdGetValue = (viewModelOutputsGetSpeakerImageResourceId != null) ? viewModelOutputsGetSpeakerImageResourceId.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getSpeakerImageResourceId().getValue())
                    viewModelOutputsGetSpeakerImageResourceIdUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetSpeakerImageResourceIdGetValue);
            }
        }
        // The writes use the same masks as the reads, so each view is set only when its source was
        // flagged.
        if ((dirtyFlags & 0xcL) != 0) {

            // A null here removes click handling, for example after setViewModel(null).
            this.buttonForget.setOnClickListener(((android.view.View.OnClickListener) viewModelInputsOnForgetButtonClickedAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets resource id 0 whenever the model, its outputs or the LiveData value is null.
            this.forgetSpeakerImage.setImageResource(viewModelOutputsGetSpeakerImageResourceIdUnbox);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current text. A null name is passed on as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgetSpeakerName, viewModelOutputsDeviceNameGetValue);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The inputs that clicks are forwarded to. It is replaced on each rebind that carries the
         * viewModel or full-refresh bit.
         */
        private com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Inputs value;
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel.Inputs value) {
            this.value = value;
            // Returning null for a null target lets the caller use the result directly as the
            // listener to install.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is installed, because the rebind installs
            // it only after setValue got a non-null target.
            this.value.onForgetButtonClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.deviceName
        flag 1 (0x2L): viewModel.outputs.getSpeakerImageResourceId()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
      flag mapping end*/
}
