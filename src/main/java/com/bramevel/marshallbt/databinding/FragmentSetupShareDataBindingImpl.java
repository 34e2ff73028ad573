/*
 * Connects the share-data setup screen to a ShareDataViewModel.Body. Clicks on the skip and
 * confirm buttons and changes to the data collection switch are forwarded to the model's inputs.
 * The confirm button text, the skip button visibility and the switch state are read from its
 * outputs. Setting the model, or a change in either of two observed LiveData values, sets a bit in
 * mDirtyFlags and leads to executeBindings, which reads only what the set bits require and writes
 * the matching views. The bits are 0x1 for a skip visibility change, 0x2 for a switch-state
 * change, 0x4 when the model is replaced and 0x8 for full invalidation.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.MainMenuCustomParagraphView;
import com.bramevel.marshallbt.viewmodels.setup.ShareDataViewModel;

public class FragmentSetupShareDataBindingImpl extends FragmentSetupShareDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ten-slot array holds the root at 0, the bound buttons and switch at 1 to 3, and
        // these six views at 4 to 9.
        sViewsWithIds.put(R.id.setup_title, 4);
        sViewsWithIds.put(R.id.setup_description, 5);
        sViewsWithIds.put(R.id.non_personal_analyze_title_textview, 6);
        sViewsWithIds.put(R.id.first_row, 7);
        sViewsWithIds.put(R.id.second_row, 8);
        sViewsWithIds.put(R.id.third_row, 9);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * These listener objects are created once and reused across rebinds; each pass only points
     * them at the current inputs through setValue.
     */
    @Nullable
    private OnClickListenerImpl mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener;
    @Nullable
    private OnCheckedChangeListenerImpl mViewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public FragmentSetupShareDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSetupShareDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves local field ids 0 and 1 for the two LiveData objects handled in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (Button) bindings[3]
            , (Button) bindings[1]
            , (SwitchCompat) bindings[2]
            , (MainMenuCustomParagraphView) bindings[7]
            , (TextView) bindings[6]
            , (MainMenuCustomParagraphView) bindings[8]
            , (TextView) bindings[5]
            , (ResizableTextView) bindings[4]
            , (MainMenuCustomParagraphView) bindings[9]
            );
        // Tags on the bound views are cleared after mapBindings has read them.
        this.buttonConfirm.setTag(null);
        this.buttonSkip.setTag(null);
        this.dataCollectionSwitch.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No other path sets 0x8, and every mask in executeBindings includes it, so a full
                // invalidation rewrites every bound property.
                mDirtyFlags = 0x8L;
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
        // Only id 10 is accepted, and it is routed to setViewModel so that the same dirty-marking
        // and notification steps run.
        if (10 == variableId) {
            setViewModel((ShareDataViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShareDataViewModel.Body ViewModel) {
        // 0x4 is part of every mask, so a new model, including null, causes the outputs to be
        // reread and the listeners to be rewired; notifyPropertyChanged(10) informs observers of
        // the bindable property.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the first argument passed to updateLiveDataRegistration; any other id
        // is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsGetSkipButtonVisibility((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsIsShareDataSwitchEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the binding dirty. Returning true makes the base class schedule a
     * rebind, and with only 0x1 set that pass updates just the skip button's visibility.
     */
    private boolean onChangeViewModelOutputsGetSkipButtonVisibility(MutableLiveData<java.lang.Integer> ViewModelOutputsGetSkipButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0xe mask contains besides the full and model bits, so only the
     * switch's checked state is rewritten.
     */
    private boolean onChangeViewModelOutputsIsShareDataSwitchEnabled(MutableLiveData<java.lang.Boolean> ViewModelOutputsIsShareDataSwitchEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelOutputsGetSkipButtonVisibilityGetValue = null;
        ShareDataViewModel.Inputs viewModelInputs = null;
        ShareDataViewModel.Outputs viewModelOutputs = null;
        java.lang.Boolean viewModelOutputsIsShareDataSwitchEnabledGetValue = null;
        boolean viewModelOutputsIsShareDataSwitchEnabledGetValueBoolean = false;
        java.lang.String viewModelOutputsConfirmationButtonText = null;
        ShareDataViewModel.Body viewModel = mViewModel;
        MutableLiveData<java.lang.Integer> viewModelOutputsGetSkipButtonVisibility = null;
        int viewModelOutputsGetSkipButtonVisibilityGetValueInt = 0;
        MutableLiveData<java.lang.Boolean> viewModelOutputsIsShareDataSwitchEnabled = null;
        OnClickListenerImpl viewModelInputsSkipButtonTapped = null;
        OnClickListenerImpl1 viewModelInputsNextButtonTapped = null;
        OnCheckedChangeListenerImpl viewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // Example: after a skip visibility change dirtyFlags is 0x1. 0x1 & 0xd is nonzero but 0x1
        // & 0xc and 0x1 & 0xe are zero, so only visibility is read and applied, and the text and
        // listeners stay as they were.
        if ((dirtyFlags & 0xfL) != 0) {
                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.outputs;
                }

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelOutputs != null) {
                    // read viewModel.outputs.getSkipButtonVisibility
                    viewModelOutputsGetSkipButtonVisibility = viewModelOutputs.getSkipButtonVisibility();
                }
                // This runs even when the LiveData is null, which drops any earlier observation in
                // slot 0, so a replaced model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelOutputsGetSkipButtonVisibility);

                if (viewModelOutputsGetSkipButtonVisibility != null) {
                    // read viewModel.outputs.getSkipButtonVisibility.getValue()
                    viewModelOutputsGetSkipButtonVisibilityGetValue = viewModelOutputsGetSkipButtonVisibility.getValue();
                }
                    // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so the skip
                    // button is shown when no value is present.
                    viewModelOutputsGetSkipButtonVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelOutputsGetSkipButtonVisibilityGetValue);
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModelOutputs != null) {
                    // read viewModel.outputs.confirmationButtonText
                    viewModelOutputsConfirmationButtonText = viewModelOutputs.getConfirmationButtonText();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelOutputs != null) {
                    // read viewModel.outputs.isShareDataSwitchEnabled
                    viewModelOutputsIsShareDataSwitchEnabled = viewModelOutputs.isShareDataSwitchEnabled();
                }
                // Slot 1 follows the same rule: a null value removes any previous observation.
                updateLiveDataRegistration(1, viewModelOutputsIsShareDataSwitchEnabled);

                if (viewModelOutputsIsShareDataSwitchEnabled != null) {
                    // read viewModel.outputs.isShareDataSwitchEnabled.getValue()
                    viewModelOutputsIsShareDataSwitchEnabledGetValue = viewModelOutputsIsShareDataSwitchEnabled.getValue();
                }
                    // A null Boolean becomes false, which leaves the switch unchecked.
                    viewModelOutputsIsShareDataSwitchEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelOutputsIsShareDataSwitchEnabledGetValue);
            }

            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputs
                    viewModelInputs = viewModel.inputs;
                }

                // With null inputs all three listener locals stay null, so the block below clears
                // the listeners on those views.
                if (viewModelInputs != null) {
                    // read viewModel.inputs::skipButtonTapped
                    viewModelInputsSkipButtonTapped = (((mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener == null) ? (mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsSkipButtonTappedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    // read viewModel.inputs::nextButtonTapped
                    viewModelInputsNextButtonTapped = (((mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener == null) ? (mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelInputsNextButtonTappedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                    // read viewModel.inputs::shareDataSwitched
                    viewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                }
            }
        }
        // Listeners are attached before setChecked runs below, so during a full pass a
        // checked-state change made by setChecked can reach shareDataSwitched.
        if ((dirtyFlags & 0xcL) != 0) {
            this.buttonConfirm.setOnClickListener(viewModelInputsNextButtonTapped);
            TextViewBindingAdapter.setText(this.buttonConfirm, viewModelOutputsConfirmationButtonText);
            this.buttonSkip.setOnClickListener(viewModelInputsSkipButtonTapped);
            // A null InverseBindingListener makes the switch one-way: only the model's listener is
            // installed, and nothing writes the checked state back into a LiveData.
            CompoundButtonBindingAdapter.setListeners(this.dataCollectionSwitch, viewModelInputsShareDataSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The raw int from the outputs is passed straight to setVisibility.
            this.buttonSkip.setVisibility(viewModelOutputsGetSkipButtonVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.dataCollectionSwitch, viewModelOutputsIsShareDataSwitchEnabledGetValueBoolean);
        }
    }
    /**
     * Forwards a click to the inputs' skipButtonTapped. setValue returns null for null inputs, so
     * a listener is only attached when it has a target.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ShareDataViewModel.Inputs value;
        public OnClickListenerImpl setValue(ShareDataViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.skipButtonTapped(view);
        }
    }
    /**
     * Forwards a click on the confirm button to the inputs' nextButtonTapped; its setValue follows
     * the same null rule.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ShareDataViewModel.Inputs value;
        public OnClickListenerImpl1 setValue(ShareDataViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.nextButtonTapped(view);
        }
    }
    /**
     * Passes both the button and its new checked state to shareDataSwitched; its setValue also
     * returns null for null inputs.
     */
    public static class OnCheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener{
        private ShareDataViewModel.Inputs value;
        public OnCheckedChangeListenerImpl setValue(ShareDataViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            this.value.shareDataSwitched(button, isChecked);
        }
    }
    /**
     * Every bit is set at field initialisation, and the constructor's invalidateAll then replaces
     * the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
