/*
 * Backs the equalizer screen for one device. EqViewModel waits for the device manager to report
 * ready, then looks up the device by its id. If that device supports connection state, it loads
 * the preset list and watches the connection. On CONNECTED it subscribes to the device's EQ preset
 * stream and requests the custom EQ, and each EQData received updates the current preset, its
 * type, its list position and the stored custom values. User band edits and debounced preset picks
 * go back to the device through its commands, while LiveData fields carry preset, position, preset
 * list and navigation to the view.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eq;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.model.EqPresetType;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EqPreset;
import com.bramevel.marshallbt.ui.ViewFlowController;

import app.device.DeviceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

/**
 * Splits the view model's surface into user input (EqActions) and observable output (EqState),
 * both implemented by EqViewModel.
 */
public interface EqContract {
    interface EqActions {
        void onEqValueChanged(EQData.ValueType valueType, int value);

        void onPositionChanged(int position);
    }

    interface EqState {
        @NonNull
        MutableLiveData<EqPreset> getPresetData();

        @NonNull
        MutableLiveData<Integer> getPositionData();

        MutableLiveData<ViewFlowController.ViewType> getViewFlowData();

        @NonNull
        MutableLiveData<List<EqPresetType>> getPresetListData();

        boolean isEqStepChangeSupported();
    }

    class EqViewModel extends AndroidViewModel implements EqActions, EqState {
        /**
         * Delay in milliseconds before a chosen position is applied; a newer position within this
         * window replaces the pending one.
         */
        private static final int DEBOUNCE_MS = 500;
        /**
         * Both actions and state refer to this same instance, so a view can be given only the
         * narrower interface it needs.
         */
        public final EqActions actions = this;
        private final ApplicationEventManager aemManager;
        public final EqState state = this;
        private DeviceManager deviceManager;
        private String deviceId;
        private BaseDevice device;
        private Disposable stateDisposable;
        private Disposable eqDataDisposable;
        private Disposable readyDisposable;
        /**
         * Bound to the main looper so debounced selections run on the main thread, where
         * LiveData.setValue may be called.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final MutableLiveData<EqPreset> presetData = new MutableLiveData<>();
        private final MutableLiveData<Integer> positionData = new MutableLiveData<>();
        private final MutableLiveData<ViewFlowController.ViewType> viewFlowData = new MutableLiveData<>();
        private final MutableLiveData<List<EqPresetType>> presetListData = new MutableLiveData<>();


        @VisibleForTesting
        public EqViewModel(@NonNull Application application, @NonNull String deviceId
                , @NonNull DeviceManager deviceManager, @NonNull ApplicationEventManager aem) {
            super(application);
            this.deviceManager = deviceManager;
            this.deviceId = deviceId;
            this.aemManager = aem;

            // The default preset is set before subscribing, so onEqDataReceived has a preset to
            // update once data arrives.
            initDefaultPreset();
            subscribeDeviceReady();
        }

        public EqViewModel(Application application, @NonNull String deviceId) {
            // Requires the application to be a BluetoothApplication, since the cast throws
            // ClassCastException otherwise; each view model gets its own new DeviceManager.
            this(application, deviceId, new DeviceManager(application.getApplicationContext())
                    , ((BluetoothApplication) application).getAppComponent().getAppEventManager());
        }

        /**
         * The null checks cover subscriptions that never started, such as eqDataDisposable when
         * the device never reached CONNECTED.
         */
        private void disposeSubscriptions() {
            if (stateDisposable != null)
                stateDisposable.dispose();

            if (eqDataDisposable != null)
                eqDataDisposable.dispose();

            if (readyDisposable != null)
                readyDisposable.dispose();
        }

        private void subscribeDeviceReady() {

            // Delivered on the main thread because onDeviceReady may call setValue on
            // viewFlowData.
            readyDisposable = deviceManager.getReadyObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDeviceReady);
        }

        private void subscribeEqData() {
            // Dropping the previous EQ subscription means a repeated CONNECTED event leaves one
            // listener, not duplicate onEqDataReceived calls.
            if (eqDataDisposable != null)
                eqDataDisposable.dispose();

            eqDataDisposable = device
                    .getStateController().status.observeEqPreset()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onEqDataReceived);

            // Subscribing before requesting puts a listener in place before requestCustomEq is
            // sent.
            requestEqData();
        }

        private void initDefaultPreset() {
            // Five zero-valued bands with type CUSTOM, held until the device reports its values.
            presetData.setValue(new EqPreset(new EQData(new int[]{0, 0, 0, 0, 0}), EqPresetType.CUSTOM));
        }

        private void bindDevice() {
            // Without CONNECTION_STATE support neither the preset list nor the connection listener
            // is set up, so EQ data is never requested.
            if (device != null && device.getStateController().isFeatureSupported(Feature.CONNECTION_STATE)) {
                List<EqPresetType> list = deviceManager.getEqPresets(device);
                if (list != null) {
                    presetListData.setValue(list);
                }

                stateDisposable = device.getStateController()
                        .status.observeConnectionState()
                        .subscribe(this::onConnectionStateChanged);
            }
        }

        /**
         * A false emission is ignored; a true one resolves the id, and an unknown id sends the
         * view to HOME_SCREEN.
         */
        private void onDeviceReady(Boolean isReady) throws Exception {
            if (isReady) {
                device = deviceManager.findDevice(this.deviceId);

                if (device != null) {
                    bindDevice();
                } else {
                    viewFlowData.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                }
            }
        }

        /**
         * Reported values replace the bands of the current preset object in place. The type
         * changes only when saveEqPreset returns one. The position from addEqPreset and the preset
         * are then published, and saveCustomPreset with true both stores and applies custom
         * values.
         */
        private void onEqDataReceived(EQData eqData) throws Exception {
            EqPreset eqPreset = presetData.getValue();

            if (eqPreset != null) {
                eqPreset.setEqData(eqData);
                EqPresetType eqPresetType = deviceManager.saveEqPreset(device, eqPreset.getEqData());
                if (eqPresetType != null) {
                    eqPreset.setEqType(eqPresetType);
                }

                positionData.setValue(deviceManager.addEqPreset(device, eqPreset));
                presetData.setValue(eqPreset);

                // Update the configuration
                saveCustomPreset(eqPreset, true);
            }
        }

        /**
         * Any state other than CONNECTED or DISCONNECTED is ignored.
         */
        private void onConnectionStateChanged(BaseDevice.ConnectionState state) throws Exception {
            if (state == BaseDevice.ConnectionState.CONNECTED) {
                subscribeEqData();
            } else if (state == BaseDevice.ConnectionState.DISCONNECTED) {
                viewFlowData.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            }
        }

        private void applyPresetAt(int position) {
            selectPreset(position);
        }

        private void requestEqData() {
            if (device != null)
                device.getStateController()
                        .commands
                        .requestCustomEq();
        }

        private void updateCustomPreset(@NonNull EqPreset preset) {
            saveCustomPreset(preset, false);
        }

        /**
         * Does nothing for non-custom presets. For CUSTOM it stores the bands through
         * setCustomEqualizer, and only when updateEqValues is true also passes them to
         * applyEqPreset; onEqDataReceived passes true, updateCustomPreset passes false.
         */
        private void saveCustomPreset(@NonNull EqPreset preset, boolean updateEqValues) {
            if (preset.getEqType().equals(EqPresetType.CUSTOM)) {
                deviceManager.setCustomEqualizer(device, preset.getEqData());

                if (updateEqValues) {
                    device.getStateController()
                            .applyEqPreset(preset.getEqData());
                }
            }
        }

        /**
         * Sends the bands to the device as a command, unlike saveCustomPreset, which goes through
         * setCustomEqualizer and applyEqPreset.
         */
        private void sendEqToDevice(EQData data) {
            device.getStateController()
                    .commands
                    .setEqPreset(data);
        }

        @NonNull
        @Override
        public MutableLiveData<EqPreset> getPresetData() {
            return this.presetData;
        }

        /**
         * Update the EQ when the position changed
         * @param position the current position
         */
        @Override
        public void onPositionChanged(int position) {
            // We need to debounce a little bit before send
            // the command
            handler.removeCallbacksAndMessages(null);
            // removeCallbacksAndMessages(null) drops any pending selection first; positions 2 at 0
            // ms and 4 at 200 ms apply only 4, at 700 ms.
            handler.postDelayed(() -> applyPresetAt(position), DEBOUNCE_MS);
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getPositionData() {
            return this.positionData;
        }

        @Override
        public void onEqValueChanged(@NonNull EQData.ValueType valueType, int value) {
            // Edits one band of the current preset in place and recomputes type and list position
            // as onEqDataReceived does. It stores custom values without applyEqPreset, then sends
            // the full band set to the device. Nothing happens before the device is found.
            EqPreset eqPreset = this.presetData.getValue();

            if (eqPreset != null && device != null) {
                // EQ Frequency value changed, call the partial setter of the EQData object
                eqPreset.getEqData().setBand(valueType, value);

                // When saveEqPreset returns a type the preset adopts it; otherwise the preset
                // keeps its previous type.
                final EqPresetType customEqType =
                        deviceManager.saveEqPreset(device, eqPreset.getEqData());
                if (customEqType != null) {
                    eqPreset.setEqType(deviceManager.saveEqPreset(device, eqPreset.getEqData()));
                }

                positionData.setValue(deviceManager.addEqPreset(device, eqPreset));
                presetData.setValue(eqPreset);

                updateCustomPreset(eqPreset);
                sendEqToDevice(eqPreset.getEqData());
            }
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> getViewFlowData() {
            return this.viewFlowData;
        }

        @NonNull
        @Override
        public MutableLiveData<List<EqPresetType>> getPresetListData() {
            return this.presetListData;
        }

        @Override
        public boolean isEqStepChangeSupported() {
            // False until onDeviceReady has found the device.
            return device != null && device.getStateController()
                    .isFeatureSupported(Feature.EQ_STEP_CHANGE);
        }

        @Override
        protected void onCleared() {
            super.onCleared();

            disposeSubscriptions();
        }

        /**
         * Skips when getEqualizerPreset returns null or a preset equal (Objects.equals) to the
         * current one, so a repeated pick sends no command and logs no event. positionData is left
         * unchanged here.
         */
        void selectPreset(int position) {
            EqPreset newPreset = deviceManager.getEqualizerPreset(device, position);

            if (newPreset != null && !Objects.equals(this.presetData.getValue(), newPreset)) {
                this.sendEqToDevice(newPreset.getEqData());
                this.presetData.setValue(newPreset);

                // Log AEM event when preset chosen
                aemManager.logEqPreset(newPreset.getEqType(), device);
            }
        }

    }
}
