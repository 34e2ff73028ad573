/*
 * Binds the coupling-mode screen to a CouplingModeViewModel.Body. It shows the LiveData mode
 * description from the view model's outputs in ambientModeDescription, and sends next-button
 * clicks to its inputs. Mask bits: 0x1 means the LiveData value changed, 0x2 means the view model
 * was replaced, and 0x4 means everything was invalidated. executeBindings re-registers the
 * LiveData and sets the text when any bit is set, but rebuilds the click listener only for 0x2 or
 * 0x4. The description reaches the view on later LiveData changes only once a lifecycle owner has
 * been set on the binding.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCoupleDeviceModeBindingImpl extends FragmentCoupleDeviceModeBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for this table.
        sIncludes = null;
        // Slots 3 to 9 are views found by id. Slots 1 and 2 carry bindings and are located through
        // the tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.couple_mode_title, 3);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.standard_mode, 4);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.standard_mode_text, 5);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.standard_check_mark, 6);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.stereo_mode, 7);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.stereo_mode_text, 8);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.stereo_check_mark, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private OnClickListenerImpl mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener;

    public FragmentCoupleDeviceModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 is the root, 1 the description, 2 the next button, and 3 to 9 the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCoupleDeviceModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the mode description LiveData, registered as field 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the lookup tags on the two bound views and the root.
        this.ambientModeDescription.setTag(null);
        this.buttonNext.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 outright. It lies inside both the 0x7 and 0x6 masks, so the first
                // pass sets the text and the listener.
                mDirtyFlags = 0x4L;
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
        // 10 is the viewModel variable id, and other ids return false. A value of the wrong type
        // throws ClassCastException on the cast.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 starts both the text path and the listener path on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the LiveData registered through updateLiveDataRegistration(0, ...). Other ids
        // are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsGetModeDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetModeDescription(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutputsGetModeDescription, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a new LiveData value. Setting 0x1 refreshes only the text, not the
            // listener.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Inputs inputs = null;
        // viewModel
        com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Body viewModel = mViewModel;
        // viewModel.outputs.getModeDescription().getValue()
        java.lang.String viewModelGetModeDescription = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.outputs
        com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Outputs viewModelOutputs = null;
        // viewModel.outputs != null
        boolean viewModelOutputsJavaLangObjectNull = false;
        // viewModel.outputs.getModeDescription()
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutputsGetModeDescription = null;
        // viewModelInputs != null
        boolean viewModelInputsJavaLangObjectNull = false;
        // A second snapshot of mViewModel, used only for the listener path.
        com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Body viewModel1 = mViewModel;
        OnClickListenerImpl viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = null;

        // 0x7 means any bit is set, so the LiveData is re-read for a new view model, a new value
        // or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel
                viewModel = mViewModel;


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If the view model or its outputs are null, the LiveData stays null. The
                // registration is then dropped, and the text is set to null.
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.outputs
                    viewModelOutputs = viewModel.outputs;

                    // read viewModel.outputs != null
                    viewModelOutputsJavaLangObjectNull = (viewModelOutputs) != (null);
                    if (viewModelOutputsJavaLangObjectNull) {




                        // read viewModel.outputs.getModeDescription()
                        viewModelOutputsGetModeDescription = viewModelOutputs.getModeDescription();
                    }
                }

                // a null live data drops the previous registration
                updateLiveDataRegistration(0, viewModelOutputsGetModeDescription);

                // A registered LiveData that has no value yet also yields null text.
                if (viewModelOutputsGetModeDescription != null) {
                    // read viewModel.outputs.getModeDescription().getValue()
                    viewModelGetModeDescription = viewModelOutputsGetModeDescription.getValue();
                }

            // 0x6 means the view model was replaced or everything was invalidated. Example: a
            // LiveData-only change gives a mask of 0x1, and 0x1 & 0x6 is 0, so the listener is
            // left alone.
            if ((dirtyFlags & 0x6L) != 0) {

                    // Reads the inputs field from the same view model that the text path uses.
                    if (viewModel1 != null) {
                        // read viewModel.inputs
                        inputs = viewModel1.inputs;
                    }


                    // read viewModel.inputs != null
                    viewModelInputsJavaLangObjectNull = (inputs) != (null);
                    if (viewModelInputsJavaLangObjectNull) {




                        // Created on first need and then reused. setValue retargets it at the
                        // current inputs.
                        if (mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener == null) {
                            mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener.setValue(inputs);
                        viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener = mViewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener;
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Goes through the binding adapter rather than calling setText directly. A null string
            // arrives here when no description is available.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ambientModeDescription, viewModelGetModeDescription);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Gets null when the view model or its inputs are null, which removes click handling
            // from the button.
            this.buttonNext.setOnClickListener(viewModelInputsOnNextButtonClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Inputs value;
        /**
         * Returns null for a null value and otherwise this listener.
         */
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Safe to dereference here only because the listener is attached after setValue
            // received non-null inputs.
            this.value.onNextButtonClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.modeDescription
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
