/*
 * Defines the forget-device contract and its Body. The constructor waits for the device service to
 * be ready, then looks up the device by id and publishes its name. onForgetButtonClicked uses that
 * device to decouple it when coupling is supported and to mark it disconnected, then saves the
 * connection on the io scheduler. All subscriptions go into one CompositeDisposable, cleared in
 * onCleared. A click before readiness finds the device still null, so only the save runs.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;

import app.device.DeviceManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Contract for the forget-device screen: Inputs take the forget click, Outputs expose the device
 * name and its image.
 */
public interface ForgetDeviceViewModel {

    interface Inputs {

        void onForgetButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<String> getDeviceName();

        MutableLiveData<Integer> getSpeakerImageResourceId();
    }

    final class Body extends AndroidViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private final MutableLiveData<String> deviceName = new MutableLiveData<>();
        /**
         * Device images are fetched by the image provider, not held as resources: nothing sets a
         * resource id here, and the image stays empty.
         */
        private final MutableLiveData<Integer> speakerImageResourceId = new MutableLiveData<>();
        private final String deviceId;
        private final DeviceManager deviceManager;
        private final CompositeDisposable disposables = new CompositeDisposable();
        /**
         * Null until the service is ready and finds deviceId; written and read on the main thread.
         */
        private BaseDevice device;

        public Body(Application application, String deviceId) {
            super(application);
            this.deviceId = deviceId;
            this.deviceManager = new DeviceManager(application);
            // filter passes only true readiness values. Each one looks the device up again and
            // replaces the field, and main-thread delivery lets setValue be used.
            disposables.add(deviceManager.getReadyObservable()
                    .filter(ready -> ready)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ready -> {
                        device = deviceManager.findDevice(deviceId);
                        // An unknown id leaves the field null and deviceName without a value.
                        if (device != null) {
                            deviceName.setValue(device.getDeviceName());
                        }
                    }));
        }

        /**
         * Decouples a coupled device, marks it disconnected and saves it as forgotten, as the
         * forget dialog does.
         */
        @Override
        public void onForgetButtonClicked(View view) {
            if (device != null) {
                if (device.getStateController().isFeatureSupported(Feature.COUPLING_CONNECTION)) {
                    device.getStateController().commands.decouple();
                }
                device.getStateController().commands.onConnectionStateChanged(BaseDevice.ConnectionState.DISCONNECTED);
            }
            // The result and any error of the save are dropped; the subscription is added only so
            // that onCleared can dispose of it.
            disposables.add(deviceManager.saveDeviceConnection(deviceId, device)
                    .subscribeOn(Schedulers.io())
                    .subscribe(recent -> { }, error -> { }));
        }

        @Override
        public MutableLiveData<String> getDeviceName() {
            return deviceName;
        }

        @Override
        public MutableLiveData<Integer> getSpeakerImageResourceId() {
            return speakerImageResourceId;
        }

        @Override
        protected void onCleared() {
            // clear disposes of every subscription, including a save still running.
            disposables.clear();
        }
    }
}
