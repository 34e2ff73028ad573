/*
 * Keeps the welcome screen in step with its view model. A single LiveData, the terms agreement
 * flag, both checks the checkbox and enables the confirm button, while the outputs also supply the
 * image resource. Clicks on the confirm button and changes to the checkbox go to the view model's
 * inputs. A change only sets a bit in mDirtyFlags, and executeBindings takes and clears those bits
 * under a lock, recomputing only the values they cover.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel;

public class FragmentWelcomeBindingImpl extends FragmentWelcomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids but no expressions take slots 4 to 7; slots 0 to 3 hold the root, the
        // image, the checkbox and the confirm button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.introduction_title, 4);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.text_tos_introduction, 5);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.terms_accept_container, 6);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.tac_textview, 7);
    }

    /**
     * Root from slot 0 and image from slot 1, held here because the parent class declares no
     * fields for them.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    /**
     * Listener objects are created once and reused, receiving the current inputs on each pass.
     */
    private OnClickListenerImpl mViewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener;
    private OnCheckedChangeListenerImpl mViewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Bits mean 0x1 agreement LiveData, 0x2 view model and 0x4 everything; starts with all bits
     * set until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the agreement LiveData registered as slot 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.bramevel.marshallbt.ui.customviews.DefaultButton) bindings[3]
            , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.TextView) bindings[5]
        );
        this.buttonConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.termsCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies both masks tested in executeBindings, 0x6 and 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 is in both masks, so a new view model refreshes the listeners and the image as
            // well as the agreement-driven state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 exists; any other id is reported as unhandled.
            case 0 :
                return onChangeViewModelOutputsIsTacAgreementChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsIsTacAgreementChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsIsTacAgreementChecked, int fieldId) {
        // A whole-value change sets 0x1, which only the 0x7 mask covers, so just the button's
        // enabled state and the checkbox's checked state are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change during the pass sets a new
        // bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsIsTacAgreementChecked = null;
        java.lang.Boolean viewModelOutputsIsTacAgreementCheckedGetValue = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsTacAgreementCheckedGetValue = false;
        com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel.Inputs viewModelInputs = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        android.view.View.OnClickListener viewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener = null;
        com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel.Outputs viewModelOutputs = null;
        int viewModelOutputsWelcomeScreenResourceId = 0;
        com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel.Body viewModel = mViewModel;
        boolean androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsTacAgreementChecked = false;

        if ((dirtyFlags & 0x7L) != 0) {


            // Inputs and listeners depend only on the view model, so a flag-only change (0x1)
            // skips them.
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.inputs;
                    }


                    // setValue returns null for null inputs, so no listener is attached; otherwise
                    // the cached listeners get the current inputs.
                    if (viewModelInputs != null) {
                        // read viewModel.inputs::onTacAgreementChecked
                        viewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                        // read viewModel.inputs::onAcceptButtonClicked
                        viewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    }
            }
            // Outputs are read whenever any bit is set, since both the image id and the flag come
            // from them.
            if (viewModel != null) {
                // read viewModel.outputs
                viewModelOutputs = viewModel.outputs;
            }
            // The image id is a plain int, not observed, so it is reread only when the view model
            // changes or everything is invalidated; it stays 0 without outputs.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.welcomeScreenResourceId
                        viewModelOutputsWelcomeScreenResourceId = viewModelOutputs.welcomeScreenResourceId();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.isTacAgreementChecked
                        viewModelOutputsIsTacAgreementChecked = viewModelOutputs.isTacAgreementChecked();
                    }
                    // Registers slot 0 with the current LiveData, possibly null, so later changes
                    // come back through onFieldChange.
                    updateLiveDataRegistration(0, viewModelOutputsIsTacAgreementChecked);


                    // A null LiveData or value unboxes to false for both uses below, leaving the
                    // box unchecked and the button disabled.
                    if (viewModelOutputsIsTacAgreementChecked != null) {
                        // read viewModel.outputs.isTacAgreementChecked.getValue()
                        viewModelOutputsIsTacAgreementCheckedGetValue = viewModelOutputsIsTacAgreementChecked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.isTacAgreementChecked.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsTacAgreementCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsIsTacAgreementCheckedGetValue);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.isTacAgreementChecked.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsTacAgreementChecked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsIsTacAgreementCheckedGetValue);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These three are applied only under 0x6; the inverse listener is null, so checking
            // the box writes nothing back to the LiveData, and the view model learns of it only
            // through onTacAgreementChecked.
            this.buttonConfirm.setOnClickListener(viewModelInputsOnAcceptButtonClickedAndroidViewViewOnClickListener);
            this.mboundView1.setImageResource(viewModelOutputsWelcomeScreenResourceId);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckbox, viewModelInputsOnTacAgreementCheckedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // One flag feeds both views: for example, a value of true enables the confirm button
            // and checks the box in the same pass.
            this.buttonConfirm.setEnabled(androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsTacAgreementCheckedGetValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheckbox, androidXDatabindingViewDataBindingSafeUnboxViewModelOutputsIsTacAgreementChecked);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The inputs to call on click; replaced on each pass through setValue.
         */
        private WelcomeViewModel.Inputs value;
        public OnClickListenerImpl setValue(WelcomeViewModel.Inputs value) {
            this.value = value;
            // Returning null for null inputs lets the caller pass the result straight to the view,
            // leaving no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the accept handler on the held inputs.
            this.value.onAcceptButtonClicked(arg0);
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Same holder pattern as the click listener, for checkbox changes.
         */
        private WelcomeViewModel.Inputs value;
        public OnCheckedChangeListenerImpl setValue(WelcomeViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Passes both the checkbox and its new checked state to the inputs.
            this.value.onTacAgreementChecked(arg0, arg1);
        }
    }
}
