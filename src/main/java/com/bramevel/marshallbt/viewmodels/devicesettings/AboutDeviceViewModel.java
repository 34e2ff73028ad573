/*
 * Backs an about-device screen as an Android ViewModel. Once the device service reports ready, it
 * looks up the device by id, publishes the device's name, model, serial number and firmware
 * version as list items, and checks whether a firmware update is available and whether the battery
 * is charged enough to start it. After the user starts an update, it waits for the OTA service,
 * starts the update and turns progress and state changes into LiveData visibility flags and
 * view-change events for the screen. Disconnects, the system Bluetooth adapter turning off and OTA
 * errors become ViewType values that switch screens. Each Rx subscription is kept in a field and
 * disposed when the ViewModel is cleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.ota.OTAManager;
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable;
import com.bramevel.marshallbt.model.ota.file.FWUpdateData;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.adapters.AboutDeviceItem;
import com.bramevel.marshallbt.model.Feature;

import analytics.FirebaseWrapper;
import app.device.DeviceManager;
import battery.EarbudsBattery;
import com.google.firebase.analytics.FirebaseAnalytics;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the view-facing contract (Inputs, Outputs) with Body, the one class that implements both.
 */
public interface AboutDeviceViewModel {
    /**
     * Button actions the view forwards to the ViewModel.
     */
    interface Inputs {
        void onUpdateButtonClicked(View view);

        void onCancelButtonClicked(View view);
    }

    /**
     * Observable state for the view; every Integer value here is View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    interface Outputs {
        MutableLiveData<Integer> getUpdateButtonVisibility();

        LiveData<Integer> getFirmwareUpToDateVisibility();

        MutableLiveData<Boolean> getEnableBackFunctionality();

        MutableLiveData<Integer> getUpdatingProgressVisibility();

        /**
         * Starts at NOT_STARTED; checkBatteryThreshold only acts while it still holds that value.
         */
        MutableLiveData<IOTAService.UpdateState> getUpdateState();

        MutableLiveData<Integer> getUpdatingLabelVisibility();

        MutableLiveData<Integer> getCancelButtonVisibility();

        MutableLiveData<Integer> getUpdateInfoVisibility();

        /**
         * Holds null until a battery check has run, which happens only after an update is reported
         * available.
         */
        MutableLiveData<Boolean> isBatterySufficient();

        MutableLiveData<Double> getFirmwareUpdateProgress();

        /**
         * Carries navigation requests such as HOME_SCREEN or an ERROR_OTA_* screen.
         */
        MutableLiveData<ViewFlowController.ViewType> isViewChanged();

        /**
         * True only when the found device belongs to the TWS device group; false by default.
         */
        LiveData<Boolean> needsSteppedOta();

        LiveData<List<AboutDeviceItem>> getAboutDeviceItems();
    }

    /**
     * Implements both Inputs and Outputs, so the inputs and outputs fields below point to this
     * same object and share its LiveData.
     */
    class Body extends AndroidViewModel implements Inputs, Outputs {

        private static final String TAG = AboutDeviceViewModel.class.getSimpleName();

        /**
         * Minimum battery percentage needed before an update for these two subtypes; every other
         * subtype gets 50 in initBatteryThreshold.
         */
        private static final int SAMMY_BATTERY_THRESHOLD = 20;
        private static final int LENNOX_BATTERY_THRESHOLD = 20;

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private final MutableLiveData<Integer> updateButtonVisibility = new MutableLiveData<>();
        private final MutableLiveData<Boolean> isDeviceChargedForOTA = new MutableLiveData<>();
        private final MutableLiveData<IOTAService.UpdateState> updateState = new MutableLiveData<>();
        private final MutableLiveData<Integer> updatingProgressVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> updatingLabelVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> cancelButtonVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> updateInfoVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> firmwareUpToDateVisibility = new MutableLiveData<>();
        private final MutableLiveData<Double> firmwareUpdateProgress = new MutableLiveData<>();
        private final MutableLiveData<Boolean> enableBackFunctionality = new MutableLiveData<>();
        private final MutableLiveData<ViewFlowController.ViewType> viewChanged = new MutableLiveData<>();
        private final MutableLiveData<Boolean> needsOtaSteps = new MutableLiveData<>();
        private final MutableLiveData<List<AboutDeviceItem>> aboutDeviceItems = new MutableLiveData<>();
        private final DeviceManager deviceManager;
        private final OTAManager otaManager;
        /**
         * Read only in initConnectionObserver: when true, a disconnect does not send the user back
         * to the home screen.
         */
        private final boolean shouldRetryOta;
        /**
         * Key for findDevice, for starting the OTA update and for the update availability check.
         */
        private String deviceId;
        /**
         * Null until the device service is ready and findDevice returns a device;
         * initBatteryThreshold and checkBatteryLevel dereference it without a check, so they must
         * only run after it is set.
         */
        private BaseDevice device;
        private final FirebaseWrapper fam;

        /**
         * Each subscription is stored so that it can be disposed before a re-subscribe and in
         * dispose() when the ViewModel is cleared.
         */
        private Disposable firmwareUpdateProgressDisposable;
        private Disposable otaServiceReadyDisposable;
        private Disposable firmwareUpdateStateDisposable;
        private Disposable speakerInfoDisposable;
        private Disposable checkForUpdateDisposable;
        private Disposable deviceServiceReadyDisposable;
        private Disposable connectionDisposable;
        private Disposable batteryLevelDisposable;
        private Disposable systemBtStateDisposable;


        /**
         * Creates a new DeviceManager, OTAManager and analytics wrapper from the application and
         * delegates to the full constructor.
         */
        public Body(final Application application,
                    final String deviceId,
                    final FWUpdateData fwUpdateData,
                    final boolean shouldRetryOta) {
            this(
                    application,
                    deviceId,
                    new DeviceManager(application),
                    new OTAManager(application),
                    shouldRetryOta,
                    new FirebaseWrapper(FirebaseAnalytics.getInstance(application)));
        }

        /**
         * Takes its collaborators as arguments instead of creating them.
         */
        public Body(final Application application,
                    final String deviceId,
                    final DeviceManager deviceManager,
                    final OTAManager otaManager,
                    final boolean shouldRetryOta,
                    final FirebaseWrapper fam) {
            super(application);
            this.fam = fam;
            // Defaults are set before any subscription exists, so a ready signal delivered
            // synchronously during initObservers is not overwritten afterwards. LiveData.setValue
            // needs the main thread, so this constructor must run on it.
            initDefaultLiveDataStates();

            this.deviceId = deviceId;
            this.deviceManager = deviceManager;
            this.otaManager = otaManager;
            this.shouldRetryOta = shouldRetryOta;

            // Must come last, because its callbacks read deviceId, deviceManager and otaManager.
            initObservers();
        }

        @Override
        public void onUpdateButtonClicked(@NonNull final View v) {
            startOta();
        }

        /**
         * Brings back the idle layout with the update button visible, then asks the OTA manager to
         * abort.
         */
        @Override
        public void onCancelButtonClicked(@NonNull final View v) {
            enableBackFunctionality.setValue(true);
            updatingProgressVisibility.setValue(View.GONE);
            updatingLabelVisibility.setValue(View.GONE);
            updateButtonVisibility.setValue(View.VISIBLE);
            updateInfoVisibility.setValue(View.VISIBLE);
            cancelButtonVisibility.setValue(View.INVISIBLE);
            otaManager.abortOTA();
        }

        /**
         * Switches to the updating layout at once and blocks back navigation, then starts the
         * update only when the OTA service signals that it is connected.
         */
        private void startOta() {
            enableBackFunctionality.setValue(false);
            updateButtonVisibility.setValue(View.INVISIBLE);
            updateInfoVisibility.setValue(View.GONE);
            updatingProgressVisibility.setValue(View.VISIBLE);
            updatingLabelVisibility.setValue(View.VISIBLE);

            // Drops any earlier ready subscription, so a second tap does not leave two
            // subscriptions that would each start an update.
            if (otaServiceReadyDisposable != null) {
                otaServiceReadyDisposable.dispose();
            }
            // A false value is ignored: the updating layout set above stays in place and nothing
            // is started.
            otaServiceReadyDisposable = otaManager.getReadyObservable().subscribe((isServiceConnected) -> {
                if (isServiceConnected) {
                    // The session is marked active before the update starts; the observers are
                    // attached after the start call, and each one disposes its previous
                    // subscription itself.
                    deviceManager.setSessionActive(true);
                    otaManager.startOTAUpdate(deviceId);
                    initOTAObservers();
                    initFirmwareUpdateObserver();
                }
            });
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getUpdateButtonVisibility() {
            return this.updateButtonVisibility;
        }

        @NonNull
        @Override
        public MutableLiveData<Boolean> isBatterySufficient() {
            return this.isDeviceChargedForOTA;
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getUpdatingProgressVisibility() {
            return this.updatingProgressVisibility;
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getUpdatingLabelVisibility() {
            return this.updatingLabelVisibility;
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getCancelButtonVisibility() {
            return this.cancelButtonVisibility;
        }

        @NonNull
        @Override
        public MutableLiveData<Integer> getUpdateInfoVisibility() {
            return this.updateInfoVisibility;
        }

        @NonNull
        @Override
        public LiveData<Integer> getFirmwareUpToDateVisibility() {
            return this.firmwareUpToDateVisibility;
        }

        @NonNull
        @Override
        public MutableLiveData<Boolean> getEnableBackFunctionality() {
            return this.enableBackFunctionality;
        }

        @NonNull
        @Override
        public MutableLiveData<IOTAService.UpdateState> getUpdateState() {
            return this.updateState;
        }

        @NonNull
        @Override
        public MutableLiveData<Double> getFirmwareUpdateProgress() {
            return this.firmwareUpdateProgress;
        }

        @NonNull
        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged() {
            return this.viewChanged;
        }

        @NonNull
        @Override
        public MutableLiveData<Boolean> needsSteppedOta() {
            return this.needsOtaSteps;
        }

        @NonNull
        @Override
        public LiveData<List<AboutDeviceItem>> getAboutDeviceItems() {
            return this.aboutDeviceItems;
        }

        /**
         * Releases every subscription and the OTA manager when the ViewModel goes away.
         */
        @Override
        protected void onCleared() {
            dispose();
        }

        /**
         * Idle layout: nothing about updating is shown, the update button is hidden until
         * availability is known, progress is 0 and back navigation is allowed.
         */
        private void initDefaultLiveDataStates() {
            firmwareUpToDateVisibility.setValue(View.GONE);
            updatingProgressVisibility.setValue(View.GONE);
            updatingLabelVisibility.setValue(View.GONE);
            updateButtonVisibility.setValue(View.INVISIBLE);
            updateInfoVisibility.setValue(View.GONE);
            cancelButtonVisibility.setValue(View.INVISIBLE);
            updateState.setValue(IOTAService.UpdateState.NOT_STARTED);
            firmwareUpdateProgress.setValue(0D);
            enableBackFunctionality.setValue(true);
            needsOtaSteps.setValue(false);
        }

        /**
         * distinctUntilChanged keeps a repeated state from running the handler twice, and
         * observeOn moves delivery to the main thread that setValue in the handlers needs.
         */
        private void initFirmwareUpdateObserver() {
            Observable<IOTAService.UpdateState> firmwareUpdateStateObservable = otaManager.getFirmwareUpdateState();
            if (firmwareUpdateStateDisposable != null) {
                firmwareUpdateStateDisposable.dispose();
            }
            firmwareUpdateStateDisposable = firmwareUpdateStateObservable
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::handleUpdateStateChange,
                            this::handleOtaError);
        }

        /**
         * Waits for the device service, then resolves the device and wires up every device-level
         * observer; a false ready value does nothing.
         */
        private void initObservers() {
            deviceServiceReadyDisposable = deviceManager.getReadyObservable().subscribe((serviceConnected) -> {
                Log.d(TAG, "initObservers: serviceConnected: " + serviceConnected);
                if (serviceConnected) {
                    Log.d(TAG, "initObservers: deviceId: " + deviceId);
                    // When no device matches deviceId, the screen is sent back to HOME_SCREEN and
                    // no other observer is attached.
                    device = deviceManager.findDevice(deviceId);
                    Log.d(TAG, "initObservers: device: " + device);
                    if (device != null) {
                        // Stepped OTA is flagged only for the TWS (earbuds) device group and stays false
                        // for every other group.
                        needsOtaSteps.setValue(device.getDeviceInfo().getDeviceGroup() == DeviceInfo.DeviceGroup.TWS);
                        // Emissions with an empty or null firmware version are skipped; each one
                        // that remains rebuilds the whole four-item list (name, model, serial
                        // number, system firmware) and replaces the previous list.
                        speakerInfoDisposable = device.getBaseDeviceStateController().status.observeSpeakerInfo()
                                .filter(speaker -> !TextUtils.isEmpty(speaker.getFirmwareVersion()))
                                .subscribe((speakerInfoValue) -> {
                                    List<AboutDeviceItem> aboutDeviceItemList = new ArrayList<>();
                                    aboutDeviceItemList.add(new AboutDeviceItem(R.string.about_this_speaker_screen_name,
                                            speakerInfoValue.getDeviceName()));
                                    aboutDeviceItemList.add(new AboutDeviceItem(R.string.about_this_speaker_screen_model,
                                            speakerInfoValue.getModelName()));
                                    aboutDeviceItemList.add(new AboutDeviceItem(R.string.about_this_speaker_screen_serial_number,
                                            speakerInfoValue.getSerialNumber()));
                                    aboutDeviceItemList.add(new AboutDeviceItem(R.string.about_this_speaker_screen_system,
                                            speakerInfoValue.getFirmwareVersion()));
                                    this.aboutDeviceItems.setValue(aboutDeviceItemList);
                                    logSpeakerInfo(speakerInfoValue);
                                });
                        // initBatteryThreshold runs before the availability check because
                        // checkBatteryThreshold compares readings against the level it stores.
                        initConnectionObserver();
                        initSystemBTStateObserver();
                        initBatteryThreshold();
                        // If an update is already running, progress tracking is attached again
                        // instead of checking for a new update.
                        if (!otaManager.isOTAInProgress()) {
                            initCheckForFirmwareUpdateObserver();
                        } else {
                            initOTAObservers();
                        }
                    } else {
                        viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                    }
                }
            });
        }

        /**
         * Stores the threshold on the shared IOTAService.INSTANCE, so it applies to every reader
         * of that instance and not just this screen.
         */
        private void initBatteryThreshold() {
            switch (device.getDeviceSubType()) {
                case SAMMY:
                    IOTAService.INSTANCE.setLevel(SAMMY_BATTERY_THRESHOLD);
                    break;
                case LENNOX:
                    IOTAService.INSTANCE.setLevel(LENNOX_BATTERY_THRESHOLD);
                    break;
                default:
                    IOTAService.INSTANCE.setLevel(50);
            }
        }

        /**
         * Chooses the battery source by feature. For earbuds the lower of the two sides counts:
         * left 40 and right 15 give 15, which is under a threshold of 20, so the battery is
         * insufficient. A device with neither feature is treated as charged.
         */
        private void checkBatteryLevel() {
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.BATTERY_LEVEL)) {
                batteryLevelDisposable = device.getBaseDeviceStateController().status.observeBatteryLevel().subscribe((level) -> checkBatteryThreshold(level));
            } else if (device.getBaseDeviceStateController().isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL)) {
                batteryLevelDisposable = device.getBaseDeviceStateController().status.observeBattery().ofType(EarbudsBattery.class).subscribe((earbudsBatteryData) -> checkBatteryThreshold(Math.min(earbudsBatteryData.getLevelRight(), earbudsBatteryData.getLevelLeft())));
            } else {
                updateBatteryChargedForOTA(true);
            }
        }

        /**
         * Readings are ignored once updateState has left NOT_STARTED, either because an update is
         * running or because BATTERY_LOW was already set. With a threshold of 20, a level of 19
         * gives false and sets the low-battery state, while 20 gives true.
         */
        private void checkBatteryThreshold(@NonNull final Integer batteryLevel) {
            if (updateState.getValue() != IOTAService.UpdateState.NOT_STARTED) {
                return;
            }
            final boolean batterySufficient = batteryLevel >= IOTAService.INSTANCE.getLevel();
            updateBatteryChargedForOTA(batterySufficient);
            if (!batterySufficient) {
                setBatteryLowState();
            }
        }

        /**
         * The update info text is shown exactly when the battery is charged enough and hidden
         * otherwise.
         */
        private void updateBatteryChargedForOTA(@NonNull final Boolean batteryChargedForOTA) {
            isDeviceChargedForOTA.setValue(batteryChargedForOTA);
            updateInfoVisibility.setValue(batteryChargedForOTA ? View.VISIBLE : View.GONE);
        }

        /**
         * Writes BATTERY_LOW straight into updateState without going through
         * handleUpdateStateChange, so no ERROR_OTA_BATTERY_LOW navigation happens from this path.
         */
        private void setBatteryLowState() {
            updatingLabelVisibility.setValue(View.VISIBLE);
            updateState.setValue(IOTAService.UpdateState.BATTERY_LOW);
            updateInfoVisibility.setValue(View.GONE);
        }

        /**
         * Writes the received speaker info to the debug log, field by field when it is not null.
         */
        private void logSpeakerInfo(final SpeakerInfo speakerInfoValue) {
            Log.d(TAG, "logSpeakerInfo: speakerInfoValue: " + speakerInfoValue);
            if (speakerInfoValue != null) {
                Log.d(TAG, "initObservers: " +
                        "\nspeakerInfo.getDeviceName()" + speakerInfoValue.getDeviceName() +
                        "\n speakerInfo.getFirmwareVersion()" + speakerInfoValue.getFirmwareVersion() +
                        "\n speakerInfo.getMacAddress()" + speakerInfoValue.getMacAddress() +
                        "\n speakerInfo.getModelName()" + speakerInfoValue.getModelName() +
                        "\n speakerInfo.getSerialNumber()" + speakerInfoValue.getSerialNumber());
            }
        }

        /**
         * Turning the system Bluetooth adapter off sends the screen home; turning it on does
         * nothing.
         */
        private void initSystemBTStateObserver() {
            systemBtStateDisposable = this.deviceManager.getClassicHelper().getAdapterStateEvents()
                    .subscribe((isGlobalBluetoothEnabled) -> {
                        if (!isGlobalBluetoothEnabled) {
                            viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                        }
                    });
        }

        /**
         * When the OTA manager has no progress stream, nothing is attached and progress stays at
         * its last value. An error brings back the idle layout, and completion only re-enables
         * back navigation.
         */
        private void initOTAObservers() {
            Observable<Double> progressObservable = otaManager.getFirmwareUpdateProgress();
            if (progressObservable != null) {
                if (firmwareUpdateProgressDisposable != null) {
                    firmwareUpdateProgressDisposable.dispose();
                }
                firmwareUpdateProgressDisposable = progressObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(firmwareUpdateProgress::setValue,
                                error -> {
                                    updatingProgressVisibility.setValue(View.GONE);
                                    updatingLabelVisibility.setValue(View.GONE);
                                    updateButtonVisibility.setValue(View.VISIBLE);
                                    updateInfoVisibility.setValue(View.VISIBLE);
                                    cancelButtonVisibility.setValue(View.INVISIBLE);
                                },
                                () -> {
                                    enableBackFunctionality.setValue(true);
                                });
            }
        }

        /**
         * With no availability stream, the screen keeps its defaults: no update button and no
         * up-to-date label.
         */
        private void initCheckForFirmwareUpdateObserver() {
            Observable<Boolean> firmwareUpdateAvailabilityGatheringObservable = otaManager.getFirmwareUpdateAvailability(deviceId);
            if (firmwareUpdateAvailabilityGatheringObservable != null) {
                checkForUpdateDisposable = firmwareUpdateAvailabilityGatheringObservable.subscribe((firmwareUpdateAvailability) -> {
                    // Show update needed if update is available if not show firmware up to date
                    updateButtonVisibility.setValue(firmwareUpdateAvailability ? View.VISIBLE : View.INVISIBLE);
                    firmwareUpToDateVisibility.setValue(!firmwareUpdateAvailability ? View.VISIBLE : View.INVISIBLE);
                    if (firmwareUpdateAvailability) {
                        // The battery check starts only when an update is available, so
                        // isDeviceChargedForOTA stays null while the firmware is current.
                        checkBatteryLevel();
                        updatingLabelVisibility.setValue(View.GONE);
                        cancelButtonVisibility.setValue(View.GONE);
                        updatingProgressVisibility.setValue(View.GONE);

                    }
                    // The null check covers the case where the battery stream has not emitted yet;
                    // in that case the info text is shown later by updateBatteryChargedForOTA.
                    if (isDeviceChargedForOTA.getValue() != null && isDeviceChargedForOTA.getValue() && firmwareUpdateAvailability) {
                        updateInfoVisibility.setValue(View.VISIBLE);
                    }
                }, (throwable) -> {
                    // If the availability check fails, the update button and info text are hidden;
                    // the up-to-date label keeps its previous value.
                    updateButtonVisibility.setValue(View.INVISIBLE);
                    updateInfoVisibility.setValue(View.GONE);
                });
            }
        }

        /**
         * Only devices that support CONNECTION_STATE are watched, and only DISCONNECTED values get
         * through the filter.
         */
        private void initConnectionObserver() {
            if (device != null && device.getBaseDeviceStateController().isFeatureSupported(Feature.CONNECTION_STATE)) {
                connectionDisposable = device.getBaseDeviceStateController().status.observeConnectionState()
                        .filter(state -> state == BaseDevice.ConnectionState.DISCONNECTED)
                        .subscribe((connected) -> {
                            // A disconnect while an update runs, or when shouldRetryOta is set,
                            // keeps the user on this screen.
                            if (!otaManager.isOTAInProgress() && !shouldRetryOta) {
                                viewChanged.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                            }
                        });
            }
        }

        /**
         * Turns each distinct OTA state into layout changes and, for terminal or error states, a
         * navigation request.
         */
        private void handleUpdateStateChange(@NonNull IOTAService.UpdateState step) {
            updateState.setValue(step);

            // Cancel is offered only while UPLOADING_TO_DEVICE; every other state hides it.
            cancelButtonVisibility.setValue(step == IOTAService.UpdateState.UPLOADING_TO_DEVICE ? View.VISIBLE : View.INVISIBLE);

            // Any state other than NOT_STARTED switches to the updating layout, even when a state
            // below then sends the user to another screen.
            if (step != IOTAService.UpdateState.NOT_STARTED) {
                updatingProgressVisibility.setValue(View.VISIBLE);
                updatingLabelVisibility.setValue(View.VISIBLE);
                updateButtonVisibility.setValue(View.INVISIBLE);
                updateInfoVisibility.setValue(View.GONE);
            }

            // COMPLETED re-enables back navigation and hides the progress bar but leaves the
            // updating label visible.
            if (step == IOTAService.UpdateState.COMPLETED) {
                enableBackFunctionality.setValue(true);
                updatingProgressVisibility.setValue(View.GONE);
            } else if (step == IOTAService.UpdateState.DISCONNECTED) {
                viewChanged.setValue(ViewFlowController.ViewType.ERROR_OTA_DISCONNECTED);
            } else if (step == IOTAService.UpdateState.BATTERY_LOW) {
                viewChanged.setValue(ViewFlowController.ViewType.ERROR_OTA_BATTERY_LOW);
            }
            Log.d(TAG, "update state changed = " + step.name());
        }

        /**
         * Re-enables back navigation and maps an OtaErrorThrowable's general error type to its
         * error screen; any other throwable maps to ERROR_OTA_UNDEFINED. General types not listed
         * in the switch request no error screen.
         */
        private void handleOtaError(@NonNull final Throwable throwable) {
            enableBackFunctionality.setValue(true);
            if (throwable instanceof OtaErrorThrowable) {
                switch (((OtaErrorThrowable) throwable).getErrorType().getGeneralErrorType()) {
                    case DOWNLOAD_ERROR:
                        viewChanged.setValue(ViewFlowController.ViewType.ERROR_OTA_DOWNLOAD);
                        break;
                    case FLASHING_ERROR:
                        viewChanged.setValue(ViewFlowController.ViewType.ERROR_OTA_FLASHING);
                        break;
                    case UNDEFINED:
                        viewChanged.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
                        break;
                }
            } else {
                viewChanged.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
            }
            viewChanged.setValue(ViewFlowController.ViewType.UNKNOWN);

            // Progress goes back to 0 so that a later attempt starts from an empty bar.
            firmwareUpdateProgress.setValue(0D);
        }

        /**
         * Disposes the OTA manager first, then each subscription that was created; fields still
         * null were never subscribed.
         */
        private void dispose() {
            otaManager.dispose();
            if (firmwareUpdateProgressDisposable != null) {
                firmwareUpdateProgressDisposable.dispose();
            }
            if (otaServiceReadyDisposable != null) {
                otaServiceReadyDisposable.dispose();
            }
            if (firmwareUpdateStateDisposable != null) {
                firmwareUpdateStateDisposable.dispose();
            }
            if (speakerInfoDisposable != null) {
                speakerInfoDisposable.dispose();
            }
            if (deviceServiceReadyDisposable != null) {
                deviceServiceReadyDisposable.dispose();
            }
            if (connectionDisposable != null) {
                connectionDisposable.dispose();
            }
            if (checkForUpdateDisposable != null) {
                checkForUpdateDisposable.dispose();
            }
            if (batteryLevelDisposable != null) {
                batteryLevelDisposable.dispose();
            }
            if (systemBtStateDisposable != null) {
                systemBtStateDisposable.dispose();
            }
        }
    }
}
