/*
 * Backs the rename screen. It shows the device's current name, checks every edit of the typed name
 * against the device, and sends the name to the device when next is tapped. nameChanged stores the
 * latest text in currentName, then sets the next button's visibility and the warning from the
 * device's validation result. nextButtonTapped reads that same currentName, so the name sent is
 * whatever the last edit left there, or an empty string if no edit has come yet.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;

/**
 * Contract for the rename screen (fragment_rename). Inputs take the typed name and the next button,
 * Outputs expose the device's name, the length warning and the next button's visibility.
 */
public interface RenameViewModel {
    interface Inputs {

        void nameChanged(CharSequence name, int start, int before, int count);
        void nextButtonTapped(View view);
    }

    interface Outputs {

        MutableLiveData<Integer> getNextButtonVisibility();
        MutableLiveData<String> getWarningMessage();
        MutableLiveData<String> getDeviceName();
        MutableLiveData<Integer> getSpeakerImageResourceId();
    }

    class Body extends AndroidViewModel implements Inputs, Outputs {

        /**
         * Both fields point at this object, so a layout can bind inputs and outputs separately
         * while they share the same state.
         */
        public final Inputs inputs = this;
        public final Outputs outputs = this;
        private final BaseDevice device;
        /**
         * Starts INVISIBLE, so the next button stays hidden until an edit validates as VALID.
         */
        private final MutableLiveData<Integer> nextButtonVisibility = new MutableLiveData<>(View.INVISIBLE);
        private final MutableLiveData<String> warningMessage = new MutableLiveData<>();
        private final MutableLiveData<String> deviceName = new MutableLiveData<>();
        private final MutableLiveData<Integer> speakerImageResourceId = new MutableLiveData<>();
        private String currentName = "";

        public Body(@NonNull Application app, @NonNull BaseDevice device) {
            super(app);
            this.device = device;
            // The name is read once at construction; in this class it changes afterwards only in
            // nextButtonTapped.
            deviceName.setValue(device.getStateController().status.currentSpeakerInfo().getDeviceName());
        }

        @Override
        public void nameChanged(CharSequence name, int start, int before, int count) {
            // start, before and count are ignored; only the full text of each edit is used.
            currentName = name.toString();
            // The device type is the longest name the device takes
            int freeSpace = device.getDeviceType() - currentName.length();
            BaseDevice.NameState state = device.validateName(currentName);
            // Only VALID shows the button; every other NameState hides it.
            nextButtonVisibility.setValue(state == BaseDevice.NameState.VALID ? View.VISIBLE : View.INVISIBLE);
            // freeSpace is negative once the name is longer than getDeviceType(), so the too-long
            // message negates it. With getDeviceType() at 20 and a 23-character name, freeSpace is
            // -3 and the limit message gets 3. Every state other than TOO_LONG, including an empty
            // name, shows the length message with freeSpace as it is.
            warningMessage.setValue(state == BaseDevice.NameState.TOO_LONG
                    ? getApplication().getString(R.string.UI_rename_limit_message, -freeSpace)
                    : getApplication().getString(R.string.UI_rename_length_message, freeSpace));
        }

        @Override
        public void nextButtonTapped(View view) {
            // A fresh SpeakerInfo carries only the name set here; its other fields keep whatever a
            // new SpeakerInfo holds.
            SpeakerInfo info = new SpeakerInfo();
            info.setDeviceName(currentName);
            device.getStateController().commands.setSpeakerInfo(info);
            // The shown name is updated right after the command is sent, without waiting for the
            // device to report the change.
            deviceName.setValue(currentName);
        }

        @Override
        public MutableLiveData<Integer> getNextButtonVisibility() {
            return nextButtonVisibility;
        }

        @Override
        public MutableLiveData<String> getWarningMessage() {
            return warningMessage;
        }

        @Override
        public MutableLiveData<String> getDeviceName() {
            return deviceName;
        }

        @Override
        public MutableLiveData<Integer> getSpeakerImageResourceId() {
            return speakerImageResourceId;
        }
    }
}
