/*
 * Drives the last coupling screen for a master speaker and an optional slave speaker. It publishes
 * their names and thumbnail images as LiveData and sends navigation targets through one
 * view-change LiveData. The constructor subscribes to the device manager's service-ready stream.
 * When that stream reports true, both devices are looked up by id, their display data is
 * published, and a watcher on the master's connection starts. The done button sends the chosen
 * channel mode and the slave id to the master, stops the watcher, and one second later moves to
 * the heads-up screen. Both subscriptions are disposed when the ViewModel is cleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceManager;
import com.bramevel.marshallbt.services.DeviceService;
import com.bramevel.marshallbt.ui.ViewFlowController;

import io.reactivex.disposables.Disposable;

/**
 * Inputs holds the actions the view can trigger and Outputs holds the state it can read; Body
 * implements both, so one object serves each role.
 */
public interface CouplingDoneViewModel {
    interface Inputs {

        void onDoneButtonClicked(View view);

        void onChannelModeChanged(BaseDevice.CouplingChannelType channelMode);
    }

    interface Outputs {

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();

        MutableLiveData<String> getMasterName();

        MutableLiveData<String> getSlaveName();

        MutableLiveData<Integer> getMasterImageResourceId();

        MutableLiveData<Integer> getSlaveImageResourceId();

        BaseDevice.CouplingChannelType getCurrentChannelType();

    }

    final class Body extends AndroidViewModel implements Inputs, Outputs {
        /**
         * Wait between sending the coupling command and navigating on; 1000 means the heads-up
         * screen appears one second after the done button is pressed.
         */
        public static final int CHANNEL_SWITCH_DELAY_MILLIS = 1000;
        private final DeviceManager deviceManager;
        /**
         * Both inputs and outputs refer to this same Body, typed down so a caller sees only
         * actions or only state.
         */
        @NonNull
        public final Inputs inputs = this;
        @NonNull
        public final Outputs outputs = this;
        private final MutableLiveData<String> masterName = new MutableLiveData<>();
        private final MutableLiveData<String> slaveName = new MutableLiveData<>();
        private final MutableLiveData<Integer> masterSpeakerImageId = new MutableLiveData<>();
        private final MutableLiveData<Integer> slaveSpeakerImageId = new MutableLiveData<>();
        private final MutableLiveData<ViewFlowController.ViewType> viewChanged = new MutableLiveData<>();
        private BaseDevice masterDevice;
        private BaseDevice slaveDevice;
        /**
         * Null until onChannelModeChanged is first called; onDoneButtonClicked passes whatever
         * value is held here to the master.
         */
        private BaseDevice.CouplingChannelType channelMode;
        /**
         * Watches the master's connection state; it is replaced on each ready emission and
         * disposed on done and on clear.
         */
        private Disposable connectionDisposable;
        private Disposable serviceReadyDisposable;

        /**
         * Builds its own DeviceManager from the application; the four-argument constructor lets a
         * different manager be supplied.
         */
        public Body(@NonNull Application application, @Nullable String masterDeviceId, @Nullable String slaveDeviceId) {
            this(application, masterDeviceId, slaveDeviceId, new DeviceManager(application));
        }

        public Body(@NonNull Application application, @Nullable String masterDeviceId,
                    @Nullable String slaveDeviceId, @NonNull DeviceManager deviceManager) {
            super(application);

            this.deviceManager = deviceManager;
            // Device lookups wait for the service-ready stream, so masterDevice and slaveDevice
            // stay null until it emits true.
            initObservers(masterDeviceId, slaveDeviceId);
        }

        @Override
        public void onChannelModeChanged(BaseDevice.CouplingChannelType channelMode) {
            this.channelMode = channelMode;
        }

        @Override
        public void onDoneButtonClicked(View view) {
            // With no resolved slave the click does nothing, so no coupling command is sent and
            // the screen stays put. The slave is unresolved when its id is empty or unknown, or
            // before the service is ready.
            if (slaveDevice == null) {
                return;
            }
            // The coupling command goes out before the delayed navigation, so the speakers start
            // switching while the one-second wait runs.
            masterDevice.getBaseDeviceStateController().inputs
                    .setCouplingMasterConnected(channelMode, slaveDevice.getDeviceInfo().getId());

            // Stopping the watcher first means a DISCONNECTED state reported during the wait no
            // longer sends the user to the home screen.
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }

            finalizeCoupling();
        }

        private void finalizeCoupling() {
            // Give the speakers time to switch channels before moving on
            new Handler().postDelayed(() -> {
                // Names are read when the delay ends, not at the click, so the bundle carries the
                // speaker info current at that moment.
                Bundle bundle = new Bundle();
                bundle.putString("device_settings_coupling_master_name", masterDevice.getBaseDeviceStateController().outputs.getSpeakerInfoCurrentValue().getDeviceName());
                bundle.putString("device_settings_coupling_slave_name", slaveDevice.getBaseDeviceStateController().outputs.getSpeakerInfoCurrentValue().getDeviceName());
                viewChanged.setValue(ViewFlowController.ViewType.COUPLE_HEADS_UP.setArgs(bundle));
            }, CHANNEL_SWITCH_DELAY_MILLIS);
        }

        @NonNull
        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return viewChanged;
        }

        @NonNull
        @Override
        public MutableLiveData<String> getMasterName() {
            return masterName;
        }

        @NonNull
        @Override
        public MutableLiveData<String> getSlaveName() {
            return slaveName;
        }

        /**
         * Returns null until a mode has been set through onChannelModeChanged.
         */
        @Override
        public BaseDevice.CouplingChannelType getCurrentChannelType() {
            return channelMode;
        }

        @Override
        public MutableLiveData<Integer> getMasterImageResourceId() {
            return masterSpeakerImageId;
        }

        @Override
        public MutableLiveData<Integer> getSlaveImageResourceId() {
            return slaveSpeakerImageId;
        }

        @Override
        protected void onCleared() {
            super.onCleared();
            dispose();
        }

        private void initObservers(@Nullable String masterDeviceId, @Nullable String slaveDeviceId) {
            // Each true emission repeats the lookups and restarts the connection watcher. False
            // emissions are ignored, so earlier values stay in place.
            serviceReadyDisposable = deviceManager.isServiceReady().subscribe(serviceReady -> {
                if (serviceReady) {
                    masterDevice = deviceManager.getDeviceFromId(masterDeviceId);
                    if (masterDevice != null) {
                        masterSpeakerImageId.setValue(deviceManager.getImageResourceId(masterDeviceId, DeviceService.DeviceImageType.THUMBNAIL));
                        masterName.setValue(masterDevice.getBaseDeviceStateController().outputs.getSpeakerInfoCurrentValue().getDeviceName());

                        // A null or empty slave id leaves slaveDevice null and shows the fixed
                        // name "Unknown", so the done button has no effect.
                        if (!TextUtils.isEmpty(slaveDeviceId)) {
                            slaveDevice = deviceManager.getDeviceFromId(slaveDeviceId);
                            // If the slave id is set but matches no device, neither the slave's
                            // name nor its image is published, and slaveDevice stays null.
                            if (slaveDevice != null) {
                                slaveSpeakerImageId.setValue(deviceManager.getImageResourceId(slaveDeviceId, DeviceService.DeviceImageType.THUMBNAIL));
                                slaveName.setValue(slaveDevice.getBaseDeviceStateController().outputs.getSpeakerInfoCurrentValue().getDeviceName());
                            }
                        } else {
                            slaveName.setValue("Unknown");
                        }
                        // Started only once masterDevice is known to be non-null, because it
                        // subscribes to the master's own state stream.
                        initConnectionObserver();
                    } else {
                        // A master id that resolves to no device sends the view straight back to
                        // home.
                        viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                    }
                }
            });

        }

        private void initConnectionObserver() {
            // Disposing the earlier subscription first keeps only one watcher alive across
            // repeated ready emissions.
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
            connectionDisposable = masterDevice.getBaseDeviceStateController().outputs.getConnectionState().subscribe((connectionState) -> {
                if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                    viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                }
            });
        }

        private void dispose() {
            if (serviceReadyDisposable != null) {
                serviceReadyDisposable.dispose();
            }
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
        }

    }
}
