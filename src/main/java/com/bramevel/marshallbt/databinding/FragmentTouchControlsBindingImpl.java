/*
 * Binds the touch-controls settings screen to a TouchControlsViewModel.Body. The view model
 * supplies a listener, two LiveData outputs (an image and an enabled flag) and a
 * customActionSupported LiveData, and this binding pushes them into a switch, an image, a section
 * text and an included custom-actions layout. Pending work is tracked as bits in mDirtyFlags:
 * LiveData observers set bits through onFieldChange, and setViewModel and invalidateAll set their
 * own. executeBindings takes and clears those bits in one locked step, then refreshes only the
 * views the bits cover. The included custom-actions binding shares the lifecycle owner, the
 * invalidation and the pending check, and it is executed at the end of each pass.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class FragmentTouchControlsBindingImpl extends FragmentTouchControlsBinding {

    /**
     * Declares that the ConstraintLayout in binding slot 1 includes the custom_actions layout,
     * whose binding lands in slot 5; the size 7 matches the seven slots given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located only by id: the description text goes to slot 6, which is handed to the base
     * class, and nothing in executeBindings writes to it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"custom_actions"
                }, new int[]{5}, new int[]{com.bramevel.marshallbt.R.layout.custom_actions});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.touch_controls_description, 6);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * One listener object kept across passes and re-pointed at the current model's listener, so a
     * rebind does not allocate a new one.
     */
    private OnCheckedChangeListenerImpl mViewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x20.
     * Bits: 0x1 image LiveData, 0x2 enabled LiveData, 0x4 customActionSupported, 0x8 included
     * section, 0x10 view model, 0x20 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentTouchControlsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills seven slots: 0 ScrollView, 1 ConstraintLayout, 2
        // image, 3 section text, 4 switch, 5 included binding, 6 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTouchControlsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local slots, ids 0 to 3, which onFieldChange and
        // updateLiveDataRegistration index by.
        super(bindingComponent, root, 4
                , (com.bramevel.marshallbt.databinding.TouchControlsBinding2) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.SwitchCompat) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags on the bound views are cleared after mapping, and setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.touchControlsSwitch.setTag(null);
        this.touchImage.setTag(null);
        this.touchSection.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; no view shows model data until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x20 lies inside every mask tested in executeBindings
            // (0x30, 0x33, 0x31, 0x32, 0x34), so this one bit forces a full refresh.
            mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, because its views are refreshed by
        // executeBindingsOn at the end of this binding's pass.
        customActionsSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (customActionsSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 10 is accepted. Any other id changes nothing and returns false, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 makes the next pass re-read the listener, the outputs and customActionSupported
            // from the new model; a null model resets them to null, false and GONE.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers start and stop with
        // this screen.
        customActionsSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // image, 1 enabled, 2 customActionSupported, and 3 is the included section. Returning true
        // asks the base class to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOutputsDeviceImageResourceId((androidx.lifecycle.LiveData<com.bramevel.marshallbt.repository.image.ImageSource>) object, fieldId);
            case 1:
                return onChangeViewModelOutputsNotifyTouchControlsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCustomActionSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeCustomActionsSection((com.bramevel.marshallbt.databinding.TouchControlsBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsDeviceImageResourceId(androidx.lifecycle.LiveData<com.bramevel.marshallbt.repository.image.ImageSource> ViewModelOutputsDeviceImageResourceId, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutputsNotifyTouchControlsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyTouchControlsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomActionSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCustomActionSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomActionsSection(com.bramevel.marshallbt.databinding.TouchControlsBinding2 CustomActionsSection, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a LiveData change that arrives while
        // this pass runs sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.repository.image.ImageSource ViewModelOutputsDeviceImageResourceIdGet = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body viewModel = mViewModel;
        boolean ViewModelOutputsNotifyTouchControlsEnabledGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCustomActionSupported = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener viewModelInputs = null;
        int viewVISIBLEViewModelCustomActionSupportedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.bramevel.marshallbt.repository.image.ImageSource> viewModelOutputsDeviceImageResourceId = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOutputsNotifyTouchControlsEnabled = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsStateSource viewModelOutputs = null;
        boolean viewModelCustomActionSupportedBoolean = false;

        OnCheckedChangeListenerImpl viewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;

        // 0x30 means the model was replaced or everything was invalidated; only then is the
        // listener re-read and re-attached.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.inputs
                    viewModelInputs = viewModel.getListener();
                }


                if (viewModelInputs != null) {
                    // read (viewModel.inputs).onTouchControlsSwitched(((android.widget.CompoundButton) null, false))
                    if (mViewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                        mViewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                    }
                    // setValue returns null when the model has no listener, so setListeners below
                    // then removes the switch's listener.
                    viewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener = mViewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(viewModelInputs);
                }
        }
        // 0x33 covers both outputs LiveData plus model changes, so getDeviceSettings is read once
        // and shared by the two inner branches.
        if ((dirtyFlags & 0x33L) != 0) {



                if (viewModel != null) {
                    // read viewModel.outputs
                    viewModelOutputs = viewModel.getDeviceSettings();
                }


                if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.deviceImageResourceId
                        viewModelOutputsDeviceImageResourceId = viewModelOutputs.getTouchControlsImage();
                    }
                    // Moves observation in slot 0 to whatever LiveData the model now returns;
                    // passing null drops the previous registration.
                    updateLiveDataRegistration(0, viewModelOutputsDeviceImageResourceId);


                    if (viewModelOutputsDeviceImageResourceId != null) {
                        // read viewModel.outputs.deviceImageResourceId.getValue()
                        ViewModelOutputsDeviceImageResourceIdGet = viewModelOutputsDeviceImageResourceId.getValue();
                    }
                }
                // Example: the enabled LiveData emits, onFieldChange sets 0x2, and dirtyFlags is
                // 0x2. The masks 0x33 and 0x32 match, so the switch is re-checked, while 0x31,
                // 0x30 and 0x34 do not match, so the image, listener and visibility stay as they
                // are.
                if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.notifyTouchControlsEnabled
                        viewModelOutputsNotifyTouchControlsEnabled = viewModelOutputs.getTouchControlsEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelOutputsNotifyTouchControlsEnabled);


                    if (viewModelOutputsNotifyTouchControlsEnabled != null) {
                        // read viewModel.outputs.notifyTouchControlsEnabled.getValue()
                        ViewModelOutputsNotifyTouchControlsEnabledGet = ViewDataBinding.safeUnbox(viewModelOutputsNotifyTouchControlsEnabled.getValue());
                    }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.customActionSupported
                    viewModelCustomActionSupported = viewModel.isAnyActionAvailable();
                }
                // Slot 2 follows the model's current customActionSupported LiveData, and a null
                // model unregisters it.
                updateLiveDataRegistration(2, viewModelCustomActionSupported);


                if (viewModelCustomActionSupported != null) {
                    // read viewModel.customActionSupported.getValue()
                    viewModelCustomActionSupportedBoolean = ViewDataBinding.safeUnbox(viewModelCustomActionSupported.getValue());
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    if(viewModelCustomActionSupportedBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModelCustomActionSupported.getValue() ? View.VISIBLE : View.GONE
                viewVISIBLEViewModelCustomActionSupportedViewVISIBLEViewGONE = (viewModelCustomActionSupportedBoolean) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x30L) != 0) {

            // setBody hands the same model to the included custom-actions layout.
            this.customActionsSection.setBody(viewModel);
            // The listener is attached before the checked state is set later in the same pass, so
            // a state change applied below also reaches the model's listener.
            CompoundButtonBindingAdapter.setListeners(this.touchControlsSwitch, viewModelInputsOnTouchControlsSwitchedAndroidWidgetCompoundButtonOnCheckedChangeListener, (InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.customActionsSection.getRoot().setVisibility(viewVISIBLEViewModelCustomActionSupportedViewVISIBLEViewGONE);
            this.touchImage.setVisibility(viewVISIBLEViewModelCustomActionSupportedViewVISIBLEViewGONE);
            this.touchSection.setVisibility(viewVISIBLEViewModelCustomActionSupportedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.touchControlsSwitch, ViewModelOutputsNotifyTouchControlsEnabledGet);
        }
        // A null image is skipped, so the picture loaded earlier stays in place rather than being
        // cleared.
        if ((dirtyFlags & 0x31L) != 0 && ViewModelOutputsDeviceImageResourceIdGet != null) {

            com.bramevel.marshallbt.utils.extensions.ImageExtensionKt.loadImage(this.touchImage, ViewModelOutputsDeviceImageResourceIdGet, false);
        }
        // Runs the included binding's pending work after setBody and the visibility change, so it
        // binds against the current model.
        executeBindingsOn(customActionsSection);
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener value;
        /**
         * Returns this only when a listener is present, which lets the caller pass null to
         * setListeners when the model has none.
         */
        public OnCheckedChangeListenerImpl setValue(com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards every toggle. value is non-null whenever this object is attached, because
            // setValue returns null otherwise.
            this.value.onTouchControlsChanged(arg0, arg1);
        }
    }
}
