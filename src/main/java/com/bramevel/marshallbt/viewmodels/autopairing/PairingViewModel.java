package com.bramevel.marshallbt.viewmodels.autopairing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.bramevel.marshallbt.model.device.BaseDevice;

import app.device.DeviceManager;

/**
 * Contract for the pairing screens (ongoing, error, done): Outputs expose the name of the device
 * being paired, which the done screen shows.
 */
public interface PairingViewModel {

    interface Outputs {

        String getDeviceName();
    }

    final class Body extends AndroidViewModel implements Outputs {

        public final Outputs outputs = this;

        private final DeviceManager deviceManager;
        private final String deviceId;

        public Body(Application application, String deviceId) {
            super(application);
            this.deviceManager = new DeviceManager(application);
            this.deviceId = deviceId;
        }

        /**
         * The device's name, or an empty name while the device service has not found it.
         */
        @Override
        public String getDeviceName() {
            BaseDevice device = deviceManager.findDevice(deviceId);
            return device != null ? device.getDeviceName() : "";
        }
    }
}
