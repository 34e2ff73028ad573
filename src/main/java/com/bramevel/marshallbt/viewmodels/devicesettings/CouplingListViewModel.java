/*
 * Backs the list where the user picks which speaker to couple with a given master. When the
 * coupling manager's service-ready stream emits true, the master is looked up by id and added to
 * the device list first. The coupling manager's ready-to-couple devices for that master are then
 * appended and republished, and a watcher sends the view home if the master disconnects. Picking
 * an item records the slave and updates the selected flag. The next button packs both ids into a
 * bundle and moves to mode selection.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceManager;
import com.bramevel.marshallbt.model.devicesettings.CouplingManager;
import com.bramevel.marshallbt.services.DeviceService;
import com.bramevel.marshallbt.ui.ViewFlowController;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public interface CouplingListViewModel {
    interface Inputs {

        void onItemSelected(BaseDevice device);

        void onNextButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<List<BaseDevice>> getDevicesAvailableForCoupling();

        MutableLiveData<Boolean> isItemSelected();

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();

        int getSpeakerImageResourceId(String id);
    }

    /**
     * readyToCoupleDevices holds this same devicesList instance. Items added after service-ready
     * change it in place, followed by a setValue so observers are notified.
     */
    final class Body extends AndroidViewModel implements Inputs, Outputs {
        /**
         * Starts false; onItemSelected sets it to whether the given device is non-null, so passing
         * null clears the selection.
         */
        private final MutableLiveData<Boolean> isDeviceSelected;
        private final MutableLiveData<List<BaseDevice>> readyToCoupleDevices;
        private final DeviceManager deviceManager;
        private final CouplingManager couplingManager;
        /**
         * Id of the master, resolved through deviceManager once the service is ready.
         */
        private final String deviceId;
        private Disposable connectionDisposable;
        private Disposable serviceReadyDisposable;
        private BaseDevice masterDevice;
        private BaseDevice slaveDevice;
        private final MutableLiveData<ViewFlowController.ViewType> viewChanged;
        /**
         * Supplied by the caller in the five-argument constructor. The master and the ready
         * devices are added after any entries the list already holds.
         */
        private final List<BaseDevice> devicesList;
        @NonNull
        public final Inputs inputs = this;
        @NonNull
        public final Outputs outputs = this;

        /**
         * Default wiring with new managers and an empty list.
         */
        public Body(@NonNull Application application, @NonNull String deviceId) {
            this(application, deviceId, new CouplingManager(application), new DeviceManager(application), new ArrayList<>());
        }

        public Body(@NonNull Application application, @NonNull String deviceId, @NonNull CouplingManager couplingManager,
                    @NonNull DeviceManager deviceManager, @NonNull List<BaseDevice> devicesList) {
            super(application);
            this.deviceId = deviceId;
            isDeviceSelected = new MutableLiveData<>();
            readyToCoupleDevices = new MutableLiveData<>();
            viewChanged = new MutableLiveData<>();
            this.couplingManager = couplingManager;
            this.deviceManager = deviceManager;
            this.devicesList = devicesList;
            // The empty list and the false flag are published before subscribing, so observers get
            // a value even if the service never becomes ready.
            initDefaultLiveDataStates();
            initObservers();
        }

        @Override
        public void onItemSelected(BaseDevice device) {
            slaveDevice = device;
            // Example: picking a device sets true; passing null sets false and also clears
            // slaveDevice.
            isDeviceSelected.setValue(device != null);
        }

        @Override
        public void onNextButtonClicked(View view) {
            Bundle bundle = new Bundle();
            // The master id is added only when the master was found. The slave id is always read,
            // so an item must have been selected before this is called.
            if (masterDevice != null) {
                bundle.putString("extra_device_id", masterDevice.getDeviceInfo().getId());
            }
            bundle.putString("device_settings_coupling_slave_device_id", slaveDevice.getDeviceInfo().getId());
            viewChanged.setValue(ViewFlowController.ViewType.COUPLE_MODE_SELECTION.setArgs(bundle));
            // Once the user moves on, a later master disconnect no longer returns this screen to
            // home.
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
        }

        @Override
        public MutableLiveData<List<BaseDevice>> getDevicesAvailableForCoupling() {
            return readyToCoupleDevices;
        }

        @Override
        public MutableLiveData<Boolean> isItemSelected() {
            return isDeviceSelected;
        }

        @Override
        public int getSpeakerImageResourceId(String deviceId) {
            return deviceManager.getImageResourceId(deviceId, DeviceService.DeviceImageType.THUMBNAIL);
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return viewChanged;
        }

        @Override
        protected void onCleared() {
            dispose();
        }

        private void initDefaultLiveDataStates() {
            readyToCoupleDevices.setValue(devicesList);
            isDeviceSelected.setValue(false);
        }

        private void initObservers() {
            // The order matters: the master is resolved first, because filling the list and
            // starting the watcher both do nothing while it is null.
            serviceReadyDisposable = couplingManager.isServiceReady().subscribe(serviceReady -> {
                if (serviceReady) {
                    setupMasterDevice();
                    initCoupleDevicesList();
                    initConnectionObserver();
                }
            });
        }

        private void setupMasterDevice() {
            masterDevice = deviceManager.getDeviceFromId(deviceId);
            if (masterDevice != null) {
                // The master is added before the ready-to-couple devices, so it comes first in the
                // published list.
                devicesList.add(masterDevice);
            } else {
                // With no master for the id there is nothing to couple with, so the view returns
                // home.
                viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            }
        }

        private void initConnectionObserver() {
            if (masterDevice != null) {
                if (connectionDisposable != null) {
                    connectionDisposable.dispose();
                }
                connectionDisposable = masterDevice.getBaseDeviceStateController().outputs.getConnectionState().subscribe((connectionState) -> {
                    if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                        viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                    }
                });
            }
        }

        private void initCoupleDevicesList() {
            if (masterDevice != null) {
                // Nothing is published when the master is missing, which leaves the list set in
                // the constructor. In that case setupMasterDevice has already sent the view home.
                devicesList.addAll(couplingManager.getReadyToCoupleDevices(masterDevice));
                readyToCoupleDevices.setValue(devicesList);
            }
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
