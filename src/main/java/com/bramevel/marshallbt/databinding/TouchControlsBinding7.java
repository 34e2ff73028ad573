/*
 * Connects the touch-controls screen to a TouchControlsViewModel.Body. A switch mirrors whether
 * touch controls are enabled and reports toggles to the model's listener, and a section is shown
 * or hidden depending on whether any custom action is available. setBody and the two observed
 * LiveData values each set a dirty bit, and executeBindings snapshots the bits and recomputes only
 * the view properties whose mask includes one of them. The two LiveData sources sit in
 * registration slots 0 and 1, which is why the superclass is given a local field count of 2.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class TouchControlsBinding7 extends TouchControlsBinding6  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the description text is found by id, at slot 3; slots 0 to 2 come from binding
        // tags.
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.touch_controls_description, 3);
    }

    /**
     * Created once, on first need, and then reused, with its target listener swapped in on each
     * pass that rebinds the body.
     */
    private com.bramevel.marshallbt.databinding.TouchControlsBinding7.TouchControlsCheckedListener mCheckedListener;

    // bit 0: custom action supported, bit 1: touch controls enabled, bit 2: body, bit 3: invalidate all
    private long mDirtyFlags = -1L;

    public TouchControlsBinding7(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TouchControlsBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two LiveData slots used by updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.customActionToggleLayout.setTag(null);
        this.touchControlsSwitch.setTag(null);
        this.touchSection.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable 19 is the Body; other ids return false, and a value of another type throws
        // ClassCastException.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body Body) {
        this.mBody = Body;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 19 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in every mask tested in executeBindings, so a full invalidation
                // recomputes the listener, the checked state and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomActionSupported((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTouchControlsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCustomActionSupported(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCustomActionSupported, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTouchControlsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOutputsNotifyTouchControlsEnabled, int fieldId) {
        // Same pattern for slot 1; its bit routes the next pass to the checked-state step alone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTouchControlsEnabled = null;
        int viewModelCustomActionSupportedViewVISIBLEViewGONE = 0;
        boolean viewModelCustomActionSupportedBoxingGetValue = false;
        // The body is snapshotted so the whole pass works on one object even if setBody runs
        // meanwhile.
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.Body viewModel = mBody;
        java.lang.Boolean viewModelCustomActionSupportedGetValue = null;
        boolean viewModelTouchControlsEnabledBoxingGetValue = false;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener viewModelTouchControlsListener = null;
        com.bramevel.marshallbt.databinding.TouchControlsBinding7.TouchControlsCheckedListener checkedListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCustomActionSupported = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsStateSource viewModelOutputs = null;
        // 0xf is the union of all four bits; with none of them set, the pass writes nothing.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc covers the body and invalidate-all bits, because a new body may bring a new
            // listener. If the body or its listener is null, checkedListener stays null and the
            // switch is left with no listener.
            if ((dirtyFlags & 0xcL) != 0) {
                    viewModelTouchControlsListener = ((viewModel != null) ? viewModel.getListener() : null);
                if (viewModelTouchControlsListener != null) {
                        if ((mCheckedListener) == null) {
                            mCheckedListener = new com.bramevel.marshallbt.databinding.TouchControlsBinding7.TouchControlsCheckedListener();
                        }
                        // updateListener returns the same reused instance, now pointing at the new
                        // listener.
                        checkedListener = mCheckedListener.updateListener(viewModelTouchControlsListener);
                }
                else {
                        checkedListener = null;
                }
            }
            // 0xd adds the custom-action bit. For example, a LiveData update in slot 0 gives
            // dirtyFlags 0x1, and 0x1 & 0xd is nonzero, so visibility is recomputed while the 0xc
            // and 0xe steps are skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    viewModelCustomActionSupported = ((viewModel != null) ? viewModel.isAnyActionAvailable() : null);
                    // Re-registering slot 0 moves observation to the current LiveData, or drops it
                    // when that LiveData is null.
                    updateLiveDataRegistration(0, viewModelCustomActionSupported);
                    viewModelCustomActionSupportedGetValue = (viewModelCustomActionSupported != null) ? viewModelCustomActionSupported.getValue() : null;
                    // safeUnbox turns a null Boolean into false, so a missing body, LiveData or
                    // value hides the section.
                    viewModelCustomActionSupportedBoxingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCustomActionSupportedGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelCustomActionSupportedBoxingGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // True maps to VISIBLE and false to GONE, so the section takes no layout space
                    // when hidden.
                    viewModelCustomActionSupportedViewVISIBLEViewGONE = ((viewModelCustomActionSupportedBoxingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    // The touch-enabled state comes through getDeviceSettings; if that returns
                    // null, the LiveData stays null and the switch is set unchecked.
                    viewModelOutputs = ((viewModel != null) ? viewModel.getDeviceSettings() : null);
                if(viewModelOutputs != null) {
                        viewModelTouchControlsEnabled = viewModelOutputs.getTouchControlsEnabled();
                }
                    updateLiveDataRegistration(1, viewModelTouchControlsEnabled);
                    viewModelTouchControlsEnabledBoxingGetValue = androidx.databinding.ViewDataBinding.safeUnbox((viewModelTouchControlsEnabled != null) ? viewModelTouchControlsEnabled.getValue() : null);
            }
        }
        // Each write is guarded by the same mask that computed its value, so a step that was
        // skipped never writes its default.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.touchControlsSwitch, viewModelTouchControlsEnabledBoxingGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.touchControlsSwitch, checkedListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.touchSection.setVisibility(viewModelCustomActionSupportedViewVISIBLEViewGONE);
        }
    }
    /**
     * Adapts CompoundButton check changes to the view model's TouchControlsListener.
     */
    public static class TouchControlsCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener viewModel;
        public TouchControlsBinding7.TouchControlsCheckedListener updateListener(com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel.TouchControlsListener value) {
            this.viewModel = value;
            // Returning null for a null target lets the binding pass null to setListeners instead
            // of installing a listener with nothing to call.
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
            // Forwards the button and its new checked state unchanged.
            this.viewModel.onTouchControlsChanged(buttonView, isChecked);
        }
    }
}
