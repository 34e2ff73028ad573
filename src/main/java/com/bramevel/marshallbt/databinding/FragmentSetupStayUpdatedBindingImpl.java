/*
 * Keeps the views of the stay-updated setup screen in step with a StayUpdatedViewModel.Body.
 * setViewModel and the onChange handlers only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and refreshes only the views whose bits are
 * set. Eight MutableLiveData outputs sit in observer slots 0 to 7, so a new value in any of them
 * comes back through onFieldChange, sets its bit and triggers another pass. User actions go the
 * other way: three cached click listeners and one text-change listener forward to methods of the
 * model's inputs object.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class FragmentSetupStayUpdatedBindingImpl extends FragmentSetupStayUpdatedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps three view ids to slots 8, 9 and 10 of the bindings array; these are views the base
        // class exposes but executeBindings never updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setup_title, 8);
        sViewsWithIds.put(R.id.setup_description, 9);
        sViewsWithIds.put(R.id.privacy_policy_text_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener;
    /**
     * The four listener fields are created on first use in executeBindings and then reused, each
     * repointed at the current inputs object by setValue, so later passes do not allocate new
     * listeners.
     */
    private OnClickListenerImpl1 mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener;
    private OnTextChangedImpl mViewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnClickListenerImpl2 mViewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListener;

    public FragmentSetupStayUpdatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-entry array, slots 0 to 10, one for each view the
        // base constructor and mboundView0 need.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSetupStayUpdatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots and matches the eight LiveData cases in
        // onFieldChange. The array order differs from the field order: slot 6 becomes
        // buttonConfirm and slot 1 becomes buttonSkip, for example.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.bramevel.marshallbt.ui.view.text.ResizableTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Tags are cleared on the views this class updates once they are mapped; setRootTag then
        // tags root with this binding.
        this.buttonConfirm.setTag(null);
        this.buttonSkip.setTag(null);
        this.buttonUnsubscribe.setTag(null);
        this.editTextEmail.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.subscribedUserEmailTextView.setTag(null);
        this.wrongEmailWarningText.setTag(null);
        setRootTag(root);
        // Forces a first full pass; without it the views would keep their layout values until some
        // model value changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 9 alone is enough, because every mask in
                // executeBindings contains 0x200 (0x301 and 0x380, for example), so every branch
                // runs on the next pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setViewModel or a LiveData change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variableSet starts true and is cleared only for an unknown id.
        boolean variableSet = true;
        // 10: id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Body) variable);
        }
        else {
            // Any other id is not a variable of this layout; returning false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Body ViewModel) {
        // The field is written before the bit is set, so the pass requested below reads the new
        // model. A null model is accepted; that pass then clears every listener and drops every
        // LiveData observer.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 8 is part of every mask, so a new model refreshes all listeners and all
            // outputs.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that property 10, the viewModel variable, changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // the cases must keep that numbering; slot 3, for instance, must set 0x8, the bit that
        // refreshes progressBar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsGetSkipButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsGetNextButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsGetEditTextForEmailVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsGetProgressBarVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOutputsSetEmailWarningText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelOutputsIsWrongEmailIndicatorVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelOutputsGetSubscribedUserEmailTextViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelOutputsGetUnsubscribeButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An id outside 0 to 7 is ignored and no rebind follows.
        return false;
    }
    // fieldId 0 means the whole LiveData value changed
    private boolean onChangeViewModelOutputsGetSkipButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSkipButtonVisibility, int fieldId) {
        // Each handler below follows this pattern: only a whole-value change sets the handler's
        // bit (here 0x1), and returning true makes the base class schedule a rebind; any other
        // fieldId is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetNextButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetNextButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetEditTextForEmailVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetEditTextForEmailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetProgressBarVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetProgressBarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsSetEmailWarningText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutputsSetEmailWarningText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsIsWrongEmailIndicatorVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsIsWrongEmailIndicatorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetSubscribedUserEmailTextViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetSubscribedUserEmailTextViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsGetUnsubscribeButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsGetUnsubscribeButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelOutputsGetEditTextForEmailVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutputsSetEmailWarningText = null;
        // The model is read once into a local, so the whole pass works on one value even if
        // setViewModel is called meanwhile.
        com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Body viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetNextButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsIsWrongEmailIndicatorVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetEditTextForEmailVisibility = null;
        java.lang.Integer viewModelOutputsIsWrongEmailIndicatorVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSkipButtonVisibility = null;
        com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs viewModelInputs = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetSubscribedUserEmailTextViewVisibility = null;
        java.lang.String viewModelOutputsSetEmailWarningTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetProgressBarVisibility = null;
        java.lang.Integer viewModelOutputsGetProgressBarVisibilityGetValue = null;
        java.lang.Integer viewModelOutputsGetSkipButtonVisibilityGetValue = null;
        com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Outputs viewModelOutputs = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsGetUnsubscribeButtonVisibility = null;
        java.lang.Integer viewModelOutputsGetNextButtonVisibilityGetValue = null;
        java.lang.Integer viewModelOutputsGetUnsubscribeButtonVisibilityGetValue = null;
        OnClickListenerImpl2 viewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListenerViewModelInputs = null;
        OnTextChangedImpl viewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedViewModelInputs = null;
        java.lang.Integer viewModelOutputsGetSubscribedUserEmailTextViewVisibilityGetValue = null;
        OnClickListenerImpl viewModelInputsSkipButtonTappedAndroidViewViewOnClickListenerViewModelInputs = null;
        OnClickListenerImpl1 viewModelInputsNextButtonTappedAndroidViewViewOnClickListenerViewModelInputs = null;

        // 0x3ff covers all ten flags, so this reading block runs whenever anything is dirty; with
        // no bits set every local stays null and no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Inputs and listeners depend only on the model, so they are read only when flag 8 or
            // 9 is set. A null model leaves viewModelInputs null and every listener local null.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.inputs;
                    }


                    // setValue returns null for a null inputs object, so the listener passed on
                    // below is null rather than one with no target.
                    if (viewModelInputs != null) {
                        // read viewModel.inputs::skipButtonTapped
                        viewModelInputsSkipButtonTappedAndroidViewViewOnClickListenerViewModelInputs = (((mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener == null) ? (mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        // read viewModel.inputs::nextButtonTapped
                        viewModelInputsNextButtonTappedAndroidViewViewOnClickListenerViewModelInputs = (((mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener == null) ? (mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        // read viewModel.inputs::emailChanged
                        viewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedViewModelInputs = (((mViewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mViewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModelInputs));
                        // read viewModel.inputs::unsubscribeButtonClicked
                        viewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListenerViewModelInputs = (((mViewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    }
            }

                // outputs is read on every pass that reaches here, even when a single LiveData bit
                // is set, because each branch below needs it.
                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.outputs;
                }


                // 0x301 is true when the skip LiveData changed, the model changed, or everything
                // was invalidated.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getSkipButtonVisibility()
                            viewModelOutputsGetSkipButtonVisibility = viewModelOutputs.getSkipButtonVisibility();
                        }
                        // Moves the slot-0 observer to the current LiveData, or drops it when that
                        // LiveData is null, so only the current model's LiveData can set flag 0
                        // later.
                        updateLiveDataRegistration(0, viewModelOutputsGetSkipButtonVisibility);


                        // A null LiveData or a null value leaves the Integer null; safeUnbox later
                        // turns that into 0.
                        if (viewModelOutputsGetSkipButtonVisibility != null) {
                            // read viewModel.outputs.getSkipButtonVisibility().getValue()
                            viewModelOutputsGetSkipButtonVisibilityGetValue = viewModelOutputsGetSkipButtonVisibility.getValue();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getNextButtonVisibility()
                            viewModelOutputsGetNextButtonVisibility = viewModelOutputs.getNextButtonVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelOutputsGetNextButtonVisibility);


                        if (viewModelOutputsGetNextButtonVisibility != null) {
                            // read viewModel.outputs.getNextButtonVisibility().getValue()
                            viewModelOutputsGetNextButtonVisibilityGetValue = viewModelOutputsGetNextButtonVisibility.getValue();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getEditTextForEmailVisibility()
                            viewModelOutputsGetEditTextForEmailVisibility = viewModelOutputs.getEditTextForEmailVisibility();
                        }
                        updateLiveDataRegistration(2, viewModelOutputsGetEditTextForEmailVisibility);


                        if (viewModelOutputsGetEditTextForEmailVisibility != null) {
                            // read viewModel.outputs.getEditTextForEmailVisibility().getValue()
                            viewModelOutputsGetEditTextForEmailVisibilityGetValue = viewModelOutputsGetEditTextForEmailVisibility.getValue();
                        }
                }
                // Example: a new progress-bar value sets 0x8; 0x8 & 0x308 is nonzero while every
                // other mask gives zero, so only this branch and the progressBar update below run.
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getProgressBarVisibility()
                            viewModelOutputsGetProgressBarVisibility = viewModelOutputs.getProgressBarVisibility();
                        }
                        updateLiveDataRegistration(3, viewModelOutputsGetProgressBarVisibility);


                        if (viewModelOutputsGetProgressBarVisibility != null) {
                            // read viewModel.outputs.getProgressBarVisibility().getValue()
                            viewModelOutputsGetProgressBarVisibilityGetValue = viewModelOutputsGetProgressBarVisibility.getValue();
                        }
                }
                // The only String output; flag 4 drives the warning text, while flag 5 separately
                // drives the same view's visibility.
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.setEmailWarningText()
                            viewModelOutputsSetEmailWarningText = viewModelOutputs.setEmailWarningText();
                        }
                        updateLiveDataRegistration(4, viewModelOutputsSetEmailWarningText);


                        if (viewModelOutputsSetEmailWarningText != null) {
                            // read viewModel.outputs.setEmailWarningText().getValue()
                            viewModelOutputsSetEmailWarningTextGetValue = viewModelOutputsSetEmailWarningText.getValue();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.isWrongEmailIndicatorVisible()
                            viewModelOutputsIsWrongEmailIndicatorVisible = viewModelOutputs.isWrongEmailIndicatorVisible();
                        }
                        updateLiveDataRegistration(5, viewModelOutputsIsWrongEmailIndicatorVisible);


                        if (viewModelOutputsIsWrongEmailIndicatorVisible != null) {
                            // read viewModel.outputs.isWrongEmailIndicatorVisible().getValue()
                            viewModelOutputsIsWrongEmailIndicatorVisibleGetValue = viewModelOutputsIsWrongEmailIndicatorVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getSubscribedUserEmailTextViewVisibility()
                            viewModelOutputsGetSubscribedUserEmailTextViewVisibility = viewModelOutputs.getSubscribedUserEmailTextViewVisibility();
                        }
                        updateLiveDataRegistration(6, viewModelOutputsGetSubscribedUserEmailTextViewVisibility);


                        if (viewModelOutputsGetSubscribedUserEmailTextViewVisibility != null) {
                            // read viewModel.outputs.getSubscribedUserEmailTextViewVisibility().getValue()
                            viewModelOutputsGetSubscribedUserEmailTextViewVisibilityGetValue = viewModelOutputsGetSubscribedUserEmailTextViewVisibility.getValue();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getUnsubscribeButtonVisibility()
                            viewModelOutputsGetUnsubscribeButtonVisibility = viewModelOutputs.getUnsubscribeButtonVisibility();
                        }
                        updateLiveDataRegistration(7, viewModelOutputsGetUnsubscribeButtonVisibility);


                        if (viewModelOutputsGetUnsubscribeButtonVisibility != null) {
                            // read viewModel.outputs.getUnsubscribeButtonVisibility().getValue()
                            viewModelOutputsGetUnsubscribeButtonVisibilityGetValue = viewModelOutputsGetUnsubscribeButtonVisibility.getValue();
                        }
                }
        }
        // Listeners are reattached only when the model changes or after invalidateAll. With a null
        // model all four become null, and the buttons and the text field stop forwarding events.
        if ((dirtyFlags & 0x300L) != 0) {

            this.buttonConfirm.setOnClickListener(viewModelInputsNextButtonTappedAndroidViewViewOnClickListenerViewModelInputs);
            this.buttonSkip.setOnClickListener(viewModelInputsSkipButtonTappedAndroidViewViewOnClickListenerViewModelInputs);
            this.buttonUnsubscribe.setOnClickListener(viewModelInputsUnsubscribeButtonClickedAndroidViewViewOnClickListenerViewModelInputs);
            // Only the on-text-changed callback is set; the before and after callbacks and the
            // inverse listener are null, so edits reach the model but this binding never writes
            // text back into the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelInputsEmailChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChangedViewModelInputs, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing model or
            // an unset LiveData shows the button. Other values go to setVisibility unchecked.
            this.buttonConfirm.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetNextButtonVisibilityGetValue));
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.buttonSkip.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetSkipButtonVisibilityGetValue));
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.buttonUnsubscribe.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetUnsubscribeButtonVisibilityGetValue));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.editTextEmail.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetEditTextForEmailVisibilityGetValue));
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.progressBar.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetProgressBarVisibilityGetValue));
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.subscribedUserEmailTextView.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsGetSubscribedUserEmailTextViewVisibilityGetValue));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // A null String is handed to the adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wrongEmailWarningText, viewModelOutputsSetEmailWarningTextGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Text and visibility have separate bits, so a new warning text alone does not change
            // whether the warning is shown.
            this.wrongEmailWarningText.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsIsWrongEmailIndicatorVisibleGetValue));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value;
        /**
         * Returns this only for a non-null value; the null return lets executeBindings remove the
         * listener instead of installing one with no target.
         */
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to skipButtonTapped. value is set whenever this listener
            // is installed, because setValue returns this only for a non-null value.
            this.value.skipButtonTapped(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value;
        public OnClickListenerImpl1 setValue(com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to nextButtonTapped; this listener is installed on
            // buttonConfirm.
            this.value.nextButtonTapped(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value;
        public OnClickListenerImpl2 setValue(com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on buttonUnsubscribe.
            this.value.unsubscribeButtonClicked(arg0); 
        }
    }
    /**
     * Same null rule as the click listeners, but implements the data binding adapter's text-change
     * callback.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value;
        public OnTextChangedImpl setValue(com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Passes the arguments on unchanged: s is the new text, in which count characters
            // starting at start replaced before old ones.
            this.value.emailChanged(s, start, before, count); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.getSkipButtonVisibility()
        flag 1 (0x2L): viewModel.outputs.getNextButtonVisibility()
        flag 2 (0x4L): viewModel.outputs.getEditTextForEmailVisibility()
        flag 3 (0x8L): viewModel.outputs.getProgressBarVisibility()
        flag 4 (0x10L): viewModel.outputs.setEmailWarningText()
        flag 5 (0x20L): viewModel.outputs.isWrongEmailIndicatorVisible()
        flag 6 (0x40L): viewModel.outputs.getSubscribedUserEmailTextViewVisibility()
        flag 7 (0x80L): viewModel.outputs.getUnsubscribeButtonVisibility()
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
