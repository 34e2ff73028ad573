/*
 * Drives the coupling list screen through Body, which serves as both the fragment's inputs and its
 * outputs. Body exposes LiveData for the device list, a coupling-enabled flag, one-shot view-flow
 * changes and navigation directions. On construction it sets the initial values and subscribes to
 * the coupling manager's ready signal. When that signal is true it looks up the device; an
 * already-coupled device leads to COUPLE_DONE, otherwise it listens to coupled-device updates and
 * connection state. A missing or disconnected device leads to HOME_SCREEN. onCleared stops the
 * manager and disposes every subscription.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.manager.coupling.CouplingManager;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.repository.image.ImageSource;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.utils.OneShot;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.device.DeviceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public interface CouplingListViewModel {

    @HiltViewModel
    @SuppressWarnings({"checkstyle:JavadocType", "checkstyle:JavadocMethod"})
    final class Body extends ViewModel
            implements CouplingListInputs, CouplingListOutputs {

        // Both fields point at this object, so the fragment can use the narrower interface types
        // while sharing one instance.
        public final CouplingListInputs inputs = this;

        public final CouplingListOutputs outputs = this;

        private final MutableLiveData<Boolean> canCoupleLiveData;

        private final MutableLiveData<List<BaseDevice>> devicesLiveData;

        // The same list object is published through devicesLiveData each time and is changed in
        // place. The injected constructor starts it empty, and tests may pass their own list.
        private final List<BaseDevice> devices;

        private final MutableLiveData<OneShot<ViewFlowController.ViewType>> viewFlowLiveData;

        private final MutableLiveData<OneShot<NavDirections>> navigationLiveData;

        private final CouplingManager couplingManager;

        private final DeviceManager deviceManager;

        private final ApplicationEventManager appEventManager;

        private final AsyncImageRepository imageRepository;


        private final String deviceId;
        // Null until selectSlaveDevice receives a device. onCoupleModeClick reads its id, so a
        // device must be selected first.
        private BaseDevice selectedDevice;
        private BaseDevice currentDevice;
        // Each of these three disposables is null until its subscribe method runs, which is why
        // disposeSubscriptions checks each one for null.
        private Disposable connectionDisposable;
        private Disposable devicesDisposable;
        private Disposable couplingCheckDisposable;


        @javax.inject.Inject
        public Body(@NonNull SavedStateHandle savedStateHandle,
             CouplingManager couplingManager,
             DeviceManager deviceManager,
             ApplicationEventManager appEventManager,
             AsyncImageRepository imageRepository
        ) {
            // Reads the id under "deviceId", the key that CouplingListFragmentArgs and the
            // directions use, and passes a fresh empty list as the shared devices list.
            this((String) savedStateHandle.get("deviceId"),
                    couplingManager,
                    deviceManager,
                    new ArrayList<>(),
                    appEventManager,
                    imageRepository);
        }


        /**
         * Constructor.
         *
         * @param deviceId          device id
         * @param couplingManager   couplingManager
         * @param deviceManager     deviceManager
         * @param appEventManager   appEventManager
         */
        @SuppressWarnings("checkstyle:ParameterNumber")
        @VisibleForTesting
        public Body(@NonNull String deviceId,
             @NonNull CouplingManager couplingManager,
             @NonNull DeviceManager deviceManager,
             @NonNull List<BaseDevice> devices,
             @NonNull ApplicationEventManager appEventManager,
             @NonNull AsyncImageRepository imageRepository
        ) {
            canCoupleLiveData = new MutableLiveData<>();
            devicesLiveData = new MutableLiveData<>();
            viewFlowLiveData = new MutableLiveData<>();
            navigationLiveData = new MutableLiveData<>();
            this.deviceId = deviceId;
            this.couplingManager = couplingManager;
            this.deviceManager = deviceManager;
            this.devices = devices;
            this.appEventManager = appEventManager;
            this.imageRepository = imageRepository;
            // resetLiveData runs first, so the list and canCouple hold values before the ready
            // subscription can deliver anything.
            resetLiveData();
            subscribeCouplingCheck();
        }

        private void disposeSubscriptions() {
            // stop is called even if start never ran, because start is called only from
            // subscribeDevices.
            couplingManager.stop();
            if (couplingCheckDisposable != null) {
                couplingCheckDisposable.dispose();
            }
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
            if (devicesDisposable != null) {
                devicesDisposable.dispose();
            }
        }

        private void subscribeConnectionState() {
            // Does nothing until loadDevice has found the device.
            if (currentDevice != null) {
                connectionDisposable = currentDevice.getStateController().status
                        .observeConnectionState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onConnectionStateChanged);
            }
        }

        private void subscribeDevices() {
            if (currentDevice != null) {
                // The observer is attached before couplingManager.start is called. onDevicesLoaded
                // then receives the coupled devices on the main thread.
                devicesDisposable =
                    couplingManager.observeCoupledDevices(currentDevice)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDevicesLoaded);
                couplingManager.start();
            }
        }

        private void resetLiveData() {
            devicesLiveData.setValue(devices);
            // Coupling stays disabled until a slave device is selected.
            canCoupleLiveData.setValue(false);
        }

        private void subscribeCouplingCheck() {
            couplingCheckDisposable =
                    couplingManager.getReadyObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onCouplingChecked);
        }

        private boolean isCoupled(BaseDevice anotherDevice) {
            // Any state other than NOT_COUPLED counts as coupled.
            return anotherDevice.getStateController().status.currentCouplingConnectionInfo().getCouplingConnectionState()
                    != BaseDevice.CouplingConnectionState.NOT_COUPLED;
        }

        /**
         * Callback for when the connection state of the device changes.
         */
        private void onConnectionStateChanged(BaseDevice.ConnectionState baseDeviceState)
                throws Exception {
            // Only DISCONNECTED acts here; every other state is ignored.
            if (baseDeviceState == BaseDevice.ConnectionState.DISCONNECTED) {
                viewFlowLiveData.setValue(new OneShot<>(ViewFlowController.ViewType.HOME_SCREEN));
            }
        }

        // Rebuilds the shared list with the current device first and the emitted devices after it.
        // For example, current device A and an emission of [B, C] give [A, B, C].
        private void onDevicesLoaded(List<BaseDevice> devices) throws Exception {
            this.devices.clear();
            this.devices.add(currentDevice);
            this.devices.addAll(devices);
            devicesLiveData.setValue(this.devices);
        }

        private void onCouplingChecked(Boolean check) throws Exception {
            // False values are ignored. Each true value looks the device up again before
            // branching.
            if (check) {
                loadDevice();
                // loadDevice has already posted HOME_SCREEN in this case, so the method just
                // returns.
                if (currentDevice == null) {
                    return;
                }
                // An already-coupled device goes straight to COUPLE_DONE and never subscribes to
                // devices or connection state.
                if (isCoupled(currentDevice)) {
                    viewFlowLiveData.setValue(new OneShot<>(ViewFlowController.ViewType.COUPLE_DONE));
                } else {
                    subscribeDevices();
                    subscribeConnectionState();
                }
            }
        }

        private void loadDevice() {
            // findDevice may return null for an unknown id. A found device is appended to the list
            // so it can show before coupled devices arrive.
            currentDevice = deviceManager.findDevice(deviceId);
            if (currentDevice != null) {
                devices.add(currentDevice);
            } else {
                viewFlowLiveData.setValue(new OneShot<>(ViewFlowController.ViewType.HOME_SCREEN));
            }
        }

        @Override
        protected void onCleared() {
            disposeSubscriptions();
        }


        @Override
        public void onIncompatibleDevice(BaseDevice baseDevice) {
            appEventManager.logEvent(
                    "coupling_incompatible"
            );
            // Logs the event before navigating. currentDevice must already be loaded, because its
            // id is the first argument.
            navigationLiveData.setValue(
                    new OneShot<>(
                            CouplingListFragmentDirections.actionToCouplingNotPossibleDialog(
                                    currentDevice.getDeviceInfo().getId(),
                                    baseDevice.getDeviceInfo().getId())));
        }

        @Override
        public LiveData<ImageSource> getDeviceImage(BaseDevice baseDevice) {
            // Asks for a thumbnail chosen by the device's subtype and color and converts the
            // repository flow to LiveData. Each call returns a new LiveData.
            return FlowLiveDataConversions.asLiveData(this.imageRepository.getImage(
                    ImageResourceProvider.INSTANCE.thumbnailImage(
                            baseDevice.getSubType(),
                            baseDevice.getColor()
                    )
            ));
        }

        @NonNull
        @Override
        public MutableLiveData<OneShot<ViewFlowController.ViewType>> getViewFlow() {
            return viewFlowLiveData;
        }

        @NonNull
        @Override
        public LiveData<OneShot<NavDirections>> getNavigationDirections() {
            return navigationLiveData;
        }

        @Override
        public void onCoupleModeClick(@NonNull View view) {
            // Uses the same keys as the directions classes. deviceId is left out when no device
            // has been loaded.
            Bundle args = new Bundle();
            if (currentDevice != null) {
                args.putString("deviceId", currentDevice.getDeviceInfo().getId());
            }
            // Requires a selected device; getCanCouple is true only while one is set.
            args.putString(
                    "device_settings_coupling_slave_device_id",
                    selectedDevice.getDeviceInfo().getId());
            viewFlowLiveData.setValue(
                    new OneShot<>(
                            ViewFlowController.ViewType.COUPLE_MODE_SELECTION.setArgs(args)));
            // Stops listening to connection state once the flow moves on, so a later disconnect no
            // longer posts HOME_SCREEN. The devices subscription keeps running until onCleared.
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
        }

        @Override
        public void selectSlaveDevice(@Nullable BaseDevice baseDevice) {
            selectedDevice = baseDevice;
            // The flag follows the selection, so passing null turns coupling off again.
            canCoupleLiveData.setValue(selectedDevice != null);
        }


        @Override
        @NonNull
        public MutableLiveData<List<BaseDevice>> getDevices() {
            return devicesLiveData;
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> getCanCouple() {
            return canCoupleLiveData;
        }
    }

    /**
     * Defines a set of output hooks for the fragment.
     */
    interface CouplingListOutputs {
        LiveData<ImageSource> getDeviceImage(BaseDevice baseDevice);

        /**
         * Emits a view specification, indicating that the affected view should be displayed.
         *
         * @return a stream of viewType
         */
        @NonNull
        MutableLiveData<OneShot<ViewFlowController.ViewType>> getViewFlow();

        @NonNull
        LiveData<OneShot<NavDirections>> getNavigationDirections();


        @NonNull
        MutableLiveData<List<BaseDevice>> getDevices();

        @NonNull
        MutableLiveData<Boolean> getCanCouple();
    }

    /**
     * Defines a set of input hooks for the fragment.
     */
    interface CouplingListInputs {
        void onIncompatibleDevice(BaseDevice baseDevice);

        void onCoupleModeClick(@NonNull View view);

        void selectSlaveDevice(@Nullable BaseDevice device);

    }


}
