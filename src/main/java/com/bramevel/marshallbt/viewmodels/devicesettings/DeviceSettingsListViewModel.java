/*
 * Backs the settings screen for one device, chosen by the id passed to the constructor. The
 * constructor creates every LiveData and subscribes to the device manager's ready observable. When
 * the service reports ready, the callback looks up the device, builds the top and bottom settings
 * lists from its supported features, and subscribes to connection, firmware update, ANC,
 * eco-charging and aux-source streams. Views read the Outputs and call the Inputs; clicks and
 * decoupling become ViewType values pushed on viewChanged for navigation. Every subscription goes
 * into one CompositeDisposable, which is cleared in onCleared. Inputs that dereference device need
 * the ready callback to have found it first.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.BaseDevice.ConnectionState;
import com.bramevel.marshallbt.model.device.DeviceSubType;
import com.bramevel.marshallbt.model.devicesettings.AncMode;
import com.bramevel.marshallbt.model.devicesettings.AncState;
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem;
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem.SettingType;
import com.bramevel.marshallbt.model.ota.OTAManager;
import com.bramevel.marshallbt.services.DeviceService;
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.uicomponents.anctoggle.ANCToggle;

import app.device.DeviceManager;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public interface DeviceSettingsListViewModel {

    String TAG = DeviceSettingsListViewModel.class.getSimpleName();

    /**
     * Actions the view sends in; the Body class implements them by issuing device commands or
     * emitting navigation targets.
     */
    interface Inputs {
        void onSettingsItemClicked(DeviceSettingsItem.SettingType setting);

        /**
         * Updates the name LiveData only when the device's current speaker name differs from the
         * value already held.
         */
        void setDeviceNameIfChanged();

        /**
         * Function used for check which ANC button is selected and change mode accordingly
         *
         * @param buttonType ButtonType represent button in ANCToggle
         */
        void onAncToggleButtonClicked(ANCToggle.ButtonType buttonType);

        /**
         * Sends a request for the eco-charging state; the answer comes back through the
         * eco-charging status stream, not as a return value.
         */
        void readEcoCharging();
    }

    /**
     * State the view observes or reads; most of it is LiveData filled once the device has been
     * found.
     */
    interface Outputs {
        MutableLiveData<String> getDeviceName();

        MutableLiveData<BaseDevice.ConnectionState> isConnected();

        /**
         * Unlike the other outputs this is a plain value, so the bond state is queried again on
         * each call instead of being observed.
         */
        Boolean isPaired();

        MutableLiveData<Boolean> isNonConfigurableAuxSourceActive();

        /**
         * Plain lists rather than LiveData: they stay empty until the ready callback finds the
         * device, and they are not rebuilt later.
         */
        List<DeviceSettingsItem> getSettingsListTop();

        List<DeviceSettingsItem> getSettingsListBottom();

        MutableLiveData<ViewType> isViewChanged();

        MutableLiveData<Boolean> isCouplingStateAvailable();

        MutableLiveData<Boolean> isUpdateAvailable();

        MutableLiveData<Integer> getSpeakerImageResourceId();

        MutableLiveData<ANCToggle.ButtonType> ancSelectedMode();

        LiveData<ANCToggle.ToggleType> ancToggleType();

        LiveData<Integer> ancToggleTransparencyLabelId();

        LiveData<String> isEcoChargingEnabledLabel();

        LiveData<Boolean> isEcoChargingEnabled();
    }

    /**
     * Implements both interfaces in one object; the inputs and outputs fields are that same
     * instance, seen through each interface.
     */
    final class Body extends AndroidViewModel implements Inputs, Outputs {

        /**
         * Window for the coupling stream watched during decoupling; if no coupling event arrives
         * within 15 seconds, the error handler sends the view to the home screen.
         */
        private static final int TWS_TIMEOUT_SECONDS = 15;

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private final String deviceId;
        private final CompositeDisposable disposables;
        private final List<DeviceSettingsItem> settingsListTop;
        private final List<DeviceSettingsItem> settingsListBottom;
        private final DeviceManager deviceManager;
        private final OTAManager otaManager;
        public final MutableLiveData<String> deviceName;
        public final MutableLiveData<BaseDevice.ConnectionState> connectionState;
        /**
         * Null until the ready callback finds the device; it is reassigned on each ready emission
         * of true.
         */
        private BaseDevice device;

        private final MutableLiveData<ViewType> viewChanged;
        private final MutableLiveData<Boolean> isCouplingStateAvailable;
        private final MutableLiveData<Integer> speakerImageId;
        private final MutableLiveData<Boolean> isUpdateAvailable;
        /**
         * Only written when the device's aux source is not configurable and AUX_SOURCE is
         * supported; otherwise it never gets a value.
         */
        private MutableLiveData<Boolean> isNonConfigurableAuxSourceActive;
        private final MutableLiveData<ANCToggle.ButtonType> selectedAncButton;
        /**
         * Starts as NONE and keeps that value unless the device supports ANC_MODE together with
         * cancelling or transparency.
         */
        private final MutableLiveData<ANCToggle.ToggleType> ancToggleType;
        private final MutableLiveData<Integer> ancToggleTransparencyLabelId;
        private final MutableLiveData<String> isEcoChargingEnabledLabel;
        private final MutableLiveData<Boolean> isEcoChargingEnabled;

        /**
         * Convenience constructor that builds its own managers from the application; the other
         * constructor lets callers supply them.
         */
        public Body(Application application, String deviceId) {
            this(application, deviceId, new DeviceManager(application), new OTAManager(application));
        }

        public Body(Application application, String deviceID,
             DeviceManager deviceManager,
             OTAManager otaManager) {

            super(application);
            this.deviceId = deviceID;
            this.disposables = new CompositeDisposable();
            this.settingsListTop = new ArrayList<>();
            this.settingsListBottom = new ArrayList<>();
            this.deviceManager = deviceManager;
            this.otaManager = otaManager;

            // outputs
            deviceName = new MutableLiveData<>();
            connectionState = new MutableLiveData<>();
            viewChanged = new MutableLiveData<>();
            isCouplingStateAvailable = new MutableLiveData<>();
            speakerImageId = new MutableLiveData<>();
            isUpdateAvailable = new MutableLiveData<>();
            isNonConfigurableAuxSourceActive = new MutableLiveData<>();
            selectedAncButton = new MutableLiveData<>();
            ancToggleType = new MutableLiveData<>(ANCToggle.ToggleType.NONE);
            ancToggleTransparencyLabelId = new MutableLiveData<>();
            isEcoChargingEnabledLabel = new MutableLiveData<>();
            isEcoChargingEnabled = new MutableLiveData<>();

            // The subscription is made here, so if the ready observable emits at once the device
            // setup runs inside the constructor. initLiveData only sets the coupling flag, which
            // no other code here writes, so the order of these two calls does not change the
            // result.
            setupDeviceName(deviceID);
            initLiveData();
        }

        @Override
        protected void onCleared() {
            // Clearing disposes every subscription added so far, so device and OTA streams stop
            // updating LiveData once the view model is gone.
            dispose();
        }

        @Override
        public void onSettingsItemClicked(SettingType setting) {
            // Every destination except decoupling receives this bundle, which carries the found
            // device's own id under "extra_device_id".
            Bundle bundle = new Bundle();
            bundle.putString("extra_device_id", device.getDeviceInfo().getId());

            // A setting type with no case here leaves viewChanged untouched, so the click does
            // nothing.
            switch (setting) {
                case ABOUT:
                    viewChanged.setValue(ViewType.ABOUT_DEVICE.setArgs(bundle));
                    break;
                case COUPLE:
                    // COUPLE works as a toggle. A coupled device is decoupled in place behind a
                    // spinner; an uncoupled one opens the couple screen. This matches the label
                    // chosen when the list item was built.
                    if (isDeviceCoupled(device)) {
                        startDecoupling(device);
                    } else {
                        startCoupleScreen(bundle);
                    }
                    break;
                case EQUALISER:
                    viewChanged.setValue(ViewType.EQUALISER.setArgs(bundle));
                    break;
                case EQ_EXTENDED:
                    viewChanged.setValue(ViewType.EQ_EXTENDED.setArgs(bundle));
                    break;
                case FORGET:
                    viewChanged.setValue(ViewType.FORGET_DEVICE.setArgs(bundle));
                    break;
                case ROOM_PLACEMENT:
                    viewChanged.setValue(ViewType.ROOM_PLACEMENT.setArgs(bundle));
                    break;
                case NIGHT_MODE:
                    viewChanged.setValue(ViewType.NIGHT_MODE.setArgs(bundle));
                    break;
                case LIGHT:
                    viewChanged.setValue(ViewType.LIGHT.setArgs(bundle));
                    break;
                case M_BUTTON:
                    viewChanged.setValue(ViewType.M_BUTTON.setArgs(bundle));
                    break;
                case RENAME:
                    viewChanged.setValue(ViewType.RENAME.setArgs(bundle));
                    break;
                case SOUNDS:
                    viewChanged.setValue(ViewType.SOUNDS.setArgs(bundle));
                    break;
                case SOUNDS_AND_PROMPTS:
                    viewChanged.setValue(ViewType.SOUNDS_AND_PROMPTS.setArgs(bundle));
                    break;
                case TIMER_OFF:
                    viewChanged.setValue(ViewType.TIMER_OFF.setArgs(bundle));
                    break;
                case NOISE_CONTROL:
                    viewChanged.setValue(ViewType.NOISE_CONTROL.setArgs(bundle));
                    break;
                case ECO_CHARGING:
                    viewChanged.setValue(ViewType.ECO_CHARGING.setArgs(bundle));
                    break;
                case STACK_MODE:
                    viewChanged.setValue(ViewType.STACK_MODE.setArgs(bundle));
                    break;
                case TOUCH_CONTROLS:
                    viewChanged.setValue(ViewType.TOUCH_CONTROLS.setArgs(bundle));
                    break;
                case TWO_BAND_EQ:
                    viewChanged.setValue(ViewType.TWO_BAND_EQ.setArgs(bundle));
                    break;
            }
        }

        private void startDecoupling(BaseDevice device) {
            // The spinner is shown first, and the coupling watcher is subscribed before the
            // decouple command is sent, so a state change caused by the command reaches an
            // existing subscriber.
            viewChanged.setValue(ViewType.DECOUPLING_SPINNER);
            initTwsCouplingState(device);

            // Start self decoupling method
            device.getBaseDeviceStateController().commands.decouple();
        }

        @Override
        public MutableLiveData<String> getDeviceName() {
            return deviceName;
        }

        @Override
        public MutableLiveData<ConnectionState> isConnected() {
            return connectionState;
        }

        @Override
        public Boolean isPaired() {
            // Returns false while the device has not been found; otherwise it asks the classic
            // Bluetooth helper whether the device's id is bonded.
            return device != null && deviceManager.getClassicHelper().isBonded(device.getDeviceInfo().getId());
        }

        @Override
        public MutableLiveData<Boolean> isNonConfigurableAuxSourceActive() {
            return isNonConfigurableAuxSourceActive;
        }

        @Override
        public List<DeviceSettingsItem> getSettingsListTop() {
            return settingsListTop;
        }

        @Override
        public List<DeviceSettingsItem> getSettingsListBottom() {
            return settingsListBottom;
        }

        @Override
        public MutableLiveData<ViewType> isViewChanged() {
            return viewChanged;
        }

        @Override
        public MutableLiveData<Boolean> isCouplingStateAvailable() {
            return isCouplingStateAvailable;
        }

        @Override
        public MutableLiveData<Boolean> isUpdateAvailable() {
            return isUpdateAvailable;
        }

        @Override
        public void setDeviceNameIfChanged() {
            if (device != null) {
                String name = device.getBaseDeviceStateController().status.currentSpeakerInfo().getDeviceName();
                // Comparing first avoids re-notifying observers when the name is unchanged.
                if (!name.equals(deviceName.getValue())) {
                    deviceName.setValue(name);
                }
            }
        }

        @Override
        public void onAncToggleButtonClicked(ANCToggle.ButtonType buttonType) {
            AncMode ancMode;
            // Maps the toggle buttons to device modes: OFF to OFF, ANC to CANCELLING and MONITOR
            // to TRANSPARENCY. Any other button type throws before any state changes.
            switch (buttonType) {
                case OFF:
                    ancMode = AncMode.OFF;
                    break;
                case ANC:
                    ancMode = AncMode.CANCELLING;
                    break;
                case MONITOR:
                    ancMode = AncMode.TRANSPARENCY;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + buttonType);
            }

            // The button is marked as selected before the command is sent. The ANC state observer
            // set up in initAncToggle later overwrites it with whatever mode the device reports.
            selectedAncButton.setValue(buttonType);
            device.getBaseDeviceStateController().commands.setAncMode(ancMode);
        }

        @Override
        public void readEcoCharging() {
            // Without ECO_CHARGING support no request is sent, and the label LiveData keeps
            // whatever value it had.
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.ECO_CHARGING)) {
                device.getBaseDeviceStateController().commands.requestEcoCharging();
            }
        }

        @Override
        public MutableLiveData<Integer> getSpeakerImageResourceId() {
            return speakerImageId;
        }

        @Override
        public MutableLiveData<ANCToggle.ButtonType> ancSelectedMode() {
            return selectedAncButton;
        }

        @Override
        public LiveData<ANCToggle.ToggleType> ancToggleType() {
            return ancToggleType;
        }

        @Override
        public LiveData<Integer> ancToggleTransparencyLabelId() {
            return ancToggleTransparencyLabelId;
        }

        @Override
        public LiveData<String> isEcoChargingEnabledLabel() {
            return isEcoChargingEnabledLabel;
        }

        @Override
        public LiveData<Boolean> isEcoChargingEnabled() {
            return isEcoChargingEnabled;
        }

        /**
         * Does far more than set the name: this callback performs the whole device-dependent
         * setup. Ready emissions of false are ignored.
         */
        private void setupDeviceName(String deviceId) {
            disposables.add(deviceManager
                    .getReadyObservable()
                    .subscribe(isServiceReady -> {
                        if (isServiceReady) {

                            // If no device matches the id, the view is sent to the home screen and
                            // none of the lists or observers are set up.
                            device = deviceManager.findDevice(deviceId);
                            if (device != null) {
                                // The lists are filled before the name and image are published, so
                                // observers reacting to those values already see populated lists.
                                setupSettingsListTop();
                                setupSettingsListBottom();

                                deviceName.setValue(device.getBaseDeviceStateController().status.currentSpeakerInfo().getDeviceName());

                                initObservers();
                                initAncToggle();
                                initEcoChargingEnabled();
                                initEcoCharging();

                                speakerImageId.setValue(deviceManager.getImageResourceId(deviceId, DeviceService.DeviceImageType.HERO));

                                // Aux-source activity is tracked only for devices whose aux source
                                // cannot be configured.
                                if (!device.getBaseDeviceStateController().status.isAuxSourceConfigurable()) {
                                    setupAuxSourceObservers();
                                }
                            } else {
                                viewChanged.setValue(ViewType.HOME_SCREEN);
                            }
                        }
                    }));
        }

        private void initLiveData() {
            isCouplingStateAvailable.setValue(false);
        }

        private void initObservers() {
            // Without CONNECTION_STATE support, connectionState never receives a value.
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.CONNECTION_STATE)) {
                disposables.add(device.getBaseDeviceStateController().status.observeConnectionState()
                        .subscribe(this::handleConnectionChanged));
            }

            // The OTA manager may return no stream for this device, in which case
            // isUpdateAvailable stays unset. Errors are only printed, and they end the stream.
            @Nullable Observable<Boolean> isUpdateAvailable = otaManager.getFirmwareUpdateAvailability(deviceId);
            if (isUpdateAvailable != null) {
                disposables.add(isUpdateAvailable
                        .filter(availability -> availability != null)
                        .subscribe(this.isUpdateAvailable::setValue, Throwable::printStackTrace));
            }
        }

        private void initAncToggle() {
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.ANC_MODE)) {
                // Cancelling support takes precedence, giving the full toggle. For example,
                // ANC_MODE plus only ANC_TRANSPARENCY gives TRANSPARENCY. ANC_MODE with neither
                // leaves the type at NONE, although the label and state observer below are still
                // set up.
                if(device.getBaseDeviceStateController().isFeatureSupported(Feature.ANC_CANCELLING)) {
                    ancToggleType.setValue(ANCToggle.ToggleType.FULL);
                }
                else if(device.getBaseDeviceStateController().isFeatureSupported(Feature.ANC_TRANSPARENCY)) {
                    ancToggleType.setValue(ANCToggle.ToggleType.TRANSPARENCY);
                }

                final int transparencyLabelId;
                // Only the OZZY sub-type labels the transparency button as monitor; every other
                // sub-type uses the transparency label.
                if (DeviceSubType.OZZY == device.getDeviceSubType()) {
                    transparencyLabelId = R.string.anc_toggle_monitor;
                } else {
                    transparencyLabelId = R.string.anc_toggle_transparency;
                }
                ancToggleTransparencyLabelId.setValue(transparencyLabelId);

                disposables.add(device.getBaseDeviceStateController().status.observeAncState()
                        .subscribe((AncState ancModeData) -> {
                            // Reverses the mapping in onAncToggleButtonClicked so the toggle shows
                            // the device's actual mode. Modes without a case are ignored.
                            switch (ancModeData.getAncMode()) {
                                case OFF:
                                    ancSelectedMode().setValue(ANCToggle.ButtonType.OFF);
                                    break;
                                case CANCELLING:
                                    ancSelectedMode().setValue(ANCToggle.ButtonType.ANC);
                                    break;
                                case TRANSPARENCY:
                                    ancSelectedMode().setValue(ANCToggle.ButtonType.MONITOR);
                                    break;
                            }
                        }));

                // The current mode is requested only after the observer is in place, so the reply
                // updates the toggle.
                device.getBaseDeviceStateController().commands.requestAncMode();
            }
        }

        private void initEcoChargingEnabled() {
            // Hidden for the SAMMY sub-type even when ECO_CHARGING is supported. For example, a
            // SAMMY device with the feature gets false here, yet still gets the list item and the
            // on/off label.
            isEcoChargingEnabled.setValue(
                    device.getBaseDeviceStateController().isFeatureSupported(Feature.ECO_CHARGING) &&
                            device.getDeviceSubType() != DeviceSubType.SAMMY);
        }

        private void initEcoCharging() {
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.ECO_CHARGING)) {
                // Each eco-charging report is reduced to its enabled flag, then turned into a
                // translated on or off label string.
                disposables.add(device.getBaseDeviceStateController().status.observeEcoCharging().map(ecoCharging -> ecoCharging.getState().isEnabled())
                        .subscribe(isEcoChargingEnabled -> {

                            Resources resources = getApplication().getResources();
                            isEcoChargingEnabledLabel.setValue(
                                    ViewTranslationBridge.translateViewKey(
                                            resources,
                                            isEcoChargingEnabled ? R.string.device_settings_menu_feature_on : R.string.device_settings_menu_feature_off));
                        }));

                // Sent after subscribing so the reply produces the first label.
                readEcoCharging();
            }
        }

        private void handleConnectionChanged(BaseDevice.ConnectionState state) {
            connectionState.setValue(state);
        }

        /**
         * A separate watcher is added on each decoupling; it stays in the composite until the view
         * model is cleared.
         */
        private void initTwsCouplingState(BaseDevice device) {
            disposables.add(device.getBaseDeviceStateController().status.observeCouplingConnection()
                    .timeout(TWS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .subscribe((status) -> {
                                // Only NOT_COUPLED ends the decoupling flow. Other coupling states
                                // keep the spinner up until that state arrives or the timeout
                                // fires.
                                if (status.getCouplingConnectionState() == BaseDevice.CouplingConnectionState.NOT_COUPLED) {
                                    handleTwsDisconnection();
                                }
                            },
                            throwable -> {
                                throwable.printStackTrace();
                                // postValue is used because the timeout error is delivered on
                                // RxJava's computation scheduler rather than the main thread,
                                // where setValue must be called.
                                viewChanged.postValue(ViewType.HOME_SCREEN);
                            }));
        }


        private void handleTwsDisconnection() {
            viewChanged.setValue(ViewType.HOME_SCREEN);
        }

        private void setupSettingsListTop() {

            Resources resources = getApplication().getResources();

            // The EQ_STEP_CHANGE check comes first, so a device reporting both EQ features gets
            // only EQ_EXTENDED. The two-band check below is independent, so a device can show two
            // equaliser-labelled items.
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.EQ_STEP_CHANGE)) {
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_equaliser, SettingType.EQ_EXTENDED, null));
            } else if (device.getBaseDeviceStateController().isFeatureSupported(Feature.EQ_CUSTOM_SETTING)) {
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_equaliser, SettingType.EQUALISER, null));
            }

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) {
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_equaliser, SettingType.TWO_BAND_EQ, null));
            }

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.STACK_MODE)) {
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_stack_mode, SettingType.STACK_MODE, null));
            }

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.ROOM_PLACEMENT))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_placemnt_compensation, SettingType.ROOM_PLACEMENT, null));

            // Night mode needs HDMI_SOURCE as well; NIGHT_MODE alone adds nothing.
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.NIGHT_MODE) && device.getBaseDeviceStateController().isFeatureSupported(Feature.HDMI_SOURCE)) {
                settingsListTop.add(new DeviceSettingsItem(R.string.audio_screen_night_mode, SettingType.NIGHT_MODE, null));
            }

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.LIGHT))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_light, SettingType.LIGHT, null));

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.M_BUTTON))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_m_button, SettingType.M_BUTTON, null));

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.TIMER_OFF))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_auto_off_timer, SettingType.TIMER_OFF, null));

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.TOUCH_LOCK))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_touch_controls, SettingType.TOUCH_CONTROLS, null));

            // Same condition under which initAncToggle picks a toggle type other than NONE.
            if(device.getBaseDeviceStateController().isFeatureSupported(Feature.ANC_MODE)
                    && (device.getBaseDeviceStateController().isFeatureSupported(Feature.ANC_CANCELLING)
                    || device.getBaseDeviceStateController().isFeatureSupported(Feature.ANC_TRANSPARENCY)))
                settingsListTop.add(new DeviceSettingsItem(R.string.main_menu_item_noise_control, SettingType.NOISE_CONTROL, null));

            if(device.getBaseDeviceStateController().isFeatureSupported(Feature.ECO_CHARGING))
                settingsListTop.add(new DeviceSettingsItem(R.string.main_menu_item_eco_charging, SettingType.ECO_CHARGING, null));

            if(device.getBaseDeviceStateController().isFeatureSupported(Feature.SOUNDS_AND_PROMPTS_SETTINGS))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_sounds_and_prompts, SettingType.SOUNDS_AND_PROMPTS, null));

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.COUPLING_CONNECTION)) {
                // The label is picked from the coupling state at build time. Because the list is
                // not rebuilt, the label can differ from the state the click handler checks later.
                settingsListTop.add(new DeviceSettingsItem((isDeviceCoupled(device)) ? R.string.android_device_settings_menu_item_decouple : R.string.device_settings_menu_item_couple, SettingType.COUPLE, null));
            }

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.SOUNDS_SETTINGS))
                settingsListTop.add(new DeviceSettingsItem(R.string.device_settings_menu_item_sounds, SettingType.SOUNDS, null));
        }

        /**
         * FORGET is always appended last, so once built the bottom list has at least that one
         * item.
         */
        private void setupSettingsListBottom() {

            Resources resources = getApplication().getResources();

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.SPEAKER_INFO)) {
                settingsListBottom.add(new DeviceSettingsItem(R.string.appwide_about, SettingType.ABOUT, null));
            }

            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.RENAME)) {
                DeviceSettingsItem settingsItem = new DeviceSettingsItem(R.string.device_settings_menu_item_rename, SettingType.RENAME, null);
                settingsListBottom.add(settingsItem);
            }

            settingsListBottom.add(new DeviceSettingsItem(R.string.device_settings_menu_item_forget_device, SettingType.FORGET, null));
        }

        private void setupAuxSourceObservers() {
            if (device.getBaseDeviceStateController().isFeatureSupported(Feature.AUX_SOURCE)) {
                // Forwards each availability value for the AUX source straight into the LiveData.
                disposables.add(device.getBaseDeviceStateController().status.observeSourceAvailable(BaseDevice.SourceType.AUX)
                        .subscribe(isActive -> isNonConfigurableAuxSourceActive.setValue(isActive)));
            }
        }

        /**
         * Any state other than NOT_COUPLED counts as coupled.
         */
        private boolean isDeviceCoupled(BaseDevice device) {
            return device.getBaseDeviceStateController()
                    .status.currentCouplingConnectionInfo().getCouplingConnectionState()
                    != BaseDevice.CouplingConnectionState.NOT_COUPLED;
        }

        private void startCoupleScreen(Bundle bundle) {
            // Navigates with the bundle built by the click handler, so the couple screen receives
            // the device id.
            viewChanged.setValue(ViewType.COUPLE_SPEAKERS.setArgs(bundle));
        }

        private void dispose() {
            disposables.clear();
        }
    }
}
