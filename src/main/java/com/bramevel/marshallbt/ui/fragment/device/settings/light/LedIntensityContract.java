/*
 * Defines the inputs and outputs of a screen that shows and changes a device's light brightness,
 * together with a view model that implements both. When the view model is built, it publishes 0 as
 * the intensity and then waits for the DeviceManager ready signal. Once the manager is ready, it
 * looks up the device by id. If that device supports connection state, it watches the connection
 * and reads one brightness value. A failed lookup, or a DISCONNECTED state, sends HOME_SCREEN on
 * the navigation LiveData. When the user moves the seek bar, the published intensity changes and a
 * brightness command is sent. onCleared stops scanning and disposes the subscriptions.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

import android.app.Application;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.device.DeviceManager;

import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.ui.ViewFlowController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public interface LedIntensityContract {
    /**
     * Inputs of the LED intensity view model.
     */
    interface LedIntensityInputs {
        /**
         * Callback triggered when the light is toggled.
         */
        void onLightToggled();

        /**
         * Callback triggered from {@link android.widget.SeekBar}
         *
         * @param seekBar  which was modified
         * @param progress current progress
         * @param fromUser is progress triggered from user or programmatically
         */
        void onIntensityChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser);
    }

    /**
     * Outputs of the LED intensity view model.
     */
    interface LedIntensityOutputs {
        /**
         * Holds the brightness shown on the seek bar. It starts at 0, then takes the first value
         * read from the device, and after that each value the user drags to.
         */
        @NonNull
        MutableLiveData<Integer> getIntensity();

        /**
         * Observers receive HOME_SCREEN from this when the device can't be found or when it
         * reports DISCONNECTED.
         */
        MutableLiveData<ViewFlowController.ViewType> getNavigationEvents();
    }

    class LedIntensityViewModel2 extends AndroidViewModel implements LedIntensityInputs, LedIntensityOutputs {
        /**
         * inputs and outputs both point to this same object. They expose only the input side or
         * only the output side to whoever holds them.
         */
        public final LedIntensityInputs inputs = this;
        public final LedIntensityOutputs outputs = this;
        private final MutableLiveData<ViewFlowController.ViewType> navigationEvents = new MutableLiveData<>();
        private final ApplicationEventManager aemManager;
        private DeviceManager deviceManager;
        private String deviceId;
        /**
         * Each of these three subscriptions stays null until its observe step runs, so every
         * dispose call checks for null first.
         */
        private Disposable connectionDisposable;
        private Disposable intensityDisposable;
        private MutableLiveData<Integer> intensity = new MutableLiveData<>();
        private Disposable deviceDisposable;
        /**
         * Stays null until a ready signal arrives and findDevice returns a match. Code that reads
         * it before then sees null.
         */
        private BaseDevice selectedDevice;

        public LedIntensityViewModel2(@NonNull Application application, @NonNull String deviceId) {
            // Builds a DeviceManager from the application and takes the event manager from the app
            // component. The Application must be a BluetoothApplication, or the cast throws
            // ClassCastException.
            this(application, deviceId, new DeviceManager(application),
                ((BluetoothApplication) application)
                    .getAppComponent()
                    .getAppEventManager());
        }

        /**
         * Takes every collaborator as a parameter, so tests can pass in their own DeviceManager
         * and event manager.
         */
        @VisibleForTesting
        public LedIntensityViewModel2(@NonNull Application application,
                                      @NonNull String deviceId,
                                      @NonNull DeviceManager deviceManager,
                                      @NonNull ApplicationEventManager aem) {
            super(application);
            this.deviceId = deviceId;
            this.deviceManager = deviceManager;
            this.aemManager = aem;

            // The intensity is set to 0 before any observation starts, so the LiveData already has
            // a value even if the device never becomes ready.
            resetIntensity();
            observeDevice();
        }

        /**
         * Stops device scanning and disposes all subscriptions of this class.
         */
        private void disposeSubscriptions() {
            // Scanning is stopped on every call, even when no device was ever found.
            deviceManager.stopDeviceScan();

            if (connectionDisposable != null) connectionDisposable.dispose();
            if (intensityDisposable != null) intensityDisposable.dispose();
            if (deviceDisposable != null) deviceDisposable.dispose();
        }

        /**
         * Set light intensity value to 0.
         */
        private void resetIntensity() {
            setIntensity(0);
        }

        /**
         * Start observing the ready state of the device manager.
         */
        private void observeDevice() {
            deviceDisposable = deviceManager.getReadyObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeviceReady);
        }

        /**
         * Start observing device connection state and intensity changes.
         */
        private void observeConnection() {
            // only observe devices that support the connection state feature
            if (selectedDevice == null
                || !selectedDevice.getStateController().isFeatureSupported(Feature.CONNECTION_STATE)) {
                return;
            }

            // Any earlier pair of subscriptions is disposed first. Every true ready emission runs
            // this method again, and without this step the old subscriptions would stay alive next
            // to the new ones.
            if (connectionDisposable != null) connectionDisposable.dispose();
            if (intensityDisposable != null) intensityDisposable.dispose();
            connectionDisposable = selectedDevice
                .getStateController()
                .status
                .observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectionStateChanged);

            intensityDisposable = selectedDevice
                .getStateController()
                .status
                .observeBrightness()
                .take(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> setIntensity(value));
        }

        /**
         * False emissions do nothing. Each true emission repeats the lookup and, when the device
         * is found, subscribes again.
         */
        private void onDeviceReady(Boolean isReady) throws Exception {
            if (isReady) {
                // look up the device by its id
                selectedDevice = deviceManager.findDevice(deviceId);

                if (selectedDevice != null) {
                    observeConnection();
                } else {
                    // can't find device -> go to home screen
                    navigationEvents.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                }
            }
        }

        /**
         * Callback triggered when observed device's connection state changed.
         *
         * @param connectionState new connection state of the device
         */
        private void onConnectionStateChanged(BaseDevice.ConnectionState connectionState) throws Exception {
            // Only DISCONNECTED leads to navigation; every other state is ignored.
            if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                navigationEvents.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            }
        }

        /**
         * Publish the given intensity value.
         *
         * @param progress intensity value
         */
        private void setIntensity(int progress) {
            // LiveData.setValue must run on the main thread. The Rx paths that reach this method
            // first switch to AndroidSchedulers.mainThread().
            intensity.setValue(progress);
        }

        @Override
        public void onLightToggled() {
            // This only logs an event. It changes neither the light nor the intensity, and
            // selectedDevice may still be null at this point.
            aemManager.logEventForDevice("light_toggled", selectedDevice);
        }

        @Override
        public void onIntensityChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
            // Progress changes made by code arrive with fromUser false. They are ignored, so they
            // neither publish a value nor send a command.
            if (fromUser) {
                setIntensity(progress);

                // While no device is selected, the command is skipped, but the published intensity
                // has still changed.
                if (selectedDevice != null) {
                    selectedDevice.getStateController().commands.setBrightness(progress);
                }
            }
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> getNavigationEvents() {
            return navigationEvents;
        }

        @Override
        protected void onCleared() {
            // The framework calls this when the view model is about to be destroyed, which makes
            // it the only place the subscriptions and the scan are released.
            disposeSubscriptions();
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getIntensity() {
            return intensity;
        }
    }
}
