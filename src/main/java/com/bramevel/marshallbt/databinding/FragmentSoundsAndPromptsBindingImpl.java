/*
 * Keeps a constraint-layout screen with one text view and four switches in step with a view
 * model's five boolean LiveData outputs, and sends switch toggles back to the view model's inputs.
 * Every change source sets a bit in mDirtyFlags under a lock: setViewModel sets 0x20,
 * invalidateAll sets 0x40, and each observed LiveData slot sets 0x1 to 0x10 through onFieldChange.
 * A later executeBindings takes a snapshot of the bits and clears them. It re-reads only the
 * outputs whose masks match and re-registers their observers, then applies checked states,
 * visibilities and listeners. Four static listener classes each hold the current inputs object and
 * forward one switch's toggles to it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.bramevel.marshallbt.BR;

public class FragmentSoundsAndPromptsBindingImpl extends FragmentSoundsAndPromptsBinding  {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is bound by id alone, so mapBindings finds all six views through the tags the
        // layout puts on them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl mViewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Together with the field above, these hold one listener per switch. executeBindings creates
     * each listener the first time and reuses it on later rebinds. The class suffixes do not
     * follow field order: OnCheckedChangeListenerImpl serves touch controls, Impl1 wear, Impl2
     * sound mode and Impl3 alerts.
     */
    private com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl2 mViewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl1 mViewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl3 mViewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;

    public FragmentSoundsAndPromptsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for 6 views under root: the root layout at index 0 and five bound
        // children at indices 1 to 5. The private constructor below casts them by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSoundsAndPromptsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observable local fields. It matches the slots 0 to 4
        // that onFieldChange dispatches on and that executeBindings registers.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        // Clears the marker tags once mapBindings has found the views, so the tags do not stay on
        // the inflated views.
        this.interactionSoundDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.soundsSwitchInteractionSounds.setTag(null);
        this.soundsSwitchSoundMode.setTag(null);
        this.soundsSwitchTouchControls.setTag(null);
        this.soundsSwitchWear.setTag(null);
        // Links root to this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reads every output and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here because bit 0x40 is part of every mask tested
                // in executeBindings, so it alone forces a full rebind.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from when any change sets a bit until executeBindings clears the flags. The
        // lock makes the check agree with writers on other threads.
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
        // Id 10 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id is ignored and returns false, so the caller can tell that the variable does not
        // belong to this layout.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Body ViewModel) {
        // A null view model is accepted. executeBindings then treats every output as false and
        // detaches the switch listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every mask, so a new view model makes all five outputs and all
            // four listeners be read again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        // Schedules executeBindings instead of running it here, so several changes made close
        // together are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 sound mode, 1 touch controls,
        // 2 alerts, 3 wear, 4 simple interaction sounds. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsNotifySoundModeSoundEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsNotifyTouchControlsSoundEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsNotifyAlertsSoundEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOutputsNotifyWearSoundEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelOutputsNotifySimpleInteractionSounds((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNotifySoundModeSoundEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifySoundModeSoundEnabled, int fieldId) {
        // LiveData changes arrive with fieldId BR._all. Only those set bit 0x1. Any other id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNotifyTouchControlsSoundEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyTouchControlsSoundEnabled, int fieldId) {
        // Bit 0x2 is tested only by mask 0x62, so this change refreshes just the touch controls
        // switch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNotifyAlertsSoundEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyAlertsSoundEnabled, int fieldId) {
        // Bit 0x4 is tested by mask 0x64, which drives the checked state of the interaction sounds
        // switch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNotifyWearSoundEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyWearSoundEnabled, int fieldId) {
        // Bit 0x8 is tested by mask 0x68 and refreshes only the wear switch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNotifySimpleInteractionSounds(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifySimpleInteractionSounds, int fieldId) {
        // Bit 0x10 is tested by mask 0x70 and recomputes the visibility of all five bound views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step. A change that arrives while bindings
        // run sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the view model or an output is missing: false for checked
        // states and 0, which equals View.VISIBLE, for visibilities.
        int viewModelVisibleInteractionSound = 0;
        boolean viewModelOutputsNotifyTouchControlsSoundEnabledGetValue = false;
        boolean viewModelOutputsNotifySimpleInteractionSoundsGetValue = false;
        boolean viewModelOutputsNotifySoundModeSoundEnabledGetValue = false;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Body viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifySoundModeSoundEnabled = null;
        boolean viewModelOutputsNotifyAlertsSoundEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifyWearSoundEnabled = null;
        com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl viewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Outputs viewModelOutputs = null;
        boolean viewModelOutputsNotifyWearSoundEnabledGetValue = false;
        com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl3 viewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifySimpleInteractionSounds = null;
        com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl2 viewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl1 viewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifyTouchControlsSoundEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifyAlertsSoundEnabled = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs viewModelInputs = null;
        int viewModelInvisibleInteractionSound = 0;

        // 0x7f covers bits 0 to 6, so this block runs whenever any source changed.
        if ((dirtyFlags & 0x7fL) != 0) {


                // With a null view model, outputs stays null. Each LiveData local then stays null,
                // its observer slot is cleared and its value reads as false.
                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.getOutputs();
                }


                // For example, if only the sound mode LiveData fired, dirtyFlags is 0x1. 0x1 &
                // 0x61 is non-zero, so this block re-reads the value and later sets the sound mode
                // switch. 0x1 & 0x60 is 0, so the listeners are left as they are.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.notifySoundModeSoundEnabled
                            viewModelOutputsNotifySoundModeSoundEnabled = viewModelOutputs.getNotifySoundModeSoundEnabled();
                        }
                        // This is done even when the LiveData is null: passing null drops any
                        // observer left from an earlier view model in slot 0.
                        updateLiveDataRegistration(0, viewModelOutputsNotifySoundModeSoundEnabled);


                        if (viewModelOutputsNotifySoundModeSoundEnabled != null) {
                            // read viewModel.outputs.notifySoundModeSoundEnabled.getValue()
                            viewModelOutputsNotifySoundModeSoundEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifySoundModeSoundEnabled.getValue());
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.notifyTouchControlsSoundEnabled
                            viewModelOutputsNotifyTouchControlsSoundEnabled = viewModelOutputs.getNotifyTouchControlsSoundEnabled();
                        }
                        // Slot 1 observer; the same null handling as slot 0 applies.
                        updateLiveDataRegistration(1, viewModelOutputsNotifyTouchControlsSoundEnabled);


                        if (viewModelOutputsNotifyTouchControlsSoundEnabled != null) {
                            // read viewModel.outputs.notifyTouchControlsSoundEnabled.getValue()
                            viewModelOutputsNotifyTouchControlsSoundEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifyTouchControlsSoundEnabled.getValue());
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.notifyAlertsSoundEnabled
                            viewModelOutputsNotifyAlertsSoundEnabled = viewModelOutputs.getNotifyAlertsSoundEnabled();
                        }
                        // The alerts value read here later sets the checked state of the
                        // interaction sounds switch.
                        updateLiveDataRegistration(2, viewModelOutputsNotifyAlertsSoundEnabled);


                        if (viewModelOutputsNotifyAlertsSoundEnabled != null) {
                            // read viewModel.outputs.notifyAlertsSoundEnabled.getValue()
                            viewModelOutputsNotifyAlertsSoundEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifyAlertsSoundEnabled.getValue());
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.notifyWearSoundEnabled
                            viewModelOutputsNotifyWearSoundEnabled = viewModelOutputs.getNotifyWearSoundEnabled();
                        }
                        // Slot 3 observer for the wear output.
                        updateLiveDataRegistration(3, viewModelOutputsNotifyWearSoundEnabled);


                        if (viewModelOutputsNotifyWearSoundEnabled != null) {
                            // read viewModel.outputs.notifyWearSoundEnabled.getValue()
                            viewModelOutputsNotifyWearSoundEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifyWearSoundEnabled.getValue());
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModelOutputs != null) {
                            // read viewModel.outputs.notifySimpleInteractionSounds
                            viewModelOutputsNotifySimpleInteractionSounds = viewModelOutputs.getNotifySimpleInteractionSounds();
                        }
                        // Slot 4 observer. Its value decides visibility rather than a checked
                        // state.
                        updateLiveDataRegistration(4, viewModelOutputsNotifySimpleInteractionSounds);


                        if (viewModelOutputsNotifySimpleInteractionSounds != null) {
                            // read viewModel.outputs.notifySimpleInteractionSounds.getValue()
                            viewModelOutputsNotifySimpleInteractionSoundsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsNotifySimpleInteractionSounds.getValue());
                        }
                    // Records, in the local copy of the flags only, which branch of the visibility
                    // choice was taken, using bits 7 to 10 from the flag mapping.
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelOutputsNotifySimpleInteractionSoundsGetValue) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModelOutputsNotifySimpleInteractionSoundsGetValue ? View.GONE : View.VISIBLE
                        viewModelVisibleInteractionSound = ((viewModelOutputsNotifySimpleInteractionSoundsGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModelOutputsNotifySimpleInteractionSoundsGetValue ? View.VISIBLE : View.GONE
                        viewModelInvisibleInteractionSound = ((viewModelOutputsNotifySimpleInteractionSoundsGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // Mask 0x60 holds only the view-model and invalidate-all bits. Listeners are
                // rebuilt when the view model is replaced, not when an output changes.
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inputs
                            viewModelInputs = viewModel.getInputs();
                        }

                        // Creates the listener on first use, then points it at the current inputs.
                        // Because this runs only when inputs is non-null, setValue always returns
                        // the listener here.
                        if (viewModelInputs != null) {
                            // read viewModel.inputs::onTouchControlsSwitched
                            viewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl()) : mViewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                        }

                        if (viewModelInputs != null) {
                            // read viewModel.inputs::onWearSwitched
                            viewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl1()) : mViewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                        }

                        if (viewModelInputs != null) {
                            // read viewModel.inputs::onSoundModeSwitched
                            viewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl2()) : mViewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                        }

                        if (viewModelInputs != null) {
                            // read viewModel.inputs::onAlertsSwitched
                            viewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl3()) : mViewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                        }
                }
        }
        // Visibility is applied only under the same mask that computed it. Otherwise the default 0
        // values would overwrite the current visibility.
        if ((dirtyFlags & 0x70L) != 0) {

            this.interactionSoundDescription.setVisibility(viewModelInvisibleInteractionSound);
            this.soundsSwitchInteractionSounds.setVisibility(viewModelInvisibleInteractionSound);
            this.soundsSwitchSoundMode.setVisibility(viewModelVisibleInteractionSound);
            this.soundsSwitchTouchControls.setVisibility(viewModelVisibleInteractionSound);
            this.soundsSwitchWear.setVisibility(viewModelVisibleInteractionSound);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The interaction sounds switch shows the alerts output, and its listener below calls
            // onAlertsSwitched.
            CompoundButtonBindingAdapter.setChecked(this.soundsSwitchInteractionSounds, viewModelOutputsNotifyAlertsSoundEnabledGetValue);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Local copies of the view and the four listeners passed to setListeners below.
            androidx.appcompat.widget.SwitchCompat soundsSwitchInteractionSounds = this.soundsSwitchInteractionSounds;
            com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl3 viewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1 = viewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
            // No inverse listener is given, so the switches' checked state is not written back
            // through two-way binding. Changes reach the view model only through the four
            // listeners.
            androidx.databinding.InverseBindingListener switchCompatcheckedAttrChanged = ((androidx.databinding.InverseBindingListener)(null));
            com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl2 viewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1 = viewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
            com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl viewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1 = viewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
            com.bramevel.marshallbt.databinding.FragmentSoundsAndPromptsBindingImpl.OnCheckedChangeListenerImpl1 viewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1 = viewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;

            // When inputs was null, these listeners are null and the call removes any listener on
            // the switch. Toggles then reach nothing.
            CompoundButtonBindingAdapter.setListeners(soundsSwitchInteractionSounds, viewModelOnAlertsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1, switchCompatcheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.soundsSwitchSoundMode, viewModelOnSoundModeSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1, switchCompatcheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.soundsSwitchTouchControls, viewModelOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1, switchCompatcheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.soundsSwitchWear, viewModelOnWearSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener_1, switchCompatcheckedAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The sound mode switch follows notifySoundModeSoundEnabled, re-applied on bit 0x1 or
            // on a view model change.
            CompoundButtonBindingAdapter.setChecked(this.soundsSwitchSoundMode, viewModelOutputsNotifySoundModeSoundEnabledGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The touch controls switch follows notifyTouchControlsSoundEnabled under mask 0x62.
            CompoundButtonBindingAdapter.setChecked(this.soundsSwitchTouchControls, viewModelOutputsNotifyTouchControlsSoundEnabledGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The wear switch follows notifyWearSoundEnabled under mask 0x68.
            CompoundButtonBindingAdapter.setChecked(this.soundsSwitchWear, viewModelOutputsNotifyWearSoundEnabledGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl3 implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Holds the inputs object that onCheckedChanged forwards alerts toggles to.
         * executeBindings replaces it through setValue on each view-model rebind.
         */
        private com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value;
        public OnCheckedChangeListenerImpl3 setValue(com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value) {
            this.value = value;
            // Returning null for null inputs lets a caller pass the result straight to
            // setListeners and get no listener at all.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) { 
            // Relies on value being non-null, which holds because only a non-null setValue result
            // is ever attached to a switch.
            this.value.onAlertsSwitched(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl2 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value;
        public OnCheckedChangeListenerImpl2 setValue(com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value) {
            this.value = value;
            // Same contract as the alerts listener: null inputs yields no listener.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) { 
            // Forwards the sound mode switch's view and new checked state unchanged.
            this.value.onSoundModeSwitched(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value;
        public OnCheckedChangeListenerImpl1 setValue(com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) { 
            // Forwards the wear switch's view and new checked state unchanged.
            this.value.onWearSwitched(arg0, arg1); 
        }
    }
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value;
        public OnCheckedChangeListenerImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.SoundsAndPromptsViewModel.Inputs value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) { 
            // Forwards the touch controls switch's view and new checked state unchanged.
            this.value.onTouchControlsSwitched(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.notifySoundModeSoundEnabled
        flag 1 (0x2L): viewModel.outputs.notifyTouchControlsSoundEnabled
        flag 2 (0x4L): viewModel.outputs.notifyAlertsSoundEnabled
        flag 3 (0x8L): viewModel.outputs.notifyWearSoundEnabled
        flag 4 (0x10L): viewModel.outputs.notifySimpleInteractionSounds
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.outputs.notifySimpleInteractionSounds.getValue() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.outputs.notifySimpleInteractionSounds.getValue() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.outputs.notifySimpleInteractionSounds.getValue() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.outputs.notifySimpleInteractionSounds.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
