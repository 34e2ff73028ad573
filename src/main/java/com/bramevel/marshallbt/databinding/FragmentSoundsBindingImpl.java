/*
 * Connects a layout with two switches to a sounds view model: each switch shows a checked state
 * taken from an observed LiveData output, the media-control switch is shown or removed by a third
 * output, and toggles are passed back to the view model's inputs. setViewModel and onFieldChange
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits, reads just the outputs they call for, and writes the results to the views. Every read or
 * write of mDirtyFlags after construction happens inside synchronized(this).
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class FragmentSoundsBindingImpl extends FragmentSoundsBinding  {

    /**
     * Both tables are null because there are no included layouts and no views bound by id alone,
     * so mapBindings finds views only through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnCheckedChangeListenerImpl mViewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Both listener objects are created on first need in executeBindings and then reused, with
     * only their target inputs swapped on each rebind.
     */
    private OnCheckedChangeListenerImpl1 mViewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the three tagged views into an array where index 0 is the root layout,
     * 1 the power switch and 2 the media switch. Until invalidateAll runs, mDirtyFlags starts at
     * -1L, so every bit reads as pending.
     */
    public FragmentSoundsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSoundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 is the number of observable fields, matching LiveData ids 0 to 2 in
        // onFieldChange. bindings[2] and bindings[1] map to the media and power switches, in the
        // parent constructor's parameter order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags once the views are mapped leaves each view's tag null;
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.soundsSwitchMedia.setTag(null);
        this.soundsSwitchPower.setTag(null);
        setRootTag(root);
        // This schedules the first full bind, so views show view-model state even before any
        // LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x19, 0x1a, 0x1c and 0x18), so
                // one pass with this bit rereads every output and rewrites every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1L before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 10 is accepted, the same id setViewModel passes to notifyPropertyChanged. Other
        // ids return false and ignore the object. A non-null object of the wrong type fails the
        // cast with ClassCastException.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Body ViewModel) {
        // Bit 0x8 is in every mask, so a new view model re-registers all three LiveData observers
        // and rebuilds both listeners. With null, every output reads false, the media switch
        // becomes GONE and both switches lose their listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match those given to updateLiveDataRegistration: 0 is power-sound enabled,
        // 1 is media-control supported and 2 is media-control enabled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOutputsIsPowerSoundEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOutputsIsMediaControlSoundSupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOutputsIsMediaControlSoundEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsIsPowerSoundEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOutputsIsPowerSoundEnabled, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty. For example, when the power
        // LiveData emits, bit 0x1 is set; in executeBindings only mask 0x19 matches, so just the
        // power switch's checked state is rewritten.
        if (fieldId == com.bramevel.marshallbt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsIsMediaControlSoundSupported(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsIsMediaControlSoundSupported, int fieldId) {
        if (fieldId == com.bramevel.marshallbt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsIsMediaControlSoundEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOutputsIsMediaControlSoundEnabled, int fieldId) {
        if (fieldId == com.bramevel.marshallbt.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1, 0x2 and 0x4 are the three LiveData outputs, 0x8 is the view model and 0x10
     * is invalidate-all. Values are read in the first phase and applied to the views after the
     * batch.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a change that arrives during this
            // pass sets fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOutputsIsPowerSoundEnabledGetValue = false;
        int viewModelOutputsIsMediaControlSoundSupportedViewVISIBLEViewGONE = 0;
        boolean viewModelOutputsIsMediaControlSoundSupported = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsIsMediaControlSoundSupported1 = null;
        boolean viewModelOutputsIsMediaControlSoundEnabledGetValue = false;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Body viewModel = mViewModel;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Outputs viewModelOutputs = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOutputsIsPowerSoundEnabled = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Inputs viewModelInputs = null;
        OnCheckedChangeListenerImpl viewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        OnCheckedChangeListenerImpl1 viewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelOutputsIsMediaControlSoundEnabled = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // outputs is read once and shared by every branch; if the view model is null it
                // stays null and every value falls back to false.
                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.outputs;
                }

            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.isPowerSoundEnabled
                        viewModelOutputsIsPowerSoundEnabled = viewModelOutputs.isPowerSoundEnabled();
                    }
                    // Re-registering under id 0 moves the observer to whichever LiveData the
                    // outputs now supply, or drops it when there is none. safeUnbox turns a
                    // missing or null value into false.
                    updateLiveDataRegistration(0, viewModelOutputsIsPowerSoundEnabled);


                    // read viewModel.outputs.isPowerSoundEnabled.getValue()
                    viewModelOutputsIsPowerSoundEnabledGetValue = ViewDataBinding.safeUnbox(viewModelOutputsIsPowerSoundEnabled != null ? viewModelOutputsIsPowerSoundEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.isMediaControlSoundSupported
                        viewModelOutputsIsMediaControlSoundSupported1 = viewModelOutputs.isMediaControlSoundSupported();
                    }
                    updateLiveDataRegistration(1, viewModelOutputsIsMediaControlSoundSupported1);


                    // read viewModel.outputs.isMediaControlSoundSupported.getValue()
                    viewModelOutputsIsMediaControlSoundSupported = ViewDataBinding.safeUnbox(viewModelOutputsIsMediaControlSoundSupported1 != null ? viewModelOutputsIsMediaControlSoundSupported1.getValue() : null);
                if((dirtyFlags & 0x1aL) != 0) {
                    // A false or missing support flag gives GONE, which also removes the switch
                    // from layout rather than only hiding it.
                    if(viewModelOutputsIsMediaControlSoundSupported) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.outputs.isMediaControlSoundSupported ? View.VISIBLE : View.GONE
                    viewModelOutputsIsMediaControlSoundSupportedViewVISIBLEViewGONE = ((viewModelOutputsIsMediaControlSoundSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.isMediaControlSoundEnabled
                        viewModelOutputsIsMediaControlSoundEnabled = viewModelOutputs.isMediaControlSoundEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelOutputsIsMediaControlSoundEnabled);


                    // read viewModel.outputs.isMediaControlSoundEnabled.getValue()
                    viewModelOutputsIsMediaControlSoundEnabledGetValue = ViewDataBinding.safeUnbox(viewModelOutputsIsMediaControlSoundEnabled != null ? viewModelOutputsIsMediaControlSoundEnabled.getValue() : null);
            }
            // Inputs are not observed, so listeners are rebuilt only when the view model is set or
            // everything is invalidated (0x18).
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.inputs
                        viewModelInputs = viewModel.inputs;
                    }


                    // Inside this branch setValue always gets non-null inputs and returns the
                    // cached listener; when inputs are null the locals stay null.
                    if (viewModelInputs != null) {
                        // read viewModel.inputs::onPowerSwitched
                        viewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mViewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                        // read viewModel.inputs::onMediaControlSwitched
                        viewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mViewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mViewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl1()) : mViewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener).setValue(viewModelInputs));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each view is written only if its mask matched above; otherwise the default local
            // values would overwrite the views.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundsSwitchMedia, viewModelOutputsIsMediaControlSoundEnabledGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.soundsSwitchMedia.setVisibility(viewModelOutputsIsMediaControlSoundSupportedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With no inverse listener, the switch reports only to the view-model inputs; a null
            // listener detaches the previous one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.soundsSwitchMedia, viewModelInputsOnMediaControlSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener, (InverseBindingListener) null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.soundsSwitchPower, viewModelInputsOnPowerSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.soundsSwitchPower, viewModelOutputsIsPowerSoundEnabledGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Holds the inputs given by setValue and forwards each toggle of the power switch, with
         * the button and its new checked state, to onPowerSwitched.
         */
        private com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Inputs value;
        public OnCheckedChangeListenerImpl setValue(com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Inputs value) {
            this.value = value;
            // Returning null for null inputs lets the caller install no listener instead of one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) { 
                this.value.onPowerSwitched(arg0, arg1); 
                 
        }
    }
    /**
     * Same pattern as the power listener, but forwards toggles of the media switch to
     * onMediaControlSwitched.
     */
    public static class OnCheckedChangeListenerImpl1 implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Inputs value;
        public OnCheckedChangeListenerImpl1 setValue(com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel.Inputs value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) { 
                this.value.onMediaControlSwitched(arg0, arg1); 
                 
        }
    }
}
