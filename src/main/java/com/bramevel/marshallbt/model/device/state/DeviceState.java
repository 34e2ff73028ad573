/*
 * Keeps a per-device cache of feature state objects and turns connection-state changes into device
 * commands. At construction the feature query decides which features get an entry in stateMap.
 * getRequiredState, hasCachedValue and isFeatureOn read that map, while isFeatureSupported and the
 * other isFeature methods answer from the query alone. A concrete subclass must implement both
 * nested interfaces, DeviceCommands and DeviceStatus, because the commands and status fields cast
 * this to them. Nearly every interface method defaults to throwing UnsupportedOperationException,
 * so a subclass overrides only what its device does. onConnectionStateChanged drives connect,
 * auto-connect and reset scheduling, and the timeout timer feeds TIMEOUT back into it.
 */
package com.bramevel.marshallbt.model.device.state;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;
import androidx.collection.ArrayMap;

import actionbutton.ActionButtonEarbudsState;
import actionbutton.ActionButtonHeadphonesState;
import actionbutton.ActionButtonSingleState;
import anc.AncCancellingState;
import anc.AncModeState;
import anc.AncTransparencyState;
import audiofeature.AudioFeatureConfigState2;
import audioinput.AudioInputFeatureConfigState2;
import media.AudioMetadata;
import audiosource.AudioSourceState;
import autoofftimer.AutoOffTimerState;
import autoplaypause.AutoPlayPauseState;
import battery.Battery;
import battery.BatteryLevelStatus;
import battery.BatteryState;
import app.devicestate.batterysettings.BatteryPreservationState;
import app.devicestate.batterysettings.EcoChargingState2;
import broadcast.BroadcastScannerState;
import broadcast.BroadcastSenderState;
import features.BtConnectionControlState2;
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.BluetoothConnectionConfiguration;
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus;
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem;
import com.bramevel.marshallbt.model.EqPresetType;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.FeatureType;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceFeatureQuery;
import com.bramevel.marshallbt.model.device.DeviceToggleState;
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo;
import com.bramevel.marshallbt.model.device.TouchControlsInfo;
import com.bramevel.marshallbt.model.devicesettings.ABSettings;
import com.bramevel.marshallbt.model.devicesettings.AncMode;
import com.bramevel.marshallbt.model.devicesettings.AncState;
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData;
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData;
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData;
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData;
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode;
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData;
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EQTabType;
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration;
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData;
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData;
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings;
import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData;
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration;
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand;
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ;
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration;
import com.bramevel.marshallbt.model.devicesettings.MivoroData;
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset;
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData;
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem;
import connection.ConnectionState2;
import coupling.CouplingChannelState;
import coupling.CouplingConnectionState;
import coupling.CouplingConnectionInfo;
import app.devicestate.dynamicaudio.DynamicAudioState;
import eq.EqCustomState;
import eq.EqPresetConverter;
import eq.EqStepState;
import device.settings.GattAuthAlertState;
import renmezo.RenmeZoConfigState;
import renmezo.RenmeZoConfigFeatureValue;
import light.LedIntensityState2;
import light.LightState;
import mbutton.MButtonState2;
import app.device.state.NightModeState;
import ota.OtaUpdateState;
import pairing.PairingModeState;
import partymode.PartyModeState;
import app.device.state3.PlayControlState;
import app.device.state3.SongInfoState;
import app.soldano.SoldaNoEqState;
import app.soundsettings.SoundsAndPromptsSettingsState;
import app.soundsettings.SoundsSettingsState;
import app.mivoro.MivoroState2;
import speakerinfo.SpeakerInfoState;
import timber.log.Timber;
import app.device.state2.TimerOffState;
import tonecontrol.ToneControlState;
import app.devicestate.TouchLockState;
import app.eq.state.TwoBandEqState;
import app.devicesettings.UsbConfigState2;
import volume.VolumeLimitState;
import volume.VolumeState2;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.Iterator;

/**
 * The class is abstract and works only through a subclass that also implements DeviceCommands and
 * DeviceStatus. Otherwise the field initializers throw ClassCastException when an instance is
 * created, before the constructor body runs. The SuppressLint entry turns off Android lint's
 * long-log-tag check for the whole class.
 */
@SuppressLint({"LongLogTag"})
public abstract class DeviceState {
    // 45000 ms, that is 45 seconds, is passed to ConnectionTimeoutTimer as both its total and its
    // tick interval. It is a boxed Long and is unboxed to long when it reaches the timer's
    // constructor.
    private static final Long CONNECTION_TIMEOUT_MS = 45000L;
    // Cache from feature to state holder. initStates creates it, and initStates runs from the
    // constructor, so it is non-null for every method called after construction. The raw
    // BaseDeviceState value type means reads come back untyped, and callers cast them, as
    // onConnectionStateChanged does.
    private ArrayMap<Feature, BaseDeviceState> stateMap;
    // Holds five zeros until applyEqPreset replaces the whole array. After that its length is
    // whatever EqPresetConverter.convert returns.
    protected int[] eqBands = new int[5];
    // One-shot flag. setEnforceDirectConnect raises it and consumeEnforceDirectConnect reads and
    // lowers it. For example, one set followed by two consume calls returns true, then false.
    private boolean enforceDirectConnect = false;
    // Field initializers run before the constructor body, so this cast happens before initStates.
    // If the concrete class does not implement DeviceCommands, construction fails with
    // ClassCastException. The field is the same object as this, seen through the interface. It is
    // public and non-final, so other code can reassign it.
    public DeviceCommands commands = (DeviceCommands) this;
    // Same cast as commands, here for DeviceStatus. ConnectionTimeoutTimer.onFinish calls
    // currentSpeakerInfo through this field.
    public DeviceStatus status = (DeviceStatus) this;
    // Final and set once in the constructor. Every isFeature method except isFeatureOn delegates
    // to it, and registerState consults it while the states are built.
    private final DeviceFeatureQuery deviceFeatureQuery;
    // The constructor creates this timer but does not start it. Starting and cancelling it is left
    // to subclasses, which can reach it because it is protected.
    protected ConnectionTimeoutTimer connectionTimer;

    // Order matters here. deviceFeatureQuery must be set before initStates, because registering
    // each state asks the query whether the feature is supported; swapping the two lines gives a
    // NullPointerException. initStates also runs before the subclass's own fields are set. The
    // timer is only created here; nothing in this class starts or cancels it.
    public DeviceState(DeviceFeatureQuery featureQuery) {
        deviceFeatureQuery = featureQuery;
        initStates();
        // CountDownTimer's constructor only stores the durations. Counting begins only when
        // start() is called.
        connectionTimer = new ConnectionTimeoutTimer(CONNECTION_TIMEOUT_MS);
    }

    // Only features the query reports as supported get a state. Every other feature has no entry, so
    // getRequiredState throws for it and hasCachedValue reports false. putIfAbsent keeps an existing
    // state object and its value. Calling initStates again after clearDynamicStates recreates only
    // the removed entries and drops the new instances for the rest.
    private void registerState(Feature feature, BaseDeviceState<?> state) {
        // The query is asked at the moment of registration. A feature the query reports
        // unsupported now therefore gets an entry only if a later initStates call runs after the
        // query starts reporting it supported.
        if (isFeatureSupported(feature)) {
            stateMap.putIfAbsent(feature, state);
        }
    }

    // Returns the raw state holder, so callers read getValue as Object and cast it, and may call
    // setValue. The holder is never null, but the value inside it can still be null.
    @NonNull
    protected BaseDeviceState getRequiredState(Feature feature) {
        // An entry is absent for features the query never marked supported and for dynamic ones
        // removed by clearDynamicStates. Either way the caller gets UnsupportedOperationException
        // naming the feature, never null.
        BaseDeviceState state = stateMap.get(feature);
        if (state == null) {
            throw new UnsupportedOperationException("Feature not supported: " + feature.name());
        } else {
            return state;
        }
    }

    // This answers from deviceFeatureQuery alone, as do isFeatureEnabled, isFeatureDynamic and isFeatureVisible. A
    // supported feature can still have no state entry, so isFeatureSupported returning true does not mean
    // getRequiredState will succeed.
    public boolean isFeatureSupported(Feature feature) {
        return deviceFeatureQuery.isFeatureSupported(feature);
    }

    // Tells whether any value has been stored yet. A feature that is registered but never written
    // gives false because getValue is null. An unregistered feature also gives false, through the
    // else branch, instead of throwing as getRequiredState would. The boxed Boolean returned here
    // is never null.
    public Boolean hasCachedValue(Feature feature) {
        BaseDeviceState state = stateMap.get(feature);
        if (state != null) {
            return state.getValue() != null;
        } else {
            return Boolean.FALSE;
        }
    }

    // Delegates to the query only. It does not touch stateMap, so it answers even for features
    // that have no registered state.
    public boolean isFeatureEnabled(Feature feature) {
        return deviceFeatureQuery.isFeatureEnabled(feature);
    }

    // Whether the feature is on in the value the device last gave: sounds and prompts by their UI sounds, touch lock by
    // its lock, a switch by its state. A feature with no value yet is off.
    public boolean isFeatureOn(Feature feature) {
        BaseDeviceState state = stateMap.get(feature);
        Object value = state != null ? state.getValue() : null;
        // instanceof is false for null, so a missing state or a missing value skips all three type
        // checks and falls to the last line.
        if (value instanceof SoundsAndPromptsNotificationInfo) return ((SoundsAndPromptsNotificationInfo) value).getUiSounds();
        if (value instanceof TouchControlsInfo) return ((TouchControlsInfo) value).getAreTouchControlsLocked();
        if (value instanceof DeviceToggleState) return ((DeviceToggleState) value).getEnabled();
        // Only a stored Boolean true passes. An Integer 1, a String "true" or a null value gives
        // false, because Boolean.TRUE.equals needs a Boolean equal to true.
        return Boolean.TRUE.equals(value);
    }

    // This asks the query, while clearDynamicStates decides by feature.getType(). If the query's
    // answer differs from a feature's declared FeatureType, the feature can be reported dynamic
    // here and still keep its state after a clear.
    public boolean isFeatureDynamic(Feature feature) {
        return deviceFeatureQuery.isFeatureDynamic(feature);
    }

    // Visibility comes from the query and does not depend on whether a state entry exists.
    public boolean isFeatureVisible(Feature feature) {
        return deviceFeatureQuery.isFeatureVisible(feature);
    }

    // Entries are removed by the feature's own type (FeatureType.DYNAMIC), not by
    // deviceFeatureQuery.isFeatureSupported, which is what registerState checks. Removal goes through the
    // iterator, because changing the map directly while iterating its key set has undefined
    // results. Each removal is logged at error level.
    void clearDynamicStates() {
        // The loop walks the keySet view, so iterator.remove deletes the entry from stateMap
        // itself. Example: with keys VOLUME and one DYNAMIC-typed feature, only the second is
        // removed, and VOLUME keeps its state and value.
        for (Iterator<Feature> iterator = stateMap.keySet().iterator(); iterator.hasNext();) {
            Feature feature = iterator.next();
            FeatureType type = feature.getType();
            if (type == FeatureType.DYNAMIC) {
                // Timber.d logs at debug level, one line for each removed feature.
                Timber.d("Dynamic feature: " + feature + ", clear its state");
                iterator.remove();
            }
        }
    }

    // Only stores the flag, and nothing acts on it until consumeEnforceDirectConnect is called.
    // Setting it twice before one consume still yields a single true.
    public void setEnforceDirectConnect(boolean enforceDirectConnect) {
        this.enforceDirectConnect = enforceDirectConnect;
    }

    // Replaces eqBands with a new array computed from the preset's array form. It sends nothing to
    // the device and does not touch the EQ state entries in stateMap.
    public void applyEqPreset(@NonNull EQData preset) {
        eqBands = EqPresetConverter.convert(preset.toArray());
    }

    // The null check matters when this runs again. Without it, a second call would start from an
    // empty map and lose every stored value instead of filling only the keys that are missing.
    void initStates() {
        if (stateMap == null) {
            stateMap = new ArrayMap<>();
        }
        // Each call builds a new state object even when the feature is unsupported or already
        // present, and registerState discards those objects. Lookups go by key, so the order of
        // these calls does not change any result.
        registerState(Feature.VOLUME, new VolumeState2());
        registerState(Feature.VOLUME_LIMIT, new VolumeLimitState());
        registerState(Feature.PLAY_CONTROL, new PlayControlState());
        registerState(Feature.SONG_INFO, new SongInfoState());
        registerState(Feature.CONNECTION_STATE, new ConnectionState2());
        registerState(Feature.OTA_UPDATE, new OtaUpdateState());
        registerState(Feature.SPEAKER_INFO, new SpeakerInfoState());
        registerState(Feature.COUPLING_CONNECTION, new CouplingConnectionState());
        registerState(Feature.COUPLING_CHANNEL, new CouplingChannelState());
        registerState(Feature.SOUNDS_SETTINGS, new SoundsSettingsState());
        // SOUNDS_SETTINGS and SOUNDS_SETTINGS_MEDIA_CONTROL each get their own SoundsSettingsState
        // instance, so a value written to one is not seen through the other.
        registerState(Feature.SOUNDS_SETTINGS_MEDIA_CONTROL, new SoundsSettingsState());
        registerState(Feature.SOUNDS_AND_PROMPTS_SETTINGS, new SoundsAndPromptsSettingsState());
        registerState(Feature.EQ_CUSTOM_SETTING, new EqCustomState());
        registerState(Feature.EQ_STEP_CHANGE, new EqStepState());
        registerState(Feature.ANC_MODE, new AncModeState());
        registerState(Feature.ANC_TRANSPARENCY, new AncTransparencyState());
        registerState(Feature.ANC_CANCELLING, new AncCancellingState());
        registerState(Feature.LIGHT, new LightState());
        registerState(Feature.BATTERY, new BatteryState());
        // The state class registered here is the imported battery.BatteryLevelStatus. It is a
        // different type from the fully qualified BatteryLevelStatus that
        // DeviceStatus.observeBatteryLevelStatus emits.
        registerState(Feature.BATTERY_LEVEL_STATUS, new BatteryLevelStatus());
        registerState(Feature.PAIRING_MODE_STATUS, new PairingModeState());
        registerState(Feature.TIMER_OFF, new TimerOffState());
        registerState(Feature.M_BUTTON, new MButtonState2());
        registerState(Feature.TOUCH_LOCK, new TouchLockState());
        // ROOM_PLACEMENT is backed by SoldaNoEqState, and LE_AUDIO_CONFIG further down by
        // RenmeZoConfigState. When tracing these, search by the feature key, because it differs
        // from the state class name.
        registerState(Feature.ROOM_PLACEMENT, new SoldaNoEqState());
        registerState(Feature.NIGHT_MODE, new NightModeState());
        registerState(Feature.AUDIO_SOURCE, new AudioSourceState());
        registerState(Feature.ACTION_BUTTON_SINGLE, new ActionButtonSingleState());
        registerState(Feature.ACTION_BUTTON_EARBUDS, new ActionButtonEarbudsState());
        registerState(Feature.ACTION_BUTTON_HEADPHONES, new ActionButtonHeadphonesState());
        registerState(Feature.ECO_CHARGING, new EcoChargingState2());
        registerState(Feature.BATTERY_PRESERVATION_SIMPLE, new BatteryPreservationState());
        registerState(Feature.TWO_BAND_GRAPHICAL_EQ, new TwoBandEqState());
        registerState(Feature.TONE_CONTROL, new ToneControlState());
        registerState(Feature.PARTY_MODE, new PartyModeState());
        registerState(Feature.AUTO_PLAY_PAUSE, new AutoPlayPauseState());
        registerState(Feature.AUTO_OFF_TIMER, new AutoOffTimerState());
        registerState(Feature.BT_CONNECTION_CONTROL, new BtConnectionControlState2());
        registerState(Feature.MIVORO, new MivoroState2());
        registerState(Feature.DYNAMIC_AUDIO, new DynamicAudioState());
        registerState(Feature.BROADCAST_SCANNER, new BroadcastScannerState());
        registerState(Feature.BROADCAST_SENDER, new BroadcastSenderState());
        registerState(Feature.USB_CONFIG, new UsbConfigState2());
        registerState(Feature.LE_AUDIO_CONFIG, new RenmeZoConfigState());
        registerState(Feature.LED_INTENSITY, new LedIntensityState2());
        registerState(Feature.AUDIO_FEATURE_CONFIG, new AudioFeatureConfigState2());
        registerState(Feature.AUDIO_INPUT_FEATURE_CONFIG, new AudioInputFeatureConfigState2());
        registerState(Feature.SHOW_GATT_AUTH_ALERT, new GattAuthAlertState());
    }

    // CallSuper asks overrides to call this method, because it holds the connect, auto-connect and
    // reset dispatch. An override that skips super loses all of that. The stored state before the
    // change is read first and compared with newState to pick a branch.
    @CallSuper
    protected void onConnectionStateChanged(BaseDevice.ConnectionState newState) {
        // Throws UnsupportedOperationException before anything else if CONNECTION_STATE has no
        // entry. That happens when the query does not report it as supported, or when
        // clearDynamicStates removed it. The value itself can be null before the first write.
        final BaseDevice.ConnectionState currentState = (BaseDevice.ConnectionState) getRequiredState(Feature.CONNECTION_STATE).getValue();
        Timber.d("Current state is %s, change state to %s", currentState, newState);
        // Example: with DISCONNECTED stored and newState CONNECTED, onAutoConnect is called once
        // if AUTO_CONNECT is supported. With CONNECTING or CONNECTED stored, a CONNECTED does
        // nothing, so a repeated CONNECTED does not start a second connect. This branch does not
        // itself write CONNECTED into the state.
        if (newState == BaseDevice.ConnectionState.CONNECTED) {
            if (currentState != BaseDevice.ConnectionState.CONNECTED && currentState != BaseDevice.ConnectionState.CONNECTING) {
                // AUTO_CONNECT only chooses the path here by whether the query reports it supported.
                // initStates gives it no state entry of its own.
                if (isFeatureSupported(Feature.AUTO_CONNECT)) {
                    commands.onAutoConnect();
                } else {
                    commands.onConnect();
                }
            }
        } else if (newState == BaseDevice.ConnectionState.DISCONNECTED) {
            // This branch only schedules a reset. It leaves the stored value as it was.
            Timber.d("DISCONNECTED, schedule reset states (from dynamic features)");
            commands.scheduleResetStates();
        } else if (newState == BaseDevice.ConnectionState.TIMEOUT) {
            commands.scheduleResetStates();
            getRequiredState(Feature.CONNECTION_STATE).setValue(newState);
        } else {
            // Any other state, for example CONNECTING, is stored as it is, with no command.
            // Storing CONNECTING is what makes a following CONNECTED skip the connect calls.
            getRequiredState(Feature.CONNECTION_STATE).setValue(newState);
        }
    }

    // Returns the flag and clears it.
    public boolean consumeEnforceDirectConnect() {
        boolean old = enforceDirectConnect;
        enforceDirectConnect = false;
        return old;
    }

    // Inner, non-static class, so it reaches status and onConnectionStateChanged of the
    // DeviceState that owns it.
    protected class ConnectionTimeoutTimer extends CountDownTimer {
        public ConnectionTimeoutTimer(long millisInFuture) {
            // The same value is passed as total and interval, so with CONNECTION_TIMEOUT_MS the
            // timer finishes 45000 ms after start. Because onTick is empty, the interval has no
            // effect.
            super(millisInFuture, millisInFuture);
        }

        @Override
        public void onTick(final long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // status.currentSpeakerInfo throws UnsupportedOperationException by default. A
            // subclass must override it, or onFinish throws here before TIMEOUT is delivered on
            // the next line.
            Timber.d("Connection timeout: %s", status.currentSpeakerInfo().getDeviceName());
            // Sends the timeout through the same method as real connection changes, so it
            // schedules a reset and stores TIMEOUT.
            onConnectionStateChanged(BaseDevice.ConnectionState.TIMEOUT);
        }
    }

    // Command half of a device, reached through the commands field. Five methods have no default:
    // onConnectionStateChanged, scheduleResetStates, onConnect, onAutoConnect and refreshStates.
    // All other defaults throw UnsupportedOperationException, except stopUpdates and dispose,
    // which do nothing. The message reads either "Feature not supported" or "Feature not
    // implemented", and the exception type is the same in both cases.
    public interface DeviceCommands {
        default void requestVolume() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestVolumeLimit() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setNightMode(boolean nightMode) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestPlayControl() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestSongInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAncMode(AncMode ancMode) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAbSettings(ABSettings data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * A no-op default. Unlike the request and set methods, calling it on an implementation
         * that does not override it never throws.
         */
        default void stopUpdates() {
        }

        default void requestOtaUpdate() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * The parameter type is fully qualified because the imported
         * autoplaypause.AutoPlayPauseState, used for AUTO_PLAY_PAUSE in initStates, has the same
         * simple name.
         */
        default void setWearSensorData(com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState wearSensorData) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestSpeakerInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEqStep(int value) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setPlaying(boolean playing) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void connectDevice(Integer deviceId) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestCouplingConnection() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void sendPartyModeCommand(PartyModeCommand partyModeCommand) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setRenmeZoConfig(RenmeZoConfigFeatureValue data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestCouplingChannel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setUsbConfig(UsbConfigData data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestSoundsSettings() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEqPreset(EQData preset) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestNightMode() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void setCouplingChannel(@NonNull BaseDevice.CouplingChannelType channelInfoState, @NonNull String MAC) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestSoundsAndPrompts() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setTouchControls(TouchControlsInfo touchControlsInfo) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setBatteryPreservationMode(BatteryPreservationMode mode) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestCustomEq() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestSoldaNo() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestEqStep() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setBroadcastScanner(BroadcastItem data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAncMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setVolume(int value) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAncTransparency() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAncCancelling() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAncTransparency(int level) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAncCancelling(int level) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSoldaNo(SoldaNoEQ soldaNoState) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void setTimerOff(Integer value) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAudioSource(BaseDevice.SourceType sourceType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestLight() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setDynamicAudio(DynamicAudioData data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setBrightness(int brightness) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSoundsAndPromptsNotification(SoundsAndPromptsNotificationInfo soundAndPromptsNotification) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestBatteryPreservation() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestBattery() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEqTab(EQTabType tabType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setHasUpdate(boolean hasUpdate) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setVolumeLimit(int level) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestBatteryLevelStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestPairingModeStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void startPairingMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void toggleSoundsAndPromptsVolume() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void toggleMivoro() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void removeKey(MarshallDevice.DeviceKeyRemovalBlock block, MarshallDevice.DeviceKeyRemovalCallback callback) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * The default throws before any Completable exists, so the caller gets an exception from
         * the call itself rather than an error signal on subscription. The same holds for
         * lightUpCommand.
         */
        default Completable removeKeyCommand() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Completable lightUpCommand() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void updateDisabledFeatures() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void updateBluetoothProfile(int value) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestTimerOff() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setMivoro(MivoroData data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestMButton() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setToneControlPreset(ToneControlEqPreset toneControlEqPreset) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestTouchLock() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAudioFeatureConfig(AudioFeatureConfigData data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAudioSource() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestActionButtons() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void disconnectDevice(Integer deviceId) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestTwoBandEq() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSpeakerInfo(SpeakerInfo speakerInfo) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEqTabPreset(EQTabType tabType, EqPresetType preset) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestToneControl() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestPartyMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAutoOffTimer() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestBtConnections() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEcoCharging(EcoChargingData ecoCharging) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestMivoro() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestDynamicAudio() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setTwoBandEq(EqualizerSettings twoBandEQValue) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setBroadcastSender(BroadcastItem data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestBroadcastScanner() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestBroadcastSender() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestEcoCharging() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestAutoPlayPause() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void requestUsbConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setMButtonAction(MButtonSettingsItem.MButtonActionType type) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void removeDevice(Integer deviceId) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void decouple() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAudioInputFeatureConfig(AudioInputFeatureConfigData data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestRenmeZoConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSoundNotification(DeviceToggleState soundNotification) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestLedIntensity() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAutoOffTimer(AutoOffTimerData data) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setLedIntensity(int level) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAudioFeatureConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void requestAudioInputFeatureConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * Same signature as DeviceState.onConnectionStateChanged, but public here. A
         * subclass must override that method with public access to satisfy both, or it will not
         * compile.
         */
        void onConnectionStateChanged(BaseDevice.ConnectionState newState);

        /**
         * A no-op by default, like stopUpdates, so it can be called on any implementation without
         * an exception.
         */
        default void dispose() {
        }

        /**
         * DeviceState.onConnectionStateChanged calls this on DISCONNECTED and on TIMEOUT. It has
         * no default, so every implementation must supply it.
         */
        void scheduleResetStates();

        /**
         * Called on CONNECTED when AUTO_CONNECT is not supported and the current state is neither
         * CONNECTED nor CONNECTING.
         */
        void onConnect();

        /**
         * Called on CONNECTED when AUTO_CONNECT is supported and the current state is neither
         * CONNECTED nor CONNECTING.
         */
        void onAutoConnect();

        /**
         * Has no default, so every implementation must define it.
         */
        void refreshStates();
    }

    // Read side of a device, reached through the status field. Every method here has a throwing
    // default except getDeviceAddress. The Observable defaults throw when called, before any
    // Observable exists, so operators such as onErrorReturn on the result never see that
    // exception.
    public interface DeviceStatus {
        default boolean usable() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default boolean recentlyConnectedToTargetDevice() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<BroadcastItem> observeBroadcastScanner() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<SoldaNoEQ> observeSoldaNo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * Fully qualified because the simple name BatteryLevelStatus already refers to the
         * imported battery.BatteryLevelStatus state class.
         */
        default Observable<com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus> observeBatteryLevelStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<ToneControlEqPreset> observeToneControl() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> observeVolume() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<AudioInputFeatureConfigData> observeAudioInputFeatureConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<GattAuthAlertData> observeGattAuthAlert() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * Same name clash as setWearSensorData. The emitted type is the devicesettings
         * AutoPlayPauseState, not the imported state class.
         */
        default Observable<com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState> observeWearSensorData() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<DeviceToggleState> observeSoundNotification() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<SoundsAndPromptsNotificationInfo> observeSoundsAndPromptsNotification() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<BtConnectionControlData> observeBtConnectionControl() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<MivoroData> observeMivoro() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EcoChargingData> observeEcoCharging() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<DynamicAudioData> observeDynamicAudio() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<AudioFeatureConfigData> observeAudioFeatureConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Integer> observeVolumeLimit() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<UsbConfigData> observeUsbConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Boolean> observePlaying() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<BluetoothConnectionConfiguration> observeBluetoothConnections() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<AncState> observeAncState() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> observeAncTransparency() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> observeAncCancelling() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<ErrorStatus> getBtConnectionControlErrorData() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default boolean isAuxSourceConfigurable() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default String deviceName() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Integer> observeEqStep() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<BaseDevice.CouplingChannelType> observeCouplingChannel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<CouplingConnectionInfo> observeCouplingConnection() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * Separate from the CONNECTION_STATE entry that onConnectionStateChanged reads. The
         * default throws even when that entry holds a value, so a subclass chooses what this
         * returns.
         */
        @NonNull
        default BaseDevice.ConnectionState currentConnectionState() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * The only observe method with a parameter, the source type to watch.
         */
        default Observable<Boolean> observeSourceAvailable(BaseDevice.SourceType sourceType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<String> observeSongInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default CouplingConnectionInfo currentCouplingConnectionInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EarbudsABConfiguration> observeEarbudsActionButton() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<BatteryPreservationMode> observeBatteryPreservation() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<SingleABConfiguration> observeSingleActionButton() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<HeadphonesABConfiguration> observeHeadphonesActionButton() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<MButtonSettingsItem.MButtonActionType> observeMButtonAction() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Boolean> observeNightMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> observeLedIntensity() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<RenmeZoConfigFeatureValue> observeRenmeZoConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<SpeakerInfo> observeSpeakerInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Boolean> observeTouchLock() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<TouchControlsInfo> observeTouchControls() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<BroadcastItem> observeBroadcastSender() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * ConnectionTimeoutTimer.onFinish calls this for its log line, so any subclass that starts
         * the timer needs this overridden.
         */
        @NonNull
        default SpeakerInfo currentSpeakerInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default boolean isAvailable() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> observeBrightness() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<AudioSourceData> observeAudioSource() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<BaseDevice.ConnectionState> observeConnectionState() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Boolean> observeOtaUpdateAvailable() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> observeTimerOff() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<AudioMetadata> observeAudioMetadata() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<PartyModeCommand> observePartyMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Integer> observeBatteryLevel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<EQData> observeEqPreset() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EQExtendedData> observeEqExtended() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EqualizerSettings> observeTwoBandEq() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<AutoOffTimerData> observeAutoOffTimer() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        @NonNull
        default Observable<Battery> observeBattery() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * Has no default, so every implementation must return an address. It is the only method in
         * DeviceStatus without one.
         */
        String getDeviceAddress();
    }
}
