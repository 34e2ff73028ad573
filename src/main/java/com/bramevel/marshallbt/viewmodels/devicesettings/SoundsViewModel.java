/*
 * Keeps two sound switches in step with the device's sound notification state. The constructor
 * subscribes to that state and then requests the sound settings, so a reply fills
 * powerSoundEnabled from getEnabled and mediaControlSoundEnabled from getVisible. Each switch
 * handler first writes its own LiveData, then pushSounds sends both current values together, so
 * toggling one switch also resends the other's value. The subscription lasts until onCleared
 * disposes it.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceToggleState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Contract for the sounds screen (fragment_sounds): the power sound and media-control sound
 * switches, read from and written to the device's sound notification state.
 */
public interface SoundsViewModel {
    interface Inputs {

        void onPowerSwitched(CompoundButton button, boolean isChecked);
        void onMediaControlSwitched(CompoundButton button, boolean isChecked);
    }

    interface Outputs {

        MutableLiveData<Boolean> isPowerSoundEnabled();
        MutableLiveData<Boolean> isMediaControlSoundSupported();
        MutableLiveData<Boolean> isMediaControlSoundEnabled();
    }

    class Body extends ViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;
        private final BaseDevice device;
        /**
         * Starts false, so a switch tapped before the device answers still sends a defined value
         * for the other switch.
         */
        private final MutableLiveData<Boolean> powerSoundEnabled = new MutableLiveData<>(false);
        private final MutableLiveData<Boolean> mediaControlSoundSupported = new MutableLiveData<>();
        private final MutableLiveData<Boolean> mediaControlSoundEnabled = new MutableLiveData<>(false);
        private final Disposable soundsSubscription;

        public Body(@NonNull BaseDevice device) {
            this.device = device;
            // Read once at construction; a later change in supported features does not reach this
            // LiveData.
            mediaControlSoundSupported.setValue(device.getStateController().isFeatureSupported(Feature.SOUNDS_SETTINGS_MEDIA_CONTROL));
            // observeOn moves delivery to the main thread because LiveData.setValue must be called
            // there.
            soundsSubscription = device.getStateController().status.observeSoundNotification()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state -> {
                        powerSoundEnabled.setValue(state.getEnabled());
                        // The media-control switch takes the state's visible flag, and pushSounds
                        // writes it back into the same second slot.
                        mediaControlSoundEnabled.setValue(state.getVisible());
                    });
            // Requested only after the subscription is in place, so a reply that arrives on that
            // stream is picked up.
            device.getStateController().commands.requestSoundsSettings();
        }

        @Override
        protected void onCleared() {
            // Stops device updates from writing into the LiveData after the owner of this view
            // model is gone.
            soundsSubscription.dispose();
        }

        @Override
        public void onPowerSwitched(CompoundButton button, boolean isChecked) {
            // The value is set before pushing because pushSounds reads both switches from their
            // LiveData.
            powerSoundEnabled.setValue(isChecked);
            pushSounds();
        }

        @Override
        public void onMediaControlSwitched(CompoundButton button, boolean isChecked) {
            mediaControlSoundEnabled.setValue(isChecked);
            pushSounds();
        }

        private void pushSounds() {
            // Power goes first and media control second, matching the order in which the
            // subscriber reads getEnabled and getVisible.
            device.getStateController().commands.setSoundNotification(
                    new DeviceToggleState(powerSoundEnabled.getValue(), mediaControlSoundEnabled.getValue()));
        }

        @Override
        public MutableLiveData<Boolean> isPowerSoundEnabled() {
            return powerSoundEnabled;
        }

        @Override
        public MutableLiveData<Boolean> isMediaControlSoundSupported() {
            return mediaControlSoundSupported;
        }

        @Override
        public MutableLiveData<Boolean> isMediaControlSoundEnabled() {
            return mediaControlSoundEnabled;
        }
    }
}
