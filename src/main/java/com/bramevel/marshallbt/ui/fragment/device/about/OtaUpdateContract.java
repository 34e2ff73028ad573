/*
 * Runs the firmware-over-the-air update screen for one device. The view model waits for the device
 * service to connect and looks the device up. It then watches the device's link, battery and
 * speaker info to decide whether an update may start, and after a start click it follows the
 * update state and progress streams. Every result reaches the view through LiveData; four
 * mediators merge network connectivity with another visibility or with the update state. RxJava
 * results are moved to the main thread before they touch LiveData, and onCleared disposes them
 * together with both managers. The battery gate has two steps: a setup step writes a threshold
 * into IOTAService, and a check compares the device level with it.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

import about.AboutItem;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import battery.Battery;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus;
import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.bleprotocol.ota.IOTAService.UpdateState;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.model.BuildFlavor;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable;
import com.bramevel.marshallbt.model.ota.OtaEvent;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.utils.CryptoUtils;
import com.bramevel.marshallbt.utils.DeviceAboutItems;
import com.bramevel.marshallbt.utils.NetworkMonitor;

import app.device.DeviceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.rx2.RxConvertKt;

import timber.log.Timber;

/**
 * Groups the view-facing contract: the click handlers the view calls and the LiveData it observes,
 * both implemented by the nested view model.
 */
public interface OtaUpdateContract {

    /**
     * Entry points bound by the view; start runs the update sequence and cancel shuts the update
     * manager down.
     */
    interface OtaUpdateActions {
        void onStartClick();

        void onCancelClick(View v);
    }

    /**
     * Observable screen state. Several getters return MutableLiveData, so whoever holds these
     * outputs receives writable objects.
     */
    interface OtaUpdateOutputs {
        @NonNull
        LiveData<Integer> getContentVisibility();

        @NonNull
        MutableLiveData<Boolean> getUpdateComplete();

        LiveData<Boolean> getTwsDevice();

        @NonNull
        MutableLiveData<Boolean> getBatteryOk();

        LiveData<Integer> getSpinnerVisibility();

        @NonNull
        MutableLiveData<Boolean> getRebootRequired();

        @NonNull
        MutableLiveData<Integer> getCancelVisibility();

        LiveData<Boolean> getConnected();

        LiveData<List<AboutItem>> getFirmwareItems();

        MutableLiveData<ViewFlowController.ViewType> getNavigation();

        @NonNull
        MutableLiveData<Integer> getBannerVisibility();

        LiveData<String> getPairingName2();

        @NonNull
        MutableLiveData<Integer> getPrimaryVisibility();

        @NonNull
        MutableLiveData<Double> getProgress();

        @NonNull
        MutableLiveData<IOTAService.UpdateState> getUpdateState();

        @NonNull
        MutableLiveData<Integer> getFooterVisibility();

        @NonNull
        MutableLiveData<Integer> getSecondaryVisibility();

        @NonNull
        MutableLiveData<Boolean> getShowActions();

        @NonNull
        MutableLiveData<String> getMessage();
    }

    /**
     * Serves one device id. The device object is looked up only after the service reports
     * connected, so the methods that read device rely on onServiceConnected having found it first.
     */
    class OtaUpdateViewModel extends AndroidViewModel implements OtaUpdateActions, OtaUpdateOutputs {
        /**
         * Levels compared with the device's overall battery level. applyBatteryThresholds stores
         * one of them in IOTAService, and buildBatteryMessage puts the TWS or speaker value into
         * its text.
         */
        public static final int BATTERY_THRESHOLD_DEFAULT = 50;
        public static final int BATTERY_THRESHOLD_PORTABLE = 10;
        public static final int BATTERY_THRESHOLD_HEADPHONES = 20;
        public static final int BATTERY_THRESHOLD_TWS = 25;
        public static final int BATTERY_THRESHOLD_SPEAKER = 10;
        /**
         * Both aliases point at this instance, so a binding can take actions and outputs as
         * separate objects.
         */
        public final OtaUpdateActions actions = this;
        public final OtaUpdateOutputs outputs = this;
        private final ApplicationEventManager analytics;
        private final NetworkMonitor networkUtils;
        /**
         * Network callbacks can arrive off the main thread, which is why values go through
         * postValue. A value is posted only when it differs from the stored one, so repeated
         * callbacks for an unchanged state don't re-run the mediators.
         */
        final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                boolean isConnected = networkUtils.isConnected();

                if (networkConnected.getValue() == null || networkConnected.getValue() != isConnected) {
                    // When the network becomes available and the state changed, the device is also
                    // asked to connect again through otaManager.
                    otaManager.connectDevice(deviceId);
                    networkConnected.postValue(isConnected);
                }
            }

            @Override
            public void onLost(@NonNull Network network) {
                boolean isConnected = networkUtils.isConnected();

                if (networkConnected.getValue() == null || networkConnected.getValue() != isConnected) {
                    networkConnected.postValue(isConnected);
                }
            }
        };
        /**
         * Two separate managers: deviceManager handles lookup and link observation, and otaManager
         * handles update operations and update state. releaseResources disposes both.
         */
        private final DeviceManager deviceManager;
        private final DeviceManager otaManager;
        /**
         * Raw inputs for the mediators: connectedVisibility feeds the banner, updateVisibility
         * feeds the footer, and batteryVisibility feeds the content area.
         */
        private final MutableLiveData<Integer> connectedVisibility = new MutableLiveData<>();
        private final MutableLiveData<Boolean> batteryOk = new MutableLiveData<>();
        private final MutableLiveData<UpdateState> updateState = new MutableLiveData<>();
        private final MutableLiveData<Integer> primaryVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> secondaryVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> cancelVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> updateVisibility = new MutableLiveData<>();
        private final MutableLiveData<Integer> batteryVisibility = new MutableLiveData<>();
        private final MutableLiveData<Double> progress = new MutableLiveData<>();
        private final MutableLiveData<Boolean> showActions = new MutableLiveData<>();
        private final MutableLiveData<Boolean> rebootRequired = new MutableLiveData<>();
        private final MutableLiveData<Boolean> updateComplete = new MutableLiveData<>();
        private final MutableLiveData<String> message = new MutableLiveData<>();
        private final MutableLiveData<ViewFlowController.ViewType> navigation = new MutableLiveData<>();
        private final MutableLiveData<Boolean> twsDevice = new MutableLiveData<>();
        private final MutableLiveData<List<AboutItem>> firmwareItems = new MutableLiveData<>();
        /**
         * Shared input of all four mediators. resetState seeds it from NetworkMonitor before any
         * source can emit.
         */
        private final MutableLiveData<Boolean> networkConnected = new MutableLiveData<>();
        /**
         * Each mediator shows its source value only while the network is connected, and falls back
         * to GONE or INVISIBLE otherwise.
         */
        private final MediatorLiveData<Integer> contentVisibility = new MediatorLiveData<>();
        private final MediatorLiveData<Integer> bannerVisibility = new MediatorLiveData<>();
        private final MediatorLiveData<Integer> footerVisibility = new MediatorLiveData<>();
        private final MediatorLiveData<Integer> spinnerVisibility = new MediatorLiveData<>();
        private final MutableLiveData<Boolean> connected = new MutableLiveData<>();
        private final MutableLiveData<String> pairingName = new MutableLiveData<>();
        /**
         * When true, a device disconnect never sends the user to the home screen.
         */
        private final boolean retryOnFailure;
        /**
         * Null until onServiceConnected finds the device.
         */
        private BaseDevice device;
        private String oldFirmwareVersion = "";
        private String newFirmwareVersion = "";
        private String marshallHash = "";
        private String deviceId;
        /**
         * Holds every subscription except the update-state one, which is kept on its own so
         * observeOtaState can replace it.
         */
        private CompositeDisposable disposables;
        private Disposable otaStateSubscription;
        /**
         * Ensures the about-open analytics event is logged only once, even when speaker info emits
         * repeatedly.
         */
        private boolean analyticsSent = false;

        /**
         * Builds two fresh managers and reads the event manager from the app component. The cast
         * throws ClassCastException if the Application is not a BluetoothApplication.
         */
        public OtaUpdateViewModel(@NonNull Application app,
                                  @NonNull String deviceId,
                                  boolean retryOnFailure) {
            this(app,
                    deviceId,
                    new DeviceManager(app),
                    new DeviceManager(app),
                    retryOnFailure,
                    ((BluetoothApplication) app).getAppComponent().getAppEventManager(),
                     new NetworkMonitor(app.getApplicationContext()));
        }

        /**
         * Injection constructor; the managers, event manager and network monitor can be supplied
         * directly.
         */
        @VisibleForTesting
        public OtaUpdateViewModel(@NonNull Application app,
                           @NonNull String deviceId,
                           @NonNull DeviceManager deviceManager,
                           @NonNull DeviceManager otaManager,
                           boolean shouldRetryOta,
                           @NonNull ApplicationEventManager aem, @NonNull NetworkMonitor networkUtils) {
            super(app);

            // The sources are registered first. A mediator only pulls them while it has an active
            // observer, and at that point the seeded values from resetState are delivered.
            contentVisibility.addSource(networkConnected, (isNetworkConnected) -> updateContentVisibilityByNetwork(isNetworkConnected));
            contentVisibility.addSource(batteryVisibility, (visibility) -> updateContentVisibilityByLevel(visibility));

            bannerVisibility.addSource(networkConnected, (isNetworkConnected) -> updateBannerVisibilityByNetwork(isNetworkConnected));
            bannerVisibility.addSource(connectedVisibility, (visibility) -> updateBannerVisibilityByValue(visibility));

            footerVisibility.addSource(networkConnected, (isNetworkConnected) -> updateFooterVisibilityByNetwork(isNetworkConnected));
            footerVisibility.addSource(updateVisibility, (visibility) -> updateFooterVisibilityByValue(visibility));

            spinnerVisibility.addSource(networkConnected, (isNetworkConnected) -> updateSpinnerVisibilityByNetwork(isNetworkConnected));
            spinnerVisibility.addSource(updateState, (state) -> updateSpinnerVisibilityByState(state));

            // analytics and networkUtils must be assigned before resetState, which reads
            // networkUtils to seed the network state.
            analytics = aem;
            this.networkUtils = networkUtils;

            resetState();

            this.deviceId = deviceId;
            this.deviceManager = deviceManager;
            this.otaManager = otaManager;

            this.retryOnFailure = shouldRetryOta;
            disposables = new CompositeDisposable();

            // Registered only after deviceId and otaManager are set, because the callback uses
            // both.
            networkUtils.registerDefaultCallback(networkCallback);
            // Starts the chain: nothing device-related is observed until the service reports
            // connected.
            observeServiceConnected();
        }

        /**
         * If the device has no BATTERY feature, the battery is treated as sufficient. Otherwise
         * each battery emission is checked against the stored threshold.
         */
        private void subscribeBatteryThreshold() {
            if (device.getStateController().isFeatureSupported(Feature.BATTERY)) {
                disposables.add(device.getStateController().status.observeBattery()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBatteryLevel));
            } else {
                setBatteryOk(true);
            }
        }

        /**
         * The check only runs before an update or after a low-battery stop, so level changes
         * during an update are ignored. Example: with a threshold of 10, level 9 gives false and
         * shows the low-battery message.
         */
        private void onBatteryLevelChanged(Integer level) {
            if (updateState.getValue() == IOTAService.UpdateState.NOT_STARTED || updateState.getValue() == IOTAService.UpdateState.BATTERY_LOW) {
                final boolean isEnoughBattery = level >= IOTAService.INSTANCE.getLevel();
                setBatteryOk(isEnoughBattery);
            }
        }


        /**
         * The check path. A device reporting power status is first tested for a wired source; a
         * device without that feature goes straight to the level threshold.
         */
        private void initBatteryLevelCheck() {
            if (device.getStateController().isFeatureSupported(Feature.BATTERY_LEVEL_STATUS)) {
                disposables.add(device.getStateController().status.observeBatteryLevelStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBatteryLevelStatus));
            } else {
                Timber.v("Battery level status not supported, init battery threshold");
                subscribeBatteryThreshold();
            }
        }

        /**
         * The setup path: it chooses the threshold rather than judging the level. A wired source
         * lowers it to -1, and otherwise the group and subtype decide.
         */
        private void initBatteryThresholdCheck() {
            if (device.getStateController().isFeatureSupported(Feature.BATTERY_LEVEL_STATUS)) {
                disposables.add(device.getStateController().status.observeBatteryLevelStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onBatteryLevelStatusForSetup));
            } else {
                Timber.v("Battery level status not supported, init battery threshold");
                applyBatteryThresholds();
            }
        }

        /**
         * Stops the update manager, disposes both managers, then the state subscription, and last
         * clears the composite. clear keeps the CompositeDisposable usable, unlike dispose.
         */
        private void releaseResources() {
            otaManager.release();
            // Both managers were built for this view model; dispose drops their service subscription.
            otaManager.dispose();
            deviceManager.dispose();

            if (otaStateSubscription != null) {
                otaStateSubscription.dispose();
            }
            disposables.clear();
        }

        /**
         * Low-battery text built from the level currently stored in IOTAService. The branch taken
         * when the flavor check passes also adds the device name.
         */
        private String buildUpdateMessage() {
            if (BuildFlavor.isMarshallBuild()) {
                return ViewTranslationBridge.translateViewFormatted(getApplication().getResources(), R.string.lowBatteryLevelMarshallText, IOTAService.INSTANCE.getLevel(), device.getName());
            } else {
                return ViewTranslationBridge.translateViewFormatted(getApplication().getResources(), R.string.lowBatteryLevelText, IOTAService.INSTANCE.getLevel());
            }
        }

        /**
         * Text shown when the battery is fine. In the branch taken when the flavor check passes,
         * TWS devices quote 25 and every other group quotes 10.
         */
        private String buildBatteryMessage() {
            if (BuildFlavor.isMarshallBuild()) {
                int batteryThreshold;
                switch (device.getDeviceInfo().getDeviceGroup()) {
                    case TWS:
                        batteryThreshold = BATTERY_THRESHOLD_TWS;
                        break;
                    default:
                        batteryThreshold = BATTERY_THRESHOLD_SPEAKER;
                        break;
                }
                return ViewTranslationBridge.translateViewFormatted(getApplication().getResources(), R.string.ota_update_marshall_battery_message, batteryThreshold);
            } else {
                return ViewTranslationBridge.translateViewKey(getApplication(), R.string.ota_update_battery_message);
            }
        }

        /**
         * A lost device connection takes priority over the error type. Example: a flashing error
         * while the device is not CONNECTED still routes to the disconnected error screen.
         */
        private void handleOtaError(Throwable throwable) {
            showActions.setValue(true);
            if (device.getStateController().status.currentConnectionState() != BaseDevice.ConnectionState.CONNECTED) {
                navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_DISCONNECTED);
            } else if (throwable instanceof OtaErrorThrowable) {
                switch (((OtaErrorThrowable) throwable).getErrorType().getGeneralErrorType()) {
                    case FLASHING_ERROR:
                        navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_FLASHING);
                        break;
                    case DOWNLOAD_ERROR:
                        navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_DOWNLOAD);
                        break;
                    case UNDEFINED:
                        navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
                        break;
                }
            } else {
                navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_UNDEFINED);
            }

            // Overwritten right away, so an observer that attaches later gets UNKNOWN instead of
            // the error screen replayed.
            navigation.setValue(ViewFlowController.ViewType.UNKNOWN);

            progress.setValue(0.0);

            logOtaEvent(OtaEvent.OTA_FAILED);
        }

        /**
         * Reacts to each distinct update state from otaManager: it publishes the state, adjusts
         * the panels and logs analytics for the terminal states.
         */
        private void onUpdateStateChanged(UpdateState updateStateValue)  {
            updateState.setValue(updateStateValue);
            // Cancel can only be tapped while data is being uploaded to the device.
            cancelVisibility.setValue(updateStateValue == UpdateState.UPLOADING_TO_DEVICE
                    ? View.VISIBLE
                    : View.INVISIBLE);

            if (updateStateValue == UpdateState.SPECIAL_TYLER_L_OTA_STARTED)
                analytics.logCriticalFirmwareUpdateStart(device);

            // Any active state shows the progress panels and hides the banner and footer.
            // COMPLETED below then hides the panels again.
            if (updateStateValue != UpdateState.NOT_STARTED && updateStateValue != UpdateState.ABORTED) {
                primaryVisibility.setValue(View.VISIBLE);
                secondaryVisibility.setValue(View.VISIBLE);
                connectedVisibility.setValue(View.INVISIBLE);
                updateVisibility.setValue(View.GONE);
            }

            if (updateStateValue == UpdateState.SPECIAL_TYLER_L_OTA_COMPLETED) {
                analytics.logCriticalFirmwareUpdateEnd(device);
                rebootRequired.setValue(true);
            }

            if (updateStateValue == UpdateState.COMPLETED) {
                // Speaker info is requested again only when no restart is pending, so the about
                // items and firmware version refresh after a finished update.
                if (!otaManager.isRestartPending(deviceId)) {
                    device.getStateController().commands.requestSpeakerInfo();
                }
                showActions.setValue(true);
                updateComplete.setValue(true);

                primaryVisibility.setValue(View.GONE);
               secondaryVisibility.setValue(View.GONE);

               logOtaEvent(OtaEvent.OTA_FINISHED);

            } else if (updateStateValue == UpdateState.ABORTED) {
                // Restores the start layout and then resets the published state to NOT_STARTED,
                // which lets the battery check and spinner logic apply again.
                showActions.setValue(true);
                connectedVisibility.setValue(View.VISIBLE);
                updateVisibility.setValue(View.VISIBLE);
                secondaryVisibility.setValue(View.GONE);
                primaryVisibility.setValue(View.GONE);
                updateState.setValue(UpdateState.NOT_STARTED);
            } else if (updateStateValue == UpdateState.DISCONNECTED) {
                navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_DISCONNECTED);
                logOtaEvent(OtaEvent.OTA_FAILED);
            } else if (updateStateValue == UpdateState.BATTERY_LOW) {
                message.setValue(buildUpdateMessage());
                navigation.setValue(ViewFlowController.ViewType.ERROR_OTA_BATTERY_LOW);
                logOtaEvent(OtaEvent.OTA_FAILED);
            }

            Timber.d("update state changed = " + updateStateValue.name());
        }

        /**
         * The group sets a base threshold and the subtype switch runs second, so it wins. Example:
         * a WATTS subtype gets 10 whatever its group; GAHAN gets 50.
         */
        private void applyBatteryThresholds() {
            switch (device.getDeviceInfo().getDeviceGroup()) {
                case HEADPHONES_1BN:
                case HEADPHONES_2BNS:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_HEADPHONES);
                    break;
                case TWS:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_HEADPHONES);
                    break;
                case PORTABLE_SPEAKER:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_PORTABLE);
                    break;
                case PARTY_SPEAKER:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_HEADPHONES);
                    break;
                default:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_DEFAULT);
                    break;
            }

            switch (device.getSubType()) {
                case WATTS:
                case WATERS:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_PORTABLE);
                    break;
                case GAHAN:
                case JETT:
                    IOTAService.INSTANCE.setLevel(BATTERY_THRESHOLD_DEFAULT);
                    break;
            }
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getPrimaryVisibility() {
            return primaryVisibility;
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getSecondaryVisibility() {
            return secondaryVisibility;
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getCancelVisibility() {
            return cancelVisibility;
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getBannerVisibility() {
            return bannerVisibility;
        }

        @Override
        @NonNull
        public MutableLiveData<Integer> getFooterVisibility() {
            return footerVisibility;
        }

        @Override
        public LiveData<Integer> getSpinnerVisibility() {
            return spinnerVisibility;
        }

        @Override
        public MutableLiveData<Boolean> getTwsDevice() {
            return twsDevice;
        }

        @Override
        @NonNull
        public LiveData<Integer> getContentVisibility() {
            return contentVisibility;
        }

        @Override
        @NonNull
        public MutableLiveData<Double> getProgress() {
            return progress;
        }

        @Override
        @NonNull
        public MutableLiveData<UpdateState> getUpdateState() {
            return updateState;
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> getShowActions() {
            return showActions;
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> getUpdateComplete() {
            return updateComplete;
        }


        @Override
        @NonNull
        public MutableLiveData<String> getMessage() {
            return message;
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> getNavigation() {
            return navigation;
        }

        @Override
        public LiveData<Boolean> getConnected() {
            return connected;
        }

        @Override
        public LiveData<List<AboutItem>> getFirmwareItems() {
            return firmwareItems;
        }

        @Override
        public LiveData<String> getPairingName2() {
            return pairingName;
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> getRebootRequired() {
            return rebootRequired;
        }

        @Override
        @NonNull
        public MutableLiveData<Boolean> getBatteryOk() {
            return batteryOk;
        }

        /**
         * Starts the update directly; the view only offers this when the battery check allows it.
         */
        @Override
        public void onStartClick() {
            startUpdate();
        }

        @Override
        public void onCancelClick(View v) {
            // Cancel is hidden before the shutdown, so a second tap cannot arrive while the
            // shutdown is running.
            cancelVisibility.setValue(View.INVISIBLE);
            logOtaEvent(OtaEvent.OTA_CANCELED);
            otaManager.shutdown();
        }


        @Override
        protected void onCleared() {
            networkUtils.unregisterCallback(networkCallback);
            releaseResources();
        }

        /**
         * Example: the network comes back with batteryVisibility VISIBLE, so the content shows. If
         * batteryVisibility is still null, the content stays GONE.
         */
        private void updateContentVisibilityByNetwork(Boolean isNetworkConnected) {
            int visibility = View.GONE;

            if (isNetworkConnected && batteryVisibility.getValue() != null) {
                visibility = batteryVisibility.getValue();
            }

            contentVisibility.setValue(visibility);
        }

        /**
         * Here a missing network value counts as connected, so the battery visibility passes
         * straight through.
         */
        private void updateContentVisibilityByLevel(Integer batteryVisibility) {
            int visibility = View.GONE;
            if (networkConnected.getValue() == null || networkConnected.getValue()) {
                visibility = batteryVisibility;
            }
            contentVisibility.setValue(visibility);
        }

        /**
         * The banner follows connectedVisibility only while the network is up; otherwise it is
         * INVISIBLE.
         */
        private void updateBannerVisibilityByNetwork(Boolean isConnected) {
            int visibility = View.INVISIBLE;

            if (isConnected && connectedVisibility.getValue() != null) {
                visibility = connectedVisibility.getValue();
            }

            bannerVisibility.setValue(visibility);
        }

        /**
         * A null network value counts as connected here too.
         */
        private void updateBannerVisibilityByValue(Integer connectedVisibility) {
            int visibility = View.INVISIBLE;
            if (networkConnected.getValue() == null || networkConnected.getValue()) {
                visibility = connectedVisibility;
            }
            bannerVisibility.setValue(visibility);
        }

        /**
         * The footer follows updateVisibility only while the network is up; otherwise it is GONE.
         */
        private void updateFooterVisibilityByNetwork(Boolean isConnected) {
            int visibility = View.GONE;

            if (isConnected && updateVisibility.getValue() != null) {
                visibility = updateVisibility.getValue();
            }

            footerVisibility.setValue(visibility);
        }

        /**
         * Same null-as-connected rule as the other value-driven handlers.
         */
        private void updateFooterVisibilityByValue(Integer updateVisibility) {
            int visibility = View.GONE;
            if (networkConnected.getValue() == null || networkConnected.getValue()) {
                visibility = updateVisibility;
            }
            footerVisibility.setValue(visibility);
        }

        /**
         * The spinner shows only when the network is down and the update is still waiting to start
         * or stopped on low battery.
         */
        private void updateSpinnerVisibilityByNetwork(Boolean isConnected) {
            int visibility = View.GONE;

            if (!isConnected && (updateState.getValue() == UpdateState.NOT_STARTED || updateState.getValue() == UpdateState.BATTERY_LOW)) {
                visibility = View.VISIBLE;
            }

            spinnerVisibility.setValue(visibility);
        }

        /**
         * Unlike the other value-driven handlers, a null network value hides the spinner here.
         */
        private void updateSpinnerVisibilityByState(UpdateState stateValue) {
            int visibility = View.GONE;

            if (networkConnected.getValue() != null) {
                boolean isConnected = networkConnected.getValue();

                if (!isConnected && (stateValue == UpdateState.NOT_STARTED || stateValue == UpdateState.BATTERY_LOW)) {
                    visibility = View.VISIBLE;
                }
            }

            spinnerVisibility.setValue(visibility);
        }

        /**
         * The previous state subscription is disposed before a new one is made, so a repeated
         * start cannot deliver each state twice. Errors from this stream go to handleOtaError.
         */
        private void observeOtaState() {
            final Observable<UpdateState> otaState = otaManager.observeUpdateState();
            if (otaStateSubscription != null) {
                otaStateSubscription.dispose();
            }
            otaStateSubscription = otaState
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onUpdateStateChanged, this::handleOtaError);
        }

        /**
         * Does nothing when the manager returns no progress stream. A progress error restores the
         * start layout through onProgressError.
         */
        private void observeOtaProgress() {
            final Observable<Double> observable = otaManager.observeProgress();
            if (observable != null) {
                disposables.add(observable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(progress::setValue, this::onProgressError));
            }
        }

        /**
         * The entry point for all device observation: onServiceConnected runs on every emission.
         */
        private void observeServiceConnected() {
            disposables.add(deviceManager.getConnectedObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onServiceConnected));
        }

        /**
         * A false value from the classic link helper sends the user to the home screen.
         */
        private void observeDeviceAvailability() {
            disposables.add(deviceManager.getClassicHelper()
                    .notifyBtClassicConnected(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDeviceAvailable));
        }

        /**
         * Both outcomes show the footer; only the message differs: the threshold text when true,
         * the low-battery text when false.
         */
        private void setBatteryOk(Boolean isBatteryChargedOrNotNeeded) {
            batteryOk.setValue(isBatteryChargedOrNotNeeded);
            updateVisibility.setValue(View.VISIBLE);
            if (isBatteryChargedOrNotNeeded) {
                message.setValue(buildBatteryMessage());
            } else {
                message.setValue(buildUpdateMessage());
            }
        }

        private void onBatteryLevel(Battery battery) throws Exception {
            onBatteryLevelChanged(battery.getOverallLevel());
        }

        /**
         * A wired source makes the battery sufficient. Otherwise the level check is subscribed.
         */
        private void onBatteryLevelStatus(BatteryLevelStatus batteryLevelStatus) throws Exception {
            Timber.v("Power check - is cable connected? %s", batteryLevelStatus.isWiredPowerSourceConnected());
            if (batteryLevelStatus.isWiredPowerSourceConnected()) {
                setBatteryOk(true);
            } else {
                subscribeBatteryThreshold();
            }
        }

        private void onBatteryLevelStatusForSetup(BatteryLevelStatus batteryLevelStatus) throws Exception {
            Timber.v("Power setup - is cable connected? %s", batteryLevelStatus.isWiredPowerSourceConnected());
            if (batteryLevelStatus.isWiredPowerSourceConnected()) {
                // Any reported level is at least -1, so the level check then always passes.
                IOTAService.INSTANCE.setLevel(-1); // No need to check battery level, we are charging
            } else {
                applyBatteryThresholds();
            }
        }

        /**
         * The connected output is true while either the classic or the LEA link is up.
         * combineLatest emits only after both streams have emitted at least once. Connected
         * devices are requested only after the combined stream is subscribed.
         */
        private void observeConnectionStatus() {
            final Observable<Boolean> markletConnected = deviceManager.getClassicHelper().notifyBtClassicConnected(deviceId);
            final Observable<Boolean> leaConnected = RxConvertKt.asObservable(deviceManager.getRenmeZoManager().observeDeviceLeaConnection(deviceId), EmptyCoroutineContext.INSTANCE);
            final Observable<Boolean> isConnected = Observable.combineLatest(
                    markletConnected,
                    leaConnected,
                    OtaUpdateViewModel::combineConnections);

            disposables.add(isConnected
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connected::postValue));
            deviceManager.getClassicHelper().requestConnectedDevices();
        }

        private static Boolean combineConnections(Boolean markletConnected, Boolean leaConnected) throws Exception {
            Timber.d("BT connection observer: is BTC connected = " + markletConnected + ", is LEA connected = " + leaConnected);
            return markletConnected || leaConnected;
        }

        /**
         * While the device is connected the banner shows and the content area is hidden; when it
         * disconnects the reverse happens. A connection also starts the battery check and reads
         * the new firmware version used in analytics.
         */
        private void onDeviceConnectionChanged(Boolean isDeviceConnected) throws Exception {
            connectedVisibility.setValue(isDeviceConnected ? View.VISIBLE : View.INVISIBLE);
            batteryVisibility.setValue(!isDeviceConnected ? View.VISIBLE : View.INVISIBLE);
            if (isDeviceConnected) {
                secondaryVisibility.setValue(View.GONE);
                cancelVisibility.setValue(View.GONE);
                primaryVisibility.setValue(View.GONE);
                initBatteryLevelCheck();

                newFirmwareVersion = otaManager.getNewFirmwareVersion(deviceId);

            } else {
                newFirmwareVersion = "";
            }

            // The footer comes back on reconnect only if the battery was already judged
            // sufficient.
            if (batteryOk.getValue() != null && batteryOk.getValue() && isDeviceConnected) {
                updateVisibility.setValue(View.VISIBLE);
            }
        }

        /**
         * A connection stream error hides the banner and the footer, so no update can be started.
         */
        private void onDeviceConnectionError(Throwable throwable) throws Exception {
            connectedVisibility.setValue(View.INVISIBLE);
            updateVisibility.setValue(View.GONE);
        }

        /**
         * Subscribed only when no update is running; see onServiceConnected.
         */
        private void observeDeviceConnected() {
            final Observable<Boolean> deviceConnected = otaManager.observeConnection(deviceId);
            if (deviceConnected != null) {
                disposables.add(deviceConnected
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDeviceConnectionChanged, this::onDeviceConnectionError));
            }
        }

        /**
         * While otaManager reports an update in progress, the screen stays put on disconnect. A
         * reconnect with actions shown marks the update as complete.
         */
        private void onConnectionStateChanged(BaseDevice.ConnectionState state) throws Exception {
            if (state == BaseDevice.ConnectionState.DISCONNECTED) {
                if (!otaManager.isUpdateInProgress() && !retryOnFailure) {
                    navigation.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                }
            } else if (state == BaseDevice.ConnectionState.CONNECTED) {
                if (showActions.getValue() != null && showActions.getValue()) {
                    updateComplete.setValue(true);
                }
            }
        }

        /**
         * Skipped when the device lacks the CONNECTION_STATE feature.
         */
        private void observeConnectionState() {
            if (device != null && device.getStateController().isFeatureSupported(Feature.CONNECTION_STATE)) {
                final Observable<BaseDevice.ConnectionState> connectionState = device.getStateController().status.observeConnectionState();

                disposables.add(connectionState
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onConnectionStateChanged));
            }
        }

        /**
         * Puts back the pre-update layout so the user can try again.
         */
        private void onProgressError(Throwable throwable) throws Exception {
            primaryVisibility.setValue(View.GONE);
            secondaryVisibility.setValue(View.GONE);
            connectedVisibility.setValue(View.VISIBLE);
            updateVisibility.setValue(View.VISIBLE);
            cancelVisibility.setValue(View.INVISIBLE);
        }

        /**
         * Starting values: no update and zero progress, actions shown and update marked complete,
         * progress panels hidden, and banner and cancel invisible.
         */
        private void resetState() {
            networkConnected.setValue(networkUtils.isConnected());
            batteryVisibility.setValue(View.GONE);
            primaryVisibility.setValue(View.GONE);
            secondaryVisibility.setValue(View.GONE);
            connectedVisibility.setValue(View.INVISIBLE);
            updateVisibility.setValue(View.GONE);
            cancelVisibility.setValue(View.INVISIBLE);
            updateState.setValue(UpdateState.NOT_STARTED);
            progress.setValue(0.0);
            showActions.setValue(true);
            updateComplete.setValue(true);
            twsDevice.setValue(false);
        }

        /**
         * Builds the about items from each speaker info that has a firmware version. The version
         * read here becomes the old version reported in analytics.
         */
        private void onSpeakerInfoLoaded(SpeakerInfo speakerInfo) throws Exception {
            final boolean supportsConnectionControl = device.getStateController().isFeatureSupported(Feature.BT_CONNECTION_CONTROL);
            final List<AboutItem> items = DeviceAboutItems.Companion.buildItems(speakerInfo, deviceId, device.getSubType(), supportsConnectionControl);
            firmwareItems.setValue(items);

            logSpeakerInfo(speakerInfo);

            oldFirmwareVersion = speakerInfo.getFirmwareVersion();

            // The hash of the serial number is sent with every OTA analytics event.
            marshallHash = CryptoUtils.INSTANCE.generateMarshallHash(speakerInfo.getSerialNumber());
            Timber.v("Got Marshall hash: " + marshallHash);
            if (!analyticsSent) {
                analytics.logAboutOpen(speakerInfo.getFirmwareVersion(), device);
                analyticsSent = true;
            }
        }

        /**
         * TextUtils.isEmpty treats null as empty, so a missing version is filtered out too.
         */
        private static boolean isFirmwareVersionAvailable(SpeakerInfo speakerInfo) throws Exception {
            return !TextUtils.isEmpty(speakerInfo.getFirmwareVersion());
        }

        /**
         * A false value does nothing. If the device is not found, the user goes home. Otherwise
         * every observer is set up, and the battery threshold setup runs before the check that
         * onDeviceConnectionChanged starts.
         */
        private void onServiceConnected(Boolean serviceConnected) throws Exception {
            Timber.d("initObservers: serviceConnected: %s", serviceConnected);
            if (serviceConnected) {
                Timber.d("initObservers: deviceId: %s", deviceId);
                device = deviceManager.findDevice(deviceId);
                Timber.d("initObservers: device: %s", device);
                if (device != null) {
                    pairingName.postValue(device.getSubType().getPairingName());
                    twsDevice.setValue(device.getDeviceInfo().getDeviceGroup() == DeviceInfo.DeviceGroup.TWS);

                    disposables.add(
                            device.getStateController().status.observeSpeakerInfo()
                                    .filter(OtaUpdateViewModel::isFirmwareVersionAvailable)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::onSpeakerInfoLoaded));

                    observeConnectionState();
                    observeDeviceAvailability();
                    observeConnectionStatus();

                    initBatteryThresholdCheck();

                    // A running update resumes with progress only; a screen that is not updating
                    // waits for the device connection instead.
                    if (!otaManager.isUpdateInProgress()) {
                        observeDeviceConnected();
                    } else {
                        observeOtaProgress();
                    }
                } else {
                    navigation.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                }
            }
        }

        private void onDeviceAvailable(Boolean available) throws Exception {
            if (!available) {
                navigation.setValue(ViewFlowController.ViewType.HOME_SCREEN);
            }
        }

        private void logSpeakerInfo(SpeakerInfo speakerInfo) {
            Timber.d("logSpeakerInfo: speakerInfoValue: " + speakerInfo);
            if (speakerInfo != null) {
                Timber.d("initObservers: \n" +
                        "speakerInfo.getDeviceName()" + speakerInfo.getDeviceName() + "\n" +
                        " speakerInfo.getFirmwareVersion()" + speakerInfo.getFirmwareVersion() + "\n" +
                        " speakerInfo.getMacAddress()" + speakerInfo.getMacAddress() + "\n" +
                        " speakerInfo.getModelName()" + speakerInfo.getModelName() + "\n" +
                        " speakerInfo.getSerialNumber()" + speakerInfo.getSerialNumber());
            }
        }

        /**
         * Switches to the progress layout at once, then waits for otaManager to report ready
         * before the update actually begins.
         */
        private void startUpdate() {
            showActions.setValue(false);
            updateComplete.setValue(false);
            connectedVisibility.setValue(View.INVISIBLE);
            updateVisibility.setValue(View.GONE);
            primaryVisibility.setValue(View.VISIBLE);
            secondaryVisibility.setValue(View.VISIBLE);

            disposables.add(otaManager
                    .getReadyObservable()
                    .subscribe(this::startOtaUpdate));

            logOtaEvent(OtaEvent.OTA_STARTED);
        }

        /**
         * Only a true ready value starts the update. Progress and state are subscribed after the
         * device is disconnected through otaManager.
         */
        private void startOtaUpdate(Boolean available) throws Exception {
            if (available) {
                deviceManager.setOtaInProgress(true);
                otaManager.disconnectDevice(deviceId);

                observeOtaProgress();
                observeOtaState();
            }
        }

        private void logOtaEvent(OtaEvent event) {
            // The device is looked up again here, so the analytics event may receive null if the
            // device is gone.
            final BaseDevice device = deviceManager.findDevice(deviceId);
            Timber.d("Log OTA event: " + event + ", old FW version: " + oldFirmwareVersion + ", new FW version: " + newFirmwareVersion + ", device: " + device);
            analytics.logOtaEvent(event, oldFirmwareVersion, newFirmwareVersion, device, marshallHash);
        }
    }
}
