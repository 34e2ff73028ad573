/*
 * Binds a sounds-and-prompts settings screen. Five LiveData Boolean values from the view model's
 * state drive four switches' checked states and the visibility of a description and all four
 * switches. Each switch's checked changes go to one method of the view model's ToggleListener.
 * setBody and the LiveData callbacks only set bits in dirtyFlags and request a rebind;
 * executeBindings snapshots the bits, re-reads just the values they cover and updates only the
 * matching views. Bits 0x1 to 0x10 are LiveData slots 0 to 4, 0x20 a new body and 0x40 a full
 * invalidation, so each per-value mask pairs one LiveData bit with 0x60.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt.SoundsAndPromptsViewModel;

public class SoundsAndPromptsBinding2 extends SoundsAndPromptsBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no extra views are mapped by id and the six slots hold only the bound views.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Cached listener adapters, created on the first body with a non-null ToggleListener and
     * reused afterwards. withViewModel repoints each one instead of a new object being built on
     * every rebind.
     */
    private SimpleInteractionSoundsListener simpleInteractionSoundsListener;

    private AlertsSoundListener alertsSoundListener;

    private TouchControlsSoundListener touchControlsSoundListener;

    private WearSoundListener wearSoundListener;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long dirtyFlags = -1L;

    public SoundsAndPromptsBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: 0 the root layout, and 1 to 5 the description and the four switches.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SoundsAndPromptsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, one for each LiveData Boolean read in executeBindings.
        super(bindingComponent, root, 5
                , (TextView) bindings[2]
                , (SwitchCompat) bindings[1]
                , (SwitchCompat) bindings[4]
                , (SwitchCompat) bindings[3]
                , (SwitchCompat) bindings[5]
        );
        // Clears the tags of the mapped views once the binding holds direct references to them.
        this.interactionSoundDescription.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.interactionSoundsSwitch.setTag(null);
        this.soundModeSwitch.setTag(null);
        this.touchControlsSwitch.setTag(null);
        this.wearSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet;
        // Only id 19 is accepted, the id setBody reports through notifyPropertyChanged. Other ids
        // return false, a value of another type fails the cast, and null clears the body.
        if (19 == variableId) {
            setBody((SoundsAndPromptsViewModel.Body) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40, which is in every mask used by executeBindings, so the next pass
            // recomputes all values, re-registers all five LiveData slots and reattaches the
            // listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot passed to updateLiveDataRegistration: 0
        // getShutdownEnabled, 1 getVoicePromptsEnabled, 2 getSoundsEnabled, 3 getButtonEnabled and
        // 4 getUpdating.
        switch (localFieldId) {
            case 0:
                return onNotifySoundModeSoundEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onNotifyTouchControlsSoundEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 2:
                return onNotifyAlertsSoundEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 3:
                return onNotifyWearSoundEnabledChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 4:
                return onNotifySimpleInteractionSoundsChanged((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onNotifySoundModeSoundEnabledChanged(androidx.lifecycle.LiveData<Boolean> ViewModelOutputsNotifySoundModeSoundEnabled, int fieldId) {
        // Only fieldId 0 sets the slot's bit (0x1 here, then 0x2, 0x4, 0x8 and 0x10 for slots 1 to
        // 4); other ids change nothing and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNotifyTouchControlsSoundEnabledChanged(androidx.lifecycle.LiveData<Boolean> ViewModelOutputsNotifyTouchControlsSoundEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNotifyAlertsSoundEnabledChanged(androidx.lifecycle.LiveData<Boolean> ViewModelOutputsNotifyAlertsSoundEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onNotifyWearSoundEnabledChanged(androidx.lifecycle.LiveData<Boolean> ViewModelOutputsNotifyWearSoundEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onNotifySimpleInteractionSoundsChanged(androidx.lifecycle.LiveData<Boolean> ViewModelOutputsNotifySimpleInteractionSounds, int fieldId) {
        // Slot 4 drives the visibility of all five views in executeBindings, so this bit refreshes
        // every visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable SoundsAndPromptsViewModel.Body ViewModel) {
        // The body is stored before its bit is set. Bit 0x20 is in every mask, so a new body
        // refreshes every value and the listeners.
        this.body = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SoundsAndPromptsViewModel.SoundsAndPromptsState soundsAndPromptsStateObservabl = null;
        boolean soundModeSoundEnabledObservabl = false;
        int interactionSoundDescriptionVisibilityJavaLangO = 0;
        boolean touchControlsSoundEnabledObservabl = false;
        androidx.lifecycle.LiveData<Boolean> soundModeSoundEnabledAndroidLiveDataObservabl = null;
        boolean alertsSoundEnabledObservabl = false;
        int touchControlsSwitchVisibility = 0;
        boolean wearSoundEnabledObservabl = false;
        SimpleInteractionSoundsListener soundsAndPromptsViewModelToggleListenerJavaObjectNull = null;
        androidx.lifecycle.LiveData<Boolean> alertsSoundEnabledAndroidLiveDataObservabl = null;
        boolean simpleInteractionSoundsObservabl = false;
        androidx.lifecycle.LiveData<Boolean> touchControlsSoundEnabledAndroidLiveDataObservabl = null;
        AlertsSoundListener soundsAndPromptsViewModelToggleListenerJavaObjectNull1 = null;
        TouchControlsSoundListener soundsAndPromptsViewModelToggleListenerJavaObjectNull2 = null;
        WearSoundListener soundsAndPromptsViewModelToggleListenerJavaObjectNull3 = null;
        androidx.lifecycle.LiveData<Boolean> wearSoundEnabledAndroidLiveDataObservabl = null;

        androidx.lifecycle.LiveData<Boolean> simpleInteractionSoundsAndroidLiveDataObservabl = null;

        SoundsAndPromptsViewModel.Body body1 = this.body;

        // 0x7f is any bit, and the state is fetched once here and shared by the five per-value
        // blocks below. A null body or state leaves every LiveData null, and each value then
        // unboxes to false.
        if ((dirtyFlags & 0x7fL) != 0) {

            if (body1 != null) {
                soundsAndPromptsStateObservabl = body1.getState();
            }

            // 0x61 is slot 0's bit, a new body or a full invalidation. A change only to the button
            // LiveData gives flags 0x8, and 0x8 & 0x61 is 0, so this block is skipped. But 0x8 &
            // 0x68 is 0x8, so only the button value is re-read and only wearSwitch's checked state
            // is set.
            if ((dirtyFlags & 0x61L) != 0) {

                if (soundsAndPromptsStateObservabl != null) {
                    soundModeSoundEnabledAndroidLiveDataObservabl = soundsAndPromptsStateObservabl.getShutdownEnabled();
                }
                // Registering, even with null, keeps slot 0 pointed at the current state's
                // LiveData, so its later changes come back through onFieldChange as localFieldId
                // 0.
                updateLiveDataRegistration(0, soundModeSoundEnabledAndroidLiveDataObservabl);

                // A null LiveData or a null value unboxes to false, which leaves the switch
                // unchecked.
                soundModeSoundEnabledObservabl = ViewDataBinding.safeUnbox(soundModeSoundEnabledAndroidLiveDataObservabl != null
                        ? soundModeSoundEnabledAndroidLiveDataObservabl.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (soundsAndPromptsStateObservabl != null) {
                    touchControlsSoundEnabledAndroidLiveDataObservabl = soundsAndPromptsStateObservabl.getVoicePromptsEnabled();
                }
                // Same pattern for slot 1; each slot is registered only when its own bit or 0x60
                // is set.
                updateLiveDataRegistration(1, touchControlsSoundEnabledAndroidLiveDataObservabl);

                touchControlsSoundEnabledObservabl = ViewDataBinding.safeUnbox(touchControlsSoundEnabledAndroidLiveDataObservabl != null
                        ? touchControlsSoundEnabledAndroidLiveDataObservabl.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (soundsAndPromptsStateObservabl != null) {
                    alertsSoundEnabledAndroidLiveDataObservabl = soundsAndPromptsStateObservabl.getSoundsEnabled();
                }
                updateLiveDataRegistration(2, alertsSoundEnabledAndroidLiveDataObservabl);

                alertsSoundEnabledObservabl = ViewDataBinding.safeUnbox(alertsSoundEnabledAndroidLiveDataObservabl != null
                        ? alertsSoundEnabledAndroidLiveDataObservabl.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (soundsAndPromptsStateObservabl != null) {
                    wearSoundEnabledAndroidLiveDataObservabl = soundsAndPromptsStateObservabl.getButtonEnabled();
                }
                updateLiveDataRegistration(3, wearSoundEnabledAndroidLiveDataObservabl);

                wearSoundEnabledObservabl = ViewDataBinding.safeUnbox(wearSoundEnabledAndroidLiveDataObservabl != null
                        ? wearSoundEnabledAndroidLiveDataObservabl.getValue() : null);
            }
            // The updating value is read for visibility only and sets no switch's checked state.
            if ((dirtyFlags & 0x70L) != 0) {

                if (soundsAndPromptsStateObservabl != null) {
                    simpleInteractionSoundsAndroidLiveDataObservabl = soundsAndPromptsStateObservabl.getUpdating();
                }
                updateLiveDataRegistration(4, simpleInteractionSoundsAndroidLiveDataObservabl);

                simpleInteractionSoundsObservabl = ViewDataBinding.safeUnbox(simpleInteractionSoundsAndroidLiveDataObservabl != null
                        ? simpleInteractionSoundsAndroidLiveDataObservabl.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (simpleInteractionSoundsObservabl) {
                        dirtyFlags |= 0x500L;
                    } else {
                        dirtyFlags |= 0x280L;
                    }
                }
                // With simple interaction sounds on, the
                // description and interaction switch show and the other three switches are gone;
                // with it off, the reverse.
                if (simpleInteractionSoundsObservabl) {
                    //if simpleInteractionSounds == true { get 0 } else { 8 }
                    interactionSoundDescriptionVisibilityJavaLangO = View.VISIBLE;
                } else {
                    //if simpleInteractionSounds == true { get 0 } else { 8 }
                    interactionSoundDescriptionVisibilityJavaLangO = View.GONE;
                }
                if (simpleInteractionSoundsObservabl) {
                    //if simpleInteractionSounds == true { 8 } else { get 0 }
                    touchControlsSwitchVisibility = View.GONE;
                } else {
                    //if simpleInteractionSounds == true { 8 } else { get 0 }
                    touchControlsSwitchVisibility = View.VISIBLE;
                }
            }

            // 0x60 means listeners are rebuilt only for a new body or a full invalidation, since
            // they depend on the body's ToggleListener and on no LiveData.
            if ((dirtyFlags & 0x60L) != 0) {


                if (body1 != null) {
                    //read body.toggleListener
                    SoundsAndPromptsViewModel.ToggleListener soundsAndPromptsViewModelToggleListener = body1.getToggleListener();
                    // With no ToggleListener the four locals stay null, so the setListeners calls
                    // below clear the switches' listeners.
                    if (soundsAndPromptsViewModelToggleListener != null) {
                        if (simpleInteractionSoundsListener == null) {
                            simpleInteractionSoundsListener = new SimpleInteractionSoundsListener();
                        }
                        // withViewModel returns null for a null ToggleListener, otherwise the same
                        // cached instance now pointing at it.
                        soundsAndPromptsViewModelToggleListenerJavaObjectNull = simpleInteractionSoundsListener.withViewModel(soundsAndPromptsViewModelToggleListener);
                        if (alertsSoundListener == null) {
                            alertsSoundListener = new AlertsSoundListener();
                        }
                        soundsAndPromptsViewModelToggleListenerJavaObjectNull1 = alertsSoundListener.withViewModel(soundsAndPromptsViewModelToggleListener);
                        if (touchControlsSoundListener == null) {
                            touchControlsSoundListener = new TouchControlsSoundListener();
                        }
                        soundsAndPromptsViewModelToggleListenerJavaObjectNull2 = touchControlsSoundListener.withViewModel(soundsAndPromptsViewModelToggleListener);
                        if (wearSoundListener == null) {
                            wearSoundListener = new WearSoundListener();
                        }
                        soundsAndPromptsViewModelToggleListenerJavaObjectNull3 = wearSoundListener.withViewModel(soundsAndPromptsViewModelToggleListener);
                    }
                }
            }
        }

        // batch finished

        if ((dirtyFlags & 0x70L) != 0) {

            // 0x70 is the updating bit, a new body or a full invalidation. Both visibility values
            // come from the block above, which runs under the same mask, so they are applied only
            // when freshly computed.
            this.interactionSoundDescription.setVisibility(interactionSoundDescriptionVisibilityJavaLangO);

            this.interactionSoundsSwitch.setVisibility(interactionSoundDescriptionVisibilityJavaLangO);

            this.soundModeSwitch.setVisibility(touchControlsSwitchVisibility);

            this.touchControlsSwitch.setVisibility(touchControlsSwitchVisibility);

            this.wearSwitch.setVisibility(touchControlsSwitchVisibility);
        }


        // interactionSoundsSwitch's checked state comes from getSoundsEnabled (slot 2), and its
        // changes go to onSoundsChanged through the listener set below.
        if ((dirtyFlags & 0x64L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.interactionSoundsSwitch, alertsSoundEnabledObservabl);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Each switch gets the listener whose ToggleListener method matches the getter its
            // checked state reads: interactionSoundsSwitch onSoundsChanged, soundModeSwitch
            // onShutdownChanged, touchControlsSwitch onVoicePromptsChanged and wearSwitch
            // onButtonChanged.
            CompoundButtonBindingAdapter.setListeners(this.interactionSoundsSwitch, soundsAndPromptsViewModelToggleListenerJavaObjectNull3, null);
            CompoundButtonBindingAdapter.setListeners(this.soundModeSwitch, soundsAndPromptsViewModelToggleListenerJavaObjectNull2, null);
            CompoundButtonBindingAdapter.setListeners(this.touchControlsSwitch, soundsAndPromptsViewModelToggleListenerJavaObjectNull, null);
            CompoundButtonBindingAdapter.setListeners(this.wearSwitch, soundsAndPromptsViewModelToggleListenerJavaObjectNull1, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Slot 0, getShutdownEnabled. A CompoundButton calls its listener on any checked
            // change, so once a listener is attached these state updates also reach the
            // ToggleListener.
            CompoundButtonBindingAdapter.setChecked(this.soundModeSwitch, soundModeSoundEnabledObservabl);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Slot 1, getVoicePromptsEnabled.
            CompoundButtonBindingAdapter.setChecked(this.touchControlsSwitch, touchControlsSoundEnabledObservabl);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Slot 3, getButtonEnabled.
            CompoundButtonBindingAdapter.setChecked(this.wearSwitch, wearSoundEnabledObservabl);
        }
    }

    /**
     * Forwards a switch's checked change to ToggleListener.onVoicePromptsChanged and is attached
     * to touchControlsSwitch.
     */
    public static class SimpleInteractionSoundsListener implements CompoundButton.OnCheckedChangeListener {

        private SoundsAndPromptsViewModel.ToggleListener viewModel;

        public SimpleInteractionSoundsListener withViewModel(SoundsAndPromptsViewModel.ToggleListener value) {
            this.viewModel = value;
            // Returning null for a null ToggleListener lets the caller pass the result straight to
            // setListeners to clear the listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // In this binding withViewModel is only called with a non-null ToggleListener, so
            // viewModel is set whenever this listener is attached.
            this.viewModel.onVoicePromptsChanged(buttonView, isChecked);
        }
    }

    /**
     * Same pattern, forwarding to onButtonChanged; attached to wearSwitch.
     */
    public static class AlertsSoundListener implements CompoundButton.OnCheckedChangeListener {

        private SoundsAndPromptsViewModel.ToggleListener viewModel;

        public AlertsSoundListener withViewModel(SoundsAndPromptsViewModel.ToggleListener value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.viewModel.onButtonChanged(buttonView, isChecked);
        }
    }

    /**
     * Same pattern, forwarding to onShutdownChanged; attached to soundModeSwitch.
     */
    public static class TouchControlsSoundListener implements CompoundButton.OnCheckedChangeListener {

        private SoundsAndPromptsViewModel.ToggleListener viewModel;

        public TouchControlsSoundListener withViewModel(SoundsAndPromptsViewModel.ToggleListener value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.viewModel.onShutdownChanged(buttonView, isChecked);
        }
    }

    /**
     * Same pattern, forwarding to onSoundsChanged; attached to interactionSoundsSwitch.
     */
    public static class WearSoundListener implements CompoundButton.OnCheckedChangeListener {

        private SoundsAndPromptsViewModel.ToggleListener viewModel;

        public WearSoundListener withViewModel(SoundsAndPromptsViewModel.ToggleListener value) {
            this.viewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            this.viewModel.onSoundsChanged(buttonView, isChecked);
        }
    }
}
