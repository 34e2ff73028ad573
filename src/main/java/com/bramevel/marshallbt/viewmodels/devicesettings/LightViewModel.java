/*
 * Defines the light contract and its Body, which has no inputs. Once the device service reports
 * ready, the constructor finds the device by id. When the device supports LIGHT, it subscribes to
 * the brightness stream and posts each value to brightnessProgress on the main thread. Every
 * subscription shares one CompositeDisposable, cleared in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;

import app.device.DeviceManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Contract for the light screen: Outputs expose the device's light brightness, which the seek bar
 * and the LED image show.
 */
public interface LightViewModel {

    interface Outputs {

        MutableLiveData<Integer> getBrightnessProgress();
    }

    final class Body extends AndroidViewModel implements Outputs {

        public final Outputs outputs = this;

        /**
         * Starts with no value; observers get a brightness only after the device reports one.
         */
        private final MutableLiveData<Integer> brightnessProgress = new MutableLiveData<>();
        private final CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Once the device service is ready, follows the brightness that the device reports, as
         * the LED intensity screen does.
         */
        public Body(Application application, String deviceId) {
            super(application);
            DeviceManager deviceManager = new DeviceManager(application);
            // Every true readiness value runs the lookup again and, with LIGHT supported, adds
            // another brightness subscription to the same set.
            disposables.add(deviceManager.getReadyObservable()
                    .filter(ready -> ready)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ready -> {
                        BaseDevice device = deviceManager.findDevice(deviceId);
                        // A device that is not found or lacks LIGHT leaves brightnessProgress
                        // without a value, so its observers receive nothing.
                        if (device != null && device.getStateController().isFeatureSupported(Feature.LIGHT)) {
                            // The stream is switched to the main thread because setValue must be
                            // called there.
                            disposables.add(device.getStateController().status.observeBrightness()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(brightnessProgress::setValue));
                        }
                    }));
        }

        @Override
        public MutableLiveData<Integer> getBrightnessProgress() {
            return brightnessProgress;
        }

        @Override
        protected void onCleared() {
            // Clearing ends both the readiness and the brightness subscriptions, so no value is
            // set after the view model is gone.
            disposables.clear();
        }
    }
}
