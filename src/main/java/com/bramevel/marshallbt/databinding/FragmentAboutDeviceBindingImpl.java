/*
 * Binds an about-device screen to a view model. Ten observed live values from the model's outputs,
 * plus the model's inputs, drive an update button, a cancel button, a status text, an info text, a
 * progress bar and an up-to-date label. Each observed value owns one bit of a shared dirty mask.
 * The view model owns bit 0x400 and a full refresh owns bit 0x800. Change callbacks only set bits
 * under a lock and ask for a rebind. executeBindings then takes and clears the mask, re-reads only
 * the values whose bits are set, re-registers their observers and writes only the views those
 * values feed.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * The superclass receives six of the mapped views and holds them as the fields buttonUpdate,
 * progressText, updateCancel, updateInfoText and updateProgress, plus the list, along with
 * mViewModel. This class keeps the remaining two views itself.
 */
public class FragmentAboutDeviceBindingImpl extends FragmentAboutDeviceBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the list view with id about_list into slot 7. Slots 0 to 6 are filled from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.about_list, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 6 is not handed to the superclass, so this field is the only reference used to drive
     * that label's visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // cached click listeners
    private OnClickListenerImpl mViewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener;
    /**
     * Both listener fields start null. executeBindings creates each one on first need and reuses
     * it after that, changing only the inputs object it forwards to.
     */
    private OnClickListenerImpl1 mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener;

    public FragmentAboutDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAboutDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable field ids, 0 to 9. Each one is a LiveData whose
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find each view,
        // so the bound views carry no leftover tag.
        this.buttonUpdate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressText.setTag(null);
        this.updateCancel.setTag(null);
        this.updateInfoText.setTag(null);
        this.updateProgress.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the
        // view.
        setRootTag(root);
        // Schedules the first bind. The 0x800 bit it sets is part of every mask tested in
        // executeBindings, so every view gets written once.
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than ORing it in, so any pending bits are replaced. Nothing is lost,
     * because every mask in executeBindings includes 0x800 and the next pass redoes every read and
     * every view, including the background that is set only under this bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is still waiting for executeBindings to take and clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 10 is handled. Any other id returns false, which tells the caller that this layout
     * has no such variable. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x400, which is part of every read mask. Swapping the model therefore re-reads all
     * ten values, moves every observer to the new LiveData objects and points both listeners at
     * the new inputs. notifyPropertyChanged(10) reports the change to anything listening on this
     * binding.
     */
    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Dispatches by local field id, the same id passed to updateLiveDataRegistration, to a handler
     * that marks one dirty bit. For example, id 5 (progress) sets bit 0x20. Unknown ids return
     * false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsGetUpdateState((androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsUpdatingLabelVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsUpdateInfoVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsUpdatingProgressVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelOutputsIsBatterySufficient((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOutputsFirmwareUpdateProgress((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 6 :
                return onChangeViewModelOutputsNeedsSteppedOta((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelOutputsCancelButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelOutputsFirmwareUpToDateVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelOutputsUpdateButtonVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that LiveData reports, sets the bit and returns true.
     * Any other field id is ignored. Bit 0x1 is read in the 0xc61 block together with progress and
     * the stepped flag, because all three feed one status text.
     */
    private boolean onChangeViewModelOutputsGetUpdateState(androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState> ViewModelOutputsGetUpdateState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for bit 0x2, which feeds only the visibility of progressText.
     */
    private boolean onChangeViewModelOutputsUpdatingLabelVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsUpdatingLabelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the visibility of updateInfoText.
     */
    private boolean onChangeViewModelOutputsUpdateInfoVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsUpdateInfoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds only the visibility of updateProgress.
     */
    private boolean onChangeViewModelOutputsUpdatingProgressVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsUpdatingProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the update button's alpha and its enabled state.
     */
    private boolean onChangeViewModelOutputsIsBatterySufficient(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOutputsIsBatterySufficient, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 sits in the 0xc61 mask. A progress tick, for example, also re-reads the update
     * state and the stepped flag and rewrites the status text.
     */
    private boolean onChangeViewModelOutputsFirmwareUpdateProgress(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelOutputsFirmwareUpdateProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is also in the 0xc61 mask, so a change to the stepped flag rewrites the status text
     * too.
     */
    private boolean onChangeViewModelOutputsNeedsSteppedOta(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNeedsSteppedOta, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds only the visibility of updateCancel.
     */
    private boolean onChangeViewModelOutputsCancelButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsCancelButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds only the visibility of the label held in mboundView6.
     */
    private boolean onChangeViewModelOutputsFirmwareUpToDateVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelOutputsFirmwareUpToDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds only the visibility of the update button.
     */
    private boolean onChangeViewModelOutputsUpdateButtonVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsUpdateButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock. A change that arrives while this pass runs
        // therefore sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. Views bound while the model, the outputs or a
        // LiveData is missing receive these defaults.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOutputsIsBatterySufficient = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Body viewModel = mViewModel;
        com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Outputs viewModelOutputs = null;
        boolean androidSafeUnboxViewModelOutputsIsBatterySufficientGetValue = false;
        float bindingUpdateButtonEnabledFromIsBatterySufficient = 0f;
        androidx.lifecycle.MutableLiveData<com.bramevel.bleprotocol.ota.IOTAService.UpdateState> viewModelOutputsGetUpdateState = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsUpdateInfoVisibility = null;
        boolean needsSteppedOtaValue = false;
        com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Inputs viewModelInputs = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelOutputsFirmwareUpToDateVisibility = null;
        int androidSafeUnboxViewModelOutputsUpdateButtonVisibilityGetValue = 0;
        int androidSafeUnboxViewModelOutputsFirmwareUpToDateVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsUpdatingLabelVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsUpdatingProgressVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsCancelButtonVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsUpdateButtonVisibility = null;
        int androidSafeUnboxViewModelOutputsUpdatingLabelVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Double> viewModelOutputsFirmwareUpdateProgress = null;
        com.bramevel.bleprotocol.ota.IOTAService.UpdateState viewModelOutputsGetUpdateStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNeedsSteppedOta = null;
        int androidSafeUnboxViewModelOutputsCancelButtonVisibilityGetValue = 0;
        android.view.View.OnClickListener viewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener = null;
        int androidSafeUnboxViewModelOutputsUpdateInfoVisibilityGetValue = 0;
        int androidSafeUnboxViewModelOutputsUpdatingProgressVisibilityGetValue = 0;
        android.view.View.OnClickListener viewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener = null;
        java.lang.Double viewModelOutputsFirmwareUpdateProgressGetValue = null;
        java.lang.Boolean viewModelOutputsNeedsSteppedOtaGetValue = null;
        java.lang.Integer viewModelOutputsUpdatingLabelVisibilityGetValue = null;
        java.lang.Integer viewModelOutputsUpdateInfoVisibilityGetValue = null;
        java.lang.Integer viewModelOutputsUpdatingProgressVisibilityGetValue = null;
        java.lang.Boolean viewModelOutputsIsBatterySufficientGetValue = null;
        java.lang.Integer viewModelOutputsCancelButtonVisibilityGetValue = null;
        java.lang.Integer viewModelOutputsFirmwareUpToDateVisibilityGetValue = null;
        java.lang.Integer viewModelOutputsUpdateButtonVisibilityGetValue = null;

        // 0xfff covers the ten value bits, the model bit and the full-refresh bit. If none of them
        // is set, no model reads happen.
        if ((dirtyFlags & 0xfffL) != 0) {


                // A null model leaves outputs and inputs null. Every LiveData below is then null,
                // its observer registration is cleared, and each view gets its default.
                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.outputs;
                    // read viewModel.inputs
                    viewModelInputs = viewModel.inputs;
                }


            // 0xc61 combines full refresh, model, stepped flag, progress and update state. A
            // change to any one of these re-reads all three status inputs. For example, a change
            // on bit 0x20 passes this test, since 0x20 & 0xc61 is non-zero, but fails 0xc02.
            if ((dirtyFlags & 0xc61L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getUpdateState
                            viewModelOutputsGetUpdateState = viewModelOutputs.getUpdateState();
                            // read viewModel.outputs.firmwareUpdateProgress
                            viewModelOutputsFirmwareUpdateProgress = viewModelOutputs.getFirmwareUpdateProgress();
                            // read viewModel.outputs.needsSteppedOta
                            viewModelOutputsNeedsSteppedOta = viewModelOutputs.needsSteppedOta();
                        }
                        // Registers each LiveData under its local field id, replacing whatever was
                        // registered there, and passing null clears that slot. Observers therefore
                        // always follow the current outputs object.
                        updateLiveDataRegistration(0, viewModelOutputsGetUpdateState);
                        updateLiveDataRegistration(5, viewModelOutputsFirmwareUpdateProgress);
                        updateLiveDataRegistration(6, viewModelOutputsNeedsSteppedOta);


                        if (viewModelOutputsGetUpdateState != null) {
                            // read viewModel.outputs.getUpdateState.getValue()
                            viewModelOutputsGetUpdateStateGetValue = viewModelOutputsGetUpdateState.getValue();
                        }
                        if (viewModelOutputsFirmwareUpdateProgress != null) {
                            // read viewModel.outputs.firmwareUpdateProgress.getValue()
                            viewModelOutputsFirmwareUpdateProgressGetValue = viewModelOutputsFirmwareUpdateProgress.getValue();
                        }
                        if (viewModelOutputsNeedsSteppedOta != null) {
                            // read viewModel.outputs.needsSteppedOta.getValue()
                            viewModelOutputsNeedsSteppedOtaGetValue = viewModelOutputsNeedsSteppedOta.getValue();
                        }


                        // read viewModel.outputs.needsSteppedOta.getValue() != null ? viewModel.outputs.needsSteppedOta.getValue() : false
                        needsSteppedOtaValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNeedsSteppedOtaGetValue);
            }
            // Each following block has the same shape: its own value bit plus 0xc00, then read,
            // register, get the value and unbox it.
            if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getUpdatingLabelVisibility
                            viewModelOutputsUpdatingLabelVisibility = viewModelOutputs.getUpdatingLabelVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelOutputsUpdatingLabelVisibility);


                        // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. A
                        // missing visibility value therefore shows the view. The same holds for
                        // every visibility block below.
                        if (viewModelOutputsUpdatingLabelVisibility != null) {
                            // read viewModel.outputs.getUpdatingLabelVisibility.getValue()
                            viewModelOutputsUpdatingLabelVisibilityGetValue = viewModelOutputsUpdatingLabelVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getUpdatingLabelVisibility.getValue())
                        androidSafeUnboxViewModelOutputsUpdatingLabelVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsUpdatingLabelVisibilityGetValue);
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getUpdateInfoVisibility
                            viewModelOutputsUpdateInfoVisibility = viewModelOutputs.getUpdateInfoVisibility();
                        }
                        updateLiveDataRegistration(2, viewModelOutputsUpdateInfoVisibility);


                        if (viewModelOutputsUpdateInfoVisibility != null) {
                            // read viewModel.outputs.getUpdateInfoVisibility.getValue()
                            viewModelOutputsUpdateInfoVisibilityGetValue = viewModelOutputsUpdateInfoVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getUpdateInfoVisibility.getValue())
                        androidSafeUnboxViewModelOutputsUpdateInfoVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsUpdateInfoVisibilityGetValue);
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getUpdatingProgressVisibility
                            viewModelOutputsUpdatingProgressVisibility = viewModelOutputs.getUpdatingProgressVisibility();
                        }
                        updateLiveDataRegistration(3, viewModelOutputsUpdatingProgressVisibility);


                        if (viewModelOutputsUpdatingProgressVisibility != null) {
                            // read viewModel.outputs.getUpdatingProgressVisibility.getValue()
                            viewModelOutputsUpdatingProgressVisibilityGetValue = viewModelOutputsUpdatingProgressVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getUpdatingProgressVisibility.getValue())
                        androidSafeUnboxViewModelOutputsUpdatingProgressVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsUpdatingProgressVisibilityGetValue);
            }
            // A true battery value gives alpha 0.9 and an enabled button. A false or null value
            // unboxes to false and gives alpha 0.3 and a disabled button.
            if ((dirtyFlags & 0xc10L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.isBatterySufficient
                            viewModelOutputsIsBatterySufficient = viewModelOutputs.isBatterySufficient();
                        }
                        updateLiveDataRegistration(4, viewModelOutputsIsBatterySufficient);


                        if (viewModelOutputsIsBatterySufficient != null) {
                            // read viewModel.outputs.isBatterySufficient.getValue()
                            viewModelOutputsIsBatterySufficientGetValue = viewModelOutputsIsBatterySufficient.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.isBatterySufficient.getValue())
                        androidSafeUnboxViewModelOutputsIsBatterySufficientGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsIsBatterySufficientGetValue);

                if((dirtyFlags & 0xc10L) != 0) {
                    if(androidSafeUnboxViewModelOutputsIsBatterySufficientGetValue) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.isBatterySufficient.getValue()) ? 0.9f : 0.3f
                        bindingUpdateButtonEnabledFromIsBatterySufficient = ((androidSafeUnboxViewModelOutputsIsBatterySufficientGetValue) ? (0.9f) : (0.3f));
            }
            // The cancel button's visibility depends only on its own bit and the model or refresh
            // bits.
            if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getCancelButtonVisibility
                            viewModelOutputsCancelButtonVisibility = viewModelOutputs.getCancelButtonVisibility();
                        }
                        updateLiveDataRegistration(7, viewModelOutputsCancelButtonVisibility);


                        if (viewModelOutputsCancelButtonVisibility != null) {
                            // read viewModel.outputs.getCancelButtonVisibility.getValue()
                            viewModelOutputsCancelButtonVisibilityGetValue = viewModelOutputsCancelButtonVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getCancelButtonVisibility.getValue())
                        androidSafeUnboxViewModelOutputsCancelButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsCancelButtonVisibilityGetValue);
            }
            // 0xd00 is bit 0x100 plus 0xc00, and it drives the up-to-date label.
            if ((dirtyFlags & 0xd00L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getFirmwareUpToDateVisibility
                            viewModelOutputsFirmwareUpToDateVisibility = viewModelOutputs.getFirmwareUpToDateVisibility();
                        }
                        updateLiveDataRegistration(8, viewModelOutputsFirmwareUpToDateVisibility);


                        if (viewModelOutputsFirmwareUpToDateVisibility != null) {
                            // read viewModel.outputs.getFirmwareUpToDateVisibility.getValue()
                            viewModelOutputsFirmwareUpToDateVisibilityGetValue = viewModelOutputsFirmwareUpToDateVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getFirmwareUpToDateVisibility.getValue())
                        androidSafeUnboxViewModelOutputsFirmwareUpToDateVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsFirmwareUpToDateVisibilityGetValue);
            }
            // 0xe00 is bit 0x200 plus 0xc00, and it drives the update button's visibility.
            if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.getUpdateButtonVisibility
                            viewModelOutputsUpdateButtonVisibility = viewModelOutputs.getUpdateButtonVisibility();
                        }
                        updateLiveDataRegistration(9, viewModelOutputsUpdateButtonVisibility);


                        if (viewModelOutputsUpdateButtonVisibility != null) {
                            // read viewModel.outputs.getUpdateButtonVisibility.getValue()
                            viewModelOutputsUpdateButtonVisibilityGetValue = viewModelOutputsUpdateButtonVisibility.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getUpdateButtonVisibility.getValue())
                        androidSafeUnboxViewModelOutputsUpdateButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsUpdateButtonVisibilityGetValue);
            }
            // Listeners are rebuilt only when the model changes or on a full refresh. Value
            // changes never touch them.
            if ((dirtyFlags & 0xc00L) != 0) {



                        // When inputs is null, both locals stay null and the buttons below get
                        // null listeners. setValue likewise returns null for a null target.
                        if (viewModelInputs != null) {
                            // read viewModel.inputs::onUpdateButtonClicked
                            viewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                            // read viewModel.inputs::onCancelButtonClicked
                            viewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener = (((mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener).setValue(viewModelInputs));
                        }
            }
        }

        // View writes use the same masks as the reads, so a view is written only when one of its
        // inputs was re-read in this pass.
        if ((dirtyFlags & 0xc10L) != 0) {

            // setAlpha exists only from API 11. On older builds, only the enabled state is
            // applied.
            if (getBuildSdkInt() >= 11) {
                this.buttonUpdate.setAlpha(bindingUpdateButtonEnabledFromIsBatterySufficient);
            }
            this.buttonUpdate.setEnabled(androidSafeUnboxViewModelOutputsIsBatterySufficientGetValue);
        }
        // Both click listeners are set together, since both depend on the same inputs object.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.buttonUpdate.setOnClickListener(viewModelInputsOnUpdateButtonClickedAndroidViewViewOnClickListener);
            this.updateCancel.setOnClickListener(viewModelInputsOnCancelButtonClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.buttonUpdate.setVisibility(androidSafeUnboxViewModelOutputsUpdateButtonVisibilityGetValue);
        }
        // The background is set only under the full-refresh bit. It comes from a fixed drawable
        // and depends on no model value.
        if ((dirtyFlags & 0x800L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapterUtils.setBackground(this.mboundView0, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.hero_background));
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.mboundView6.setVisibility(androidSafeUnboxViewModelOutputsFirmwareUpToDateVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.progressText.setVisibility(androidSafeUnboxViewModelOutputsUpdatingLabelVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc61L) != 0) {

            // Passes the raw update state and progress, which may be null, plus the unboxed
            // stepped flag, to one adapter that builds the status text.
            com.bramevel.marshallbt.utils.BindingAdapterUtils.setOtaStatusText(this.progressText, viewModelOutputsGetUpdateStateGetValue, viewModelOutputsFirmwareUpdateProgressGetValue, needsSteppedOtaValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.updateCancel.setVisibility(androidSafeUnboxViewModelOutputsCancelButtonVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.updateInfoText.setVisibility(androidSafeUnboxViewModelOutputsUpdateInfoVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.updateProgress.setVisibility(androidSafeUnboxViewModelOutputsUpdatingProgressVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The inputs object that clicks are forwarded to. It is replaced on each model change.
         */
        private com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Inputs value;
        /**
         * Returns null for a null target, so the caller's expression yields a null listener.
         * Otherwise the same instance is returned with its new target.
         */
        public OnClickListenerImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // This listener is attached to a view only when setValue returned it, so value is
            // non-null at that point.
            this.value.onUpdateButtonClicked(arg0); 
        }
    }
    /**
     * Works like OnClickListenerImpl but forwards to onCancelButtonClicked and is attached to the
     * cancel button.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Inputs value;
        public OnClickListenerImpl1 setValue(com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onCancelButtonClicked(arg0); 
        }
    }
}
