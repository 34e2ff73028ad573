/*
 * Keeps the app-side view of one connected speaker in step with three platform services: system,
 * playback control and equalizer. UI commands go out through the services, and many of them also
 * publish the new value to the matching feature state at once. Service callbacks are posted to the
 * main handler, dropped unless they concern currentSystem, and converted into feature-state
 * values. Connection runs onConnect, then connectSystem or a scan, then a subscription callback:
 * state 0 runs onConnected, 1 runs onDisconnected and 2 means TIMEOUT. Speaker details are
 * gathered from five subjects and combined into one SPEAKER_INFO value.
 */
package com.bramevel.marshallbt.model.device.state;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import media.AudioMetadata;
import app.audiosource.AudioSourceMapper;
import battery.Battery;
import battery.SingleBattery;
import coupling.CouplingConnectionInfo;
import app.device.control.DeviceFeatures;
import app.device.ui.TASystemServiceListener;
import app.equalizer.EqualizerService;
import utils.MacAddressFormatter;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService;
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService;
import com.tellefen.tymappplatform.utils.SongTrackInfo;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.ANCMode;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.AudioSourceType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.ChannelType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.CustomButtonActionType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.EQSettingsType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.EQStepsType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.PlayBackStatusType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.TWSStatusType;
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme;
import com.bramevel.marshallbt.model.EqPresetType;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.BaseDevice.ConnectionState;
import com.bramevel.marshallbt.model.device.BaseDevice.CouplingChannelType;
import com.bramevel.marshallbt.model.device.BaseDevice.CouplingConnectionState;
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType;
import com.bramevel.marshallbt.model.device.DeviceScanner;
import com.bramevel.marshallbt.model.device.DeviceToggleState;
import com.bramevel.marshallbt.model.device.state.dsp.EQUtils;
import com.bramevel.marshallbt.model.devicesettings.AncMode;
import com.bramevel.marshallbt.model.devicesettings.AncState;
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EQTabType;
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData;
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem.MButtonActionType;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plays two roles: a command sink for the UI (DeviceCommands) and an observer registered on each
 * of the three services. Shared mutable state lives in currentSystem, the inherited eqBands,
 * speakerInfo and soundNotification.
 */
public class DeviceStateController extends
        DeviceState implements DeviceState.DeviceCommands, DeviceState.DeviceStatus, TASystemServiceListener, PlaybackStateListener, EqStateListener {
    /**
     * Starting index for the band-by-band comparison in hasEqValuesChanged.
     */
    private static final int MIN_SCALE = 0;
    /**
     * Delay in milliseconds before scheduleSystemInfoRefresh sends its request.
     */
    private static final int INFO_DELAY_MS = 2000;
    /**
     * Delay in milliseconds between publishing a chosen audio source locally and asking the device
     * for its status again.
     */
    private static final int MISSING_SOURCE_DELAY_MS = 600;
    /**
     * Raw mode value that onPairingModeChanged maps to true; every other value maps to false.
     */
    private static final int PAIRING_MODE_ON = 2;
    private static final int PAIRING_MODE_OFF = 3;
    /**
     * Device-side brightness range (35..70). mapRange converts between it and the 0..100 range
     * below.
     */
    private final int lowRangeMin = 35;
    private final int lowRangeMax = 70;
    private final int highRangeMin = 0;
    private final int highRangeMax = 100;
    /**
     * Factor between the levels the device reports and the ANC levels stored in state:
     * toDeviceLevel multiplies by it and toUiLevel divides by it.
     */
    private final int levelScale = 10;
    /**
     * Audio source types that updateAudioSource accepts. A report of any other type leaves the
     * published source unchanged.
     */
    private static final ArrayList<TACommonDefinitions.AudioSourceType> SUPPORTED_AUDIO_SOURCES = new ArrayList<>();

    private final TASystemService systemService;
    private final TaPlayControlService playControlService;
    private final EqualizerService dspService;
    private final DeviceScanner deviceConnector;

    private DeviceInfo2 currentSystem;
    private Handler mainHandler;
    private SpeakerInfo speakerInfo;
    private final DeviceToggleState soundNotification;

    /**
     * Five subjects feed the combineLatest in subscribeSpeakerInfo. They start with no value, so
     * nothing is combined until each has received at least one.
     */
    private BehaviorSubject<String> deviceNameSubject = BehaviorSubject.create();
    private BehaviorSubject<String> deviceAddressSubject = BehaviorSubject.create();
    private BehaviorSubject<String> modelNumberSubject = BehaviorSubject.create();
    private BehaviorSubject<String> firmwareRevisionSubject = BehaviorSubject.create();
    private BehaviorSubject<String> serialNumberSubject = BehaviorSubject.create();
    /**
     * Exposed through getPairingStatusObservable; nothing in this class emits on it.
     */
    private BehaviorSubject<String> pairingStatusSubject = BehaviorSubject.create();

    /**
     * Holds the combineLatest subscription from subscribeSpeakerInfo. onDisconnected and dispose
     * end it.
     */
    private Disposable speakerInfoDisposable;
    private Disposable pendingDisposable;
    /**
     * Holds the single-result scan subscription set up by connectWithScan.
     */
    private Disposable scanDisposable;

    static {
        SUPPORTED_AUDIO_SOURCES.add(AudioSourceType.Aux);
        SUPPORTED_AUDIO_SOURCES.add(AudioSourceType.RCA);
        SUPPORTED_AUDIO_SOURCES.add(AudioSourceType.Bluetooth);
    }

    /**
     * Production constructor. Device callbacks are marshalled onto the main looper.
     */
    public DeviceStateController(
            @NonNull DeviceFeatures feats,
            @NonNull TASystemService system,
            @NonNull TaPlayControlService playControl,
            @NonNull EqualizerService equalizer,
            @NonNull DeviceInfo2 systemInfo
    ) {
        this(feats, system, playControl, equalizer, systemInfo, new Handler(Looper.getMainLooper()));
    }

    /**
     * Lets tests inject a Handler so posted and delayed callbacks can be run on demand.
     */
    @VisibleForTesting
    public DeviceStateController(
            @NonNull DeviceFeatures feats,
            @NonNull TASystemService system,
            @NonNull TaPlayControlService playControl,
            @NonNull EqualizerService equalizer,
            @NonNull DeviceInfo2 systemInfo,
            @NonNull Handler mainHandler) {
        super(feats);

        this.systemService = system;
        this.playControlService = playControl;
        this.dspService = equalizer;
        this.currentSystem = systemInfo;
        // The scanner shares the system service and the initial device info. connectWithScan and
        // dispose drive it.
        this.deviceConnector = new DeviceScanner(system, systemInfo);

        this.speakerInfo = new SpeakerInfo();
        // This one toggle object is reused for every sounds-settings report (see
        // updateSoundsSettings), so each emission carries the same instance with new flags.
        this.soundNotification = new DeviceToggleState(false, false);
        this.mainHandler = mainHandler;

        // Registering on all three services routes their callbacks to the listener methods below.
        // dispose undoes each registration.
        system.registerObserver(this);
        playControl.registerObserver(this);
        equalizer.registerObserver(this);
        // Seeds the pre-connection values so observers get DISCONNECTED and placeholder data
        // before any device report arrives.
        restoreConnectionState();
    }

    @Override
    public void onSoftwareVersion(DeviceInfo2 systemInfo, String softwareVersion) {
        // Like every callback here, it defers the work to mainHandler, so state changes happen on
        // the handler thread in arrival order, and dispose can cancel any that are still pending.
        mainHandler.post(() -> onFirmwareRevisionChanged(systemInfo, softwareVersion));
    }

    @Override
    public void onActionAndNotifyMode(DeviceInfo2 systemInfo, int mode) {
        mainHandler.post(() -> onPairingModeChanged(systemInfo, mode));
    }

    public void requestPlaybackRefresh() {
        playControlService.readAudioPlayback(currentSystem);
    }

    @Override
    public void setAncMode(AncMode mode) {
        // toTaAncMode starts from PBO, so for any mode it returns a platform mode to send.
        if (toTaAncMode(mode) != null) {
            playControlService.setVoiceAncMode(currentSystem, toTaAncMode(mode));
        }
    }

    @Override
    public void onTrackInfoChanged(DeviceInfo2 systemInfo, SongTrackInfo trackInfo) {
        mainHandler.post(() -> onSongTrackInfoChanged(systemInfo, trackInfo));
    }

    @Override
    public void onRepeatModeChanged(DeviceInfo2 systemInfo, boolean enabled) {
    }

    @Override
    public void requestPlayControl() {
        playControlService.readAudioControlStatus(currentSystem);
    }

    @Override
    public void onAutoOffTimer(DeviceInfo2 systemInfo, int position) {
        if (isCurrentSystem(systemInfo) && isFeatureSupported(Feature.TIMER_OFF)) {
            // The raw timer position from the device is stored unchanged, and only when the timer
            // feature exists and the report is for this device.
            getRequiredState(Feature.TIMER_OFF).setValue(position);
        }
    }

    @Override
    public @NonNull Observable<DeviceToggleState> observeSoundNotification() {
        return getRequiredState(Feature.SOUNDS_SETTINGS).getSubject();
    }

    @Override
    public void onBattery(DeviceInfo2 systemInfo, int battery) {
        mainHandler.post(() -> onBatteryChanged(systemInfo, battery));
    }

    @Override
    public void setVolume(int value) {
        // Sends the value and publishes it at once. A later onVolumeChanged for this device
        // overwrites it with what the device reports.
        Timber.d("Set volume: " + value);
        playControlService.setVolume(currentSystem, value);
        getRequiredState(Feature.VOLUME).setValue(value);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        Timber.d("Set playing: " + isPlaying);
        // PLAY_CONTROL is not changed here. It follows the next status report handled in
        // onAudioStatusChanged.
        if (isPlaying) {
            playControlService.sendAudioControlCode0(currentSystem);
        } else {
            playControlService.sendAudioControlCode1(currentSystem);
        }
    }

    @Override
    public void onBrightness(DeviceInfo2 systemInfo, int position) {
        mainHandler.post(() -> onBrightnessChanged(systemInfo, position));
    }

    public void requestPlaybackStatus() {
        playControlService.readAudioControlStatus(currentSystem);
    }

    @Override
    public void onSerialNumber(DeviceInfo2 systemInfo, String serial) {
        mainHandler.post(() -> onSerialNumberChanged(systemInfo, serial));
    }

    @Override
    public void onModelNumber(DeviceInfo2 systemInfo, String modelNumber) {
        mainHandler.post(() -> onModelNumberChanged(systemInfo, modelNumber));
    }

    @Override
    public void requestAutoOffTimer() {
        systemService.getAutoOffTimer(currentSystem);
    }

    @Override
    public void requestSoundsSettings() {
        playControlService.readAudioControlStatus(currentSystem);
    }

    @Override
    public void setEqPreset(@NonNull EQData eqData) {
        Timber.d("setEQData: " + Arrays.toString(eqData.toArray()));
        // Bands are converted to device units before the comparison. The stored copy,
        // eqBands, is therefore in device units as well.
        int[] bands = EQUtils.scaleDownPresetValues(eqData.toArray());
        // An identical set of bands sends nothing and publishes nothing. When a band differs, the
        // scaled bands go to the device, become the new comparison base, and the unscaled eqData
        // is published.
        if (hasEqValuesChanged(bands)) {
            dspService.applyEqualiserBands(currentSystem, bands);
            this.eqBands = bands;
            getRequiredState(Feature.EQ_CUSTOM_SETTING).setValue(eqData);
        }
    }

    @Override
    public void setCouplingChannel(@NonNull CouplingChannelType channel, @NonNull String connectionAddress) {
        // The speaker reports the coupling it makes as a TrueWireless notification, which the
        // coupling screen waits for. The peer address is written before the channel type.
        playControlService.enableTrueWirelessNotification(currentSystem);
        // The string address is converted to bytes for the device. handleTwsConnection turns the
        // reported bytes back into a string with toMacString.
        playControlService.sendTrueWirelessData(currentSystem, MacAddressFormatter.toBytes(connectionAddress));
        playControlService.setTrueWirelessChannel(currentSystem, toTaChannelType(channel));
    }

    @Override
    public void decouple() {
        // Code 0 (TWS status Disconnected) ends the coupling; the speaker reports it as a
        // TrueWireless notification, which the decoupling screen waits for.
        playControlService.enableTrueWirelessNotification(currentSystem);
        playControlService.sendTrueWirelessCode0(currentSystem);
    }

    @Override
    public void requestSpeakerInfo() {
        // With no current device the request is skipped. readSpeakerInfo would otherwise
        // dereference it.
        if (currentSystem != null) {
            Timber.d("readSpeakerInfo");
            readSpeakerInfo(currentSystem);
        }
    }

    /**
     * Redirects every later command and the isCurrentSystem filter to this device. Nothing is
     * re-read or re-registered.
     */
    public void setSystem(DeviceInfo2 systemInfo) {
        currentSystem = systemInfo;
    }

    @Override
    public void requestVolume() {
        playControlService.readVolume(currentSystem);
    }

    @Override
    public void onConnectionStateChanged(ConnectionState state) {
        // Inherited single-argument form. The private two-argument overload below takes raw
        // service codes and ends up here for DISCONNECTED and TIMEOUT.
        super.onConnectionStateChanged(state);
    }

    @Override
    public @NonNull Observable<Boolean> observePlaying() {
        return getRequiredState(Feature.PLAY_CONTROL).getSubject();
    }

    @Override
    public void setTimerOff(Integer position) {
        systemService.setAutoOffTimer(currentSystem, position);
    }

    @Override
    public @NonNull Observable<EQExtendedData> observeEqExtended() {
        return getRequiredState(Feature.EQ_STEP_CHANGE).getSubject();
    }

    @Override
    public @NonNull Observable<Integer> observeBrightness() {
        return getRequiredState(Feature.LIGHT).getSubject();
    }

    @Override
    public String deviceName() {
        // Fails if currentSystem is null; most callers here assume it is set.
        return currentSystem.deviceName;
    }

    @Override
    public void setAudioSource(SourceType source) {
        playControlService.setAudioSource(currentSystem, AudioSourceMapper.toTaSourceType(source));
        // The choice is published before the device confirms it; see notifyMissingAudioSource.
        notifyMissingAudioSource(source);
    }

    public void requestAudioSettings() {
        playControlService.queryModeAndLight(currentSystem);
    }

    @Override
    public @NonNull Observable<CouplingChannelType> observeCouplingChannel() {
        return getRequiredState(Feature.COUPLING_CHANNEL).getSubject();
    }

    @Override
    public void setBrightness(int position) {
        Timber.d("Set brightness: " + position);
        getRequiredState(Feature.LIGHT).setValue(position);
        // The UI position is stored as is, and the device receives it mapped from 0..100 onto
        // 35..70. For example, 50 gives 1750 / 100 = 17, plus 35, which sends 52.
        systemService.setBrightness(currentSystem, mapRange(position, highRangeMin, highRangeMax, lowRangeMin, lowRangeMax));
    }

    @Override
    public @NonNull Observable<CouplingConnectionInfo> observeCouplingConnection() {
        return getRequiredState(Feature.COUPLING_CONNECTION).getSubject();
    }

    @Override
    public void onSubscriptionChanged(DeviceInfo2 systemInfo, int state) {
        mainHandler.post(() -> onConnectionStateChanged(systemInfo, state));
    }

    @Override
    public @NonNull ConnectionState currentConnectionState() {
        // Cast from the stored value. It is seeded with DISCONNECTED only when the
        // CONNECTION_STATE feature exists, so this assumes that feature.
        return (ConnectionState) getRequiredState(Feature.CONNECTION_STATE).getValue();
    }

    @Override
    public Observable<Boolean> observeSourceAvailable(SourceType source) {
        // Emits true only while the given source is the selected one, and re-emits whenever
        // AUDIO_SOURCE changes. It does not look at the available-source list.
        return ((Observable<AudioSourceData>) getRequiredState(Feature.AUDIO_SOURCE).getSubject()).map(AudioSourceData::getSelectedSource).map(source::equals);
    }

    @Override
    public void requestBattery() {
        systemService.getBattery(currentSystem);
    }

    @Override
    public void setEqTab(EQTabType step) {
        Timber.d("setEQTabType: " + step.name() + " for system: " + deviceName());
        // The tab is published locally first. updateEqPreset needs an EQ_STEP_CHANGE value already
        // set by onEqPresetChanged.
        updateEqPreset(step, null);
        dspService.setEqPreset(currentSystem, step.toStepsType());
    }

    @Override
    public void onCustomButtonAction(DeviceInfo2 systemInfo, CustomButtonActionType action) {
        mainHandler.post(() -> onCustomButtonChanged(systemInfo, action));
    }

    public @NonNull Observable<String> getPairingStatusObservable() {
        return pairingStatusSubject;
    }


    @Override
    public void setAncTransparency(int position) {
        // The stored position stays on the UI scale while the device gets it divided by 10. For
        // example, 75 sends 7, and a later report of 7 comes back as 70.
        int value = toUiLevel(position);
        getRequiredState(Feature.ANC_TRANSPARENCY).setValue(position);
        playControlService.setVoiceAncSecondaryLevel(currentSystem, value);
    }

    @Override
    public void dispose() {
        // Each service observer is unregistered before the handler queue is cleared, so no new
        // callback can be posted after the removal. Pending delayed refreshes are dropped too.
        connectionTimer.cancel();
        dspService.unregisterObserver(this);
        playControlService.clearAudioSource(currentSystem);
        playControlService.clearSoundSettings(currentSystem);
        playControlService.unregisterObserver(this);
        playControlService.clearVolume(currentSystem);
        systemService.unregisterObserver(this);
        mainHandler.removeCallbacksAndMessages(null);
        deviceConnector.stopScan();
        // Each subscription may never have been created, hence the null checks.
        if (null != speakerInfoDisposable)
            speakerInfoDisposable.dispose();
        if (null != pendingDisposable)
            pendingDisposable.dispose();
        if (null != scanDisposable)
            scanDisposable.dispose();
    }

    public void startScanning() {
        // Starts a platform scan for currentSystem. This differs from connectWithScan, which uses
        // the DeviceScanner.
        systemService.startScan(currentSystem);
    }

    @Override
    public @NonNull CouplingConnectionInfo currentCouplingConnectionInfo() {
        return (CouplingConnectionInfo) getRequiredState(Feature.COUPLING_CONNECTION).getValue();
    }

    public void requestSettings() {
        playControlService.querySettings(currentSystem);
    }

    @Override
    public @NonNull Observable<AudioSourceData> observeAudioSource() {
        return getRequiredState(Feature.AUDIO_SOURCE).getSubject();
    }

    @Override
    public void requestPairingModeStatus() {
        systemService.readActionAndNotify(currentSystem);
    }

    @Override
    public Observable<AncState> observeAncState() {
        return getRequiredState(Feature.ANC_MODE).getSubject();
    }


    @Override
    public @NonNull Observable<MButtonActionType> observeMButtonAction() {
        return getRequiredState(Feature.M_BUTTON).getSubject();
    }

    @Override
    public void requestAudioSource() {
        playControlService.readAudioSource(currentSystem);
    }

    @Override
    public void onVolumeChanged(DeviceInfo2 systemInfo, int volume) {
        mainHandler.post(()-> onVolumeChanged2(systemInfo, volume));
    }

    @Override
    public void requestCouplingConnection() {
        playControlService.readTrueWireless(currentSystem);
    }

    @Override
    public Observable<Integer> observeAncCancelling() {
        return getRequiredState(Feature.ANC_CANCELLING).getSubject();
    }

    public DeviceInfo2 getSystem() {
        return currentSystem;
    }

    @Override
    public void setSpeakerInfo(SpeakerInfo newSpeakerInfo) {
        Timber.d("Set speaker info: " + newSpeakerInfo);
        // Only the device name is compared and applied. The other fields of newSpeakerInfo are
        // ignored. A new name is pushed to the name subject, sent to the device and written into
        // currentSystem.
        if (
                !speakerInfo.getDeviceName().equals(newSpeakerInfo.getDeviceName())) {
            deviceNameSubject.onNext(newSpeakerInfo.getDeviceName());
            systemService.setDeviceName(currentSystem, newSpeakerInfo.getDeviceName());
            currentSystem.deviceName = newSpeakerInfo.getDeviceName();
        }
    }

    public void connectSystem() {
        // Closes every existing platform connection before connecting, so only this device's
        // connection attempt remains.
        systemService.closeAll();
        systemService.connectWithTimeout(currentSystem, false);
        // CONNECTING is published and the timer started right after the request. The subscription
        // callback later moves the state on.
        getRequiredState(Feature.CONNECTION_STATE).setValue(ConnectionState.CONNECTING);
        connectionTimer.start();
    }

    @Override
    public @NonNull Observable<SpeakerInfo> observeSpeakerInfo() {
        return getRequiredState(Feature.SPEAKER_INFO).getSubject();
    }

    @Override
    public void setEqTabPreset(EQTabType step, EqPresetType eqPresetType) {
        Timber.d("setEQPreset: " + eqPresetType.name() + " for tab: " + step.name() + " for system: " + deviceName());
        updateEqPreset(step, eqPresetType);
        // Updates the stored preset list for the tab, then sends the tab and its preset setting to
        // the device.
        dspService.setEqSteps(currentSystem, step.toStepsType(), eqPresetType.toSettingsType());
    }


    public @NonNull Observable<Boolean> getPairingModeObservable() {
        return getRequiredState(Feature.PAIRING_MODE_STATUS).getSubject();
    }

    @Override
    public void onTwsStatusChanged(DeviceInfo2 systemInfo, TWSStatusType status, ChannelType channelType, byte[] address) {
        mainHandler.post(() -> onTwsStatusChanged2(systemInfo, status, channelType, address));
    }

    @Override
    public void onBands(DeviceInfo2 systemInfo, int[] bands) {
        mainHandler.post(() -> onEqualiserChanged(systemInfo, bands));
    }


    public void scheduleSystemInfoRefresh() {
        // After two seconds, requestSystemInfoRefresh sends action-and-notify mode 0. dispose
        // cancels it if it is still pending.
        mainHandler.postDelayed(this::requestSystemInfoRefresh, INFO_DELAY_MS);
    }


    @Override
    public void onSteps(DeviceInfo2 systemInfo, EQStepsType step, EQSettingsType setting1, EQSettingsType setting2) {
        mainHandler.post(() -> onEqPresetChanged(systemInfo, step, setting1, setting2));
    }

    @Override
    public @NonNull SpeakerInfo currentSpeakerInfo() {
        return (SpeakerInfo) getRequiredState(Feature.SPEAKER_INFO).getValue();
    }

    @Override
    public void onConnect() {
        // The direct branch calls connectSystem, which publishes CONNECTING and starts the timer a
        // second time.
        getRequiredState(Feature.CONNECTION_STATE).setValue(ConnectionState.CONNECTING);
        connectionTimer.start();
        // One flag from the base class picks the path: a direct connect, or a scan that must find
        // the device first.
        if (consumeEnforceDirectConnect()) {
            Timber.d("Direct connect to random address device");
            connectSystem();
        } else {
            connectWithScan();
        }
    }

    /**
     * A device with AUTO_CONNECT is connected the same way as any other.
     */
    @Override
    public void onAutoConnect() {
        onConnect();
    }

    /**
     * DISCONNECTED and TIMEOUT: the dynamic states start afresh and the pre-connection values are
     * seeded again, CONNECTION_STATE as DISCONNECTED.
     */
    @Override
    public void scheduleResetStates() {
        connectionTimer.cancel();
        clearDynamicStates();
        initStates();
        restoreConnectionState();
    }

    @Override
    public void refreshStates() {
        // Only the speaker details are re-read. The other feature states wait for their own
        // requests or reports.
        requestSpeakerInfo();
    }

    @Override
    public String getDeviceAddress() {
        // deviceType is used as the device address here and in hasSystemAddress, isCurrentSystem
        // and the pre-connection SpeakerInfo.
        return currentSystem.deviceType;
    }

    @Override
    public @NonNull boolean isAuxSourceConfigurable() {
        return isFeatureSupported(Feature.AUX_SOURCE_CONFIGURABLE);
    }

    @Override
    public Observable<Integer> observeTimerOff() {
        return getRequiredState(Feature.TIMER_OFF).getSubject();
    }

    public boolean isConnectorBusy() {
        return deviceConnector.isScanning();
    }

    public void resetDefaultSettings() {
        // Asks again for song track info and playback defaults. The answers come back through the
        // normal callbacks.
        requestDefaultSettings();
    }


    @Override
    public @NonNull Observable<ConnectionState> observeConnectionState() {
        return getRequiredState(Feature.CONNECTION_STATE).getSubject();
    }

    @Override
    public Observable<Integer> observeAncTransparency() {
        return getRequiredState(Feature.ANC_TRANSPARENCY).getSubject();
    }

    @Override
    public @NonNull Observable<AudioMetadata> observeAudioMetadata() {
        return getRequiredState(Feature.SONG_INFO).getSubject();
    }

    public void setActionAndNotifyMode2() {
        systemService.setActionAndNotifyMode2(currentSystem);
    }


    @Override
    public @NonNull Observable<Integer> observeVolume() {
        return getRequiredState(Feature.VOLUME).getSubject();
    }

    @Override
    public void setMButtonAction(MButtonActionType action) {
        // Published at once and then sent in the platform's custom-button terms; see
        // toTaCustomButton for the mapping.
        getRequiredState(Feature.M_BUTTON).setValue(action);
        playControlService.setCustomButtonAction(currentSystem, toTaCustomButton(action));
    }

    @Override
    public @NonNull Observable<EQData> observeEqPreset() {
        return getRequiredState(Feature.EQ_CUSTOM_SETTING).getSubject();
    }

    @Override
    public void requestEqStep() {
        dspService.getEqPresets(currentSystem);
    }

    @Override
    public void setSoundNotification(DeviceToggleState state) {
        Timber.d("setSoundNotification: power: " + state.getEnabled() + " media: " + state.getVisible() + " for: " + deviceName());
        // The toggle is published before sending. enabled drives switch 16 (power sound), and
        // visible drives switch 18 only on devices with media-control sounds.
        getRequiredState(Feature.SOUNDS_SETTINGS).setValue(state);
        playControlService.setAudioControlSwitch16(currentSystem, state.getEnabled());
        if (isFeatureSupported(Feature.SOUNDS_SETTINGS_MEDIA_CONTROL)) {
            playControlService.setAudioControlSwitch18(currentSystem, state.getVisible());
        }
    }

    public void resetSoundsSettings() {
        playControlService.resetSoundSettings(currentSystem);
    }

    @Override
    public void onPlaybackSnapshotChanged(DeviceInfo2 systemInfo, AudioSourceType sourceType, PlayBackStatusType playBackStatusType, int volume, boolean power, boolean media, boolean firstExtraFlag, boolean secondExtraFlag) {
        // Only source, playback status and the power and media flags are forwarded. The volume and
        // the two extra flags in the snapshot are dropped.
        mainHandler.post(() -> onAudioStatusChanged(systemInfo, sourceType, playBackStatusType, power, media));
    }

    @Override
    public void setAncCancelling(int position) {
        int value = toUiLevel(position);
        // Same scaling as setAncTransparency: the UI position is stored, and position / 10 is
        // sent.
        getRequiredState(Feature.ANC_CANCELLING).setValue(position);
        playControlService.setVoiceAncLevel(currentSystem, value);
    }

    @Override
    public void requestCustomEq() {
        dspService.getEqualiser(currentSystem);
    }

    @Override
    public void onAncModeChanged(DeviceInfo2 systemInfo, ANCMode mode, int cancelling, int transparency) {
        mainHandler.post(() -> onAncChanged(systemInfo, mode, cancelling, transparency));
    }

    @Override
    public @NonNull Observable<Battery> observeBattery() {
        return getRequiredState(Feature.BATTERY).getSubject();
    }


    private void onModelNumberChanged(DeviceInfo2 systemInfo, String modelNumber) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        Timber.d("didUpdateModelNumber: " + modelNumber);
        modelNumberSubject.onNext(modelNumber);
    }

    private void onPairingModeChanged(DeviceInfo2 systemInfo, int mode) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        Timber.d("didUpdatePairingMode: " + mode);
        // Mode 2 gives true; any other value, including 3, gives false.
        getRequiredState(Feature.PAIRING_MODE_STATUS).setValue(mode == PAIRING_MODE_ON ? true : false);
    }

    private void onSongTrackInfoChanged(DeviceInfo2 systemInfo, SongTrackInfo trackInfo) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        // An empty play time gives 0. Otherwise the parsed number is multiplied by 1000, so "215"
        // becomes 215000.
        int time = TextUtils.isEmpty(trackInfo.getAttributePlayTime()) ? 0 : (Integer.parseInt(trackInfo.getAttributePlayTime()) * 1000);
        // No artwork is available from this report, so that field is null.
        AudioMetadata metadata = new AudioMetadata(
                trackInfo.getAttributeTitle(),
                trackInfo.getAttributeAlbum(),
                trackInfo.getAttributeArtist(),
                null,
                time
        );
        Timber.w("====== didUpdatePlaySongTrackInfo: %s", metadata);
        getRequiredState(Feature.SONG_INFO).setValue(metadata);
    }

    private void onSerialNumberChanged(DeviceInfo2 systemInfo, String serial) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        Timber.d("didUpdateSerialNumber: " + serial);
        serialNumberSubject.onNext(serial);
    }

    private void onTwsStatusChanged2(DeviceInfo2 systemInfo, @NonNull TWSStatusType twsState,
                                     @NonNull ChannelType channel, @NonNull byte[] address) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        handleTwsConnection(twsState, channel, address);
    }

    private void onVolumeChanged2(DeviceInfo2 systemInfo, int volume) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        Timber.d("didUpdateVolume: " + volume);
        getRequiredState(Feature.VOLUME).setValue(volume);
    }

    /**
     * Combiner for the combineLatest in subscribeSpeakerInfo. It overwrites the shared speakerInfo
     * and returns that same instance, so every emission is one mutated object. The throws clause
     * matches the RxJava combiner signature.
     */
    private SpeakerInfo storePreConnectionSpeakerInfo(String deviceName, String deviceAddress,
                                                      String modelNumber,
                                                      String firmwareRevision,
                                                      String serialNumber) throws Exception {
        speakerInfo.setDeviceName(deviceName);
        speakerInfo.setMacAddress(deviceAddress);
        speakerInfo.setModelName(modelNumber);
        speakerInfo.setFirmwareVersion(firmwareRevision);
        speakerInfo.setSerialNumber(serialNumber);
        Timber.d("initPreConnectionStateValues: \n" +
                "speakerInfo.getDeviceName()" + speakerInfo.getDeviceName() +
                "\n speakerInfo.getFirmwareVersion()" + speakerInfo.getFirmwareVersion() +
                "\n speakerInfo.getMacAddress()" + speakerInfo.getMacAddress() +
                "\n speakerInfo.getModelName()" + speakerInfo.getModelName() +
                "\n speakerInfo.getSerialNumber()" + speakerInfo.getSerialNumber());
        return speakerInfo;
    }

    private void onSpeakerInfoReceived(SpeakerInfo newSpeakerInfo) throws Exception {
        // Each combined result replaces SPEAKER_INFO, including the placeholder seeded by
        // restoreConnectionState.
        getRequiredState(Feature.SPEAKER_INFO).setValue(newSpeakerInfo);
        Timber.d("initSpeakerInfoObserver: \n" +
                "speakerInfo.getDeviceName()" + newSpeakerInfo.getDeviceName() +
                "\n speakerInfo.getFirmwareVersion()" + newSpeakerInfo.getFirmwareVersion() +
                "\n speakerInfo.getMacAddress()" + newSpeakerInfo.getMacAddress() +
                "\n speakerInfo.getModelName()" + newSpeakerInfo.getModelName() +
                "\n speakerInfo.getSerialNumber()" + speakerInfo.getSerialNumber());
    }

    private void requestStatusRefresh() {
        playControlService.readAudioControlStatus(currentSystem);
    }

    private void requestSystemInfoRefresh() {
        // Sent by the delayed task posted in scheduleSystemInfoRefresh.
        systemService.setActionAndNotifyMode0(currentSystem);
    }

    private void onCustomButtonChanged(DeviceInfo2 systemInfo, CustomButtonActionType action) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        Timber.d("didUpdateCustomButton: " + action.name() + "for: " + deviceName());
        getRequiredState(Feature.M_BUTTON).setValue(toMButtonAction(action));
    }

    // Publishes the chosen source right away and re-queries the status shortly after.
    private void notifyMissingAudioSource(SourceType source) {
        Timber.d("missingSourceNotificationWorkaround " + source);
        // The source is published with an empty available-source list.
        getRequiredState(Feature.AUDIO_SOURCE).setValue(new AudioSourceData(source, Collections.emptyList()));
        mainHandler.postDelayed(this::requestStatusRefresh, MISSING_SOURCE_DELAY_MS);
    }

    private void requestPlaybackState() {
        playControlService.readAudioPlayback(currentSystem);
    }

    private void requestDefaultSettings() {
        playControlService.readSongTrackInfo(currentSystem);
        playControlService.queryPlaybackDefaults(currentSystem);
    }

    private void readSpeakerInfo(DeviceInfo2 systemInfo) {
        // The subscription is made before the reads are issued, and the name and address are
        // pushed locally at the end. The combined SpeakerInfo appears once the firmware, model and
        // serial answers have also arrived.
        subscribeSpeakerInfo();
        systemService.getSoftwareVersion(systemInfo);
        systemService.getModelNumber(systemInfo);
        systemService.setDeviceInformationOne(systemInfo);
        systemService.getSerialNumber(systemInfo);
        Timber.d("readSpeakerInfo: \n" +
                "getDeviceName()" + deviceName()
                + "\n taSystem.deviceAddress" + systemInfo.deviceType);
        // The name comes from currentSystem and the address from the given systemInfo. In
        // onConnected they are the same object, because currentSystem was just set.
        deviceNameSubject.onNext(deviceName());
        deviceAddressSubject.onNext(systemInfo.deviceType);
    }

    private int toDeviceLevel(int uiLevel) {
        // Device level to stored level: 7 becomes 70.
        return uiLevel * levelScale;
    }

    private int toUiLevel(int deviceLevel) {
        // Integer division truncates: 75 becomes 7, so the round trip through the device loses the
        // remainder.
        return deviceLevel / levelScale;
    }

    private void updateSoundsSettings(boolean power, boolean media) {
        soundNotification.setEnabled(power);
        soundNotification.setVisible(media);
        // Writes the power and media flags into the shared toggle and republishes it.
        getRequiredState(Feature.SOUNDS_SETTINGS).setValue(soundNotification);
    }

    private void updateAudioSource(AudioSourceType ta) {
        // Reports of a source outside Aux, RCA and Bluetooth are ignored.
        if (!SUPPORTED_AUDIO_SOURCES.contains(ta)) {
            return;
        }

        getRequiredState(Feature.AUDIO_SOURCE).setValue(new AudioSourceData(AudioSourceMapper.toDeviceSourceTypeFromTa(ta), Collections.emptyList()));
    }

    private boolean hasEqValuesChanged(int[] newValues) {
        boolean isDifferent = false;
        // Stops at the first differing index and compares only as many entries as newValues holds.
        for (int i = MIN_SCALE; i < newValues.length && !isDifferent; i++) {
            isDifferent = newValues[i] != this.eqBands[i];
        }
        return isDifferent;
    }

    private void requestAncConfig() {
        playControlService.readVoiceAnc(currentSystem);
    }

    private void requestTimerStatus() {
        systemService.getBrightness(currentSystem);
    }

    private void requestLightAndMode() {
        playControlService.queryModeAndLight(currentSystem);
        playControlService.queryBrightness(currentSystem);
    }

    private void requestDspSettings() {
        // Clears the cached equaliser bands and EQ presets for the device.
        dspService.clearEqualiser(currentSystem);
        dspService.clearEqPresets(currentSystem);
    }

    private void requestBatteryInfo() {
        playControlService.queryBatteryLevel(currentSystem);
    }

    private void requestConnectionInfo() {
        systemService.disableActionAndNotifyStream(currentSystem);
    }

    private void requestVolumeRange() {
        playControlService.queryVolumeRange(currentSystem);
    }

    private void requestAudioDefaults() {
        // Resets the sound settings and then queries the volume range and the audio defaults.
        playControlService.resetSoundSettings(currentSystem);
        playControlService.queryVolumeRange(currentSystem);
        playControlService.queryAudioDefaults(currentSystem);
    }

    private void requestFirstConnectionSetup() {
        // Queries the device settings and then the first-connection information.
        requestSettings();
        playControlService.queryFirstConnection(currentSystem);
    }

    private void connectWithScan() {
        Timber.d("connectWithScan");
        deviceConnector.startScan();
        // take(1) handles only the first scan result and then completes the subscription.
        // onScanResult decides whether to connect.
        scanDisposable = deviceConnector.getScanSubject()
                .take(1L)
                .subscribe(this::onScanResult);
    }

    private TACommonDefinitions.ANCMode toTaAncMode(AncMode mode) {
        // Mapping: CANCELLING to ANC, OFF to PBO, TRANSPARENCY to Monitor. Any other mode keeps
        // the PBO default.
        TACommonDefinitions.ANCMode taMode = TACommonDefinitions.ANCMode.PBO;

        switch (mode) {
            case CANCELLING:
                taMode = TACommonDefinitions.ANCMode.ANC;
                break;

            case OFF:
                taMode = TACommonDefinitions.ANCMode.PBO;
                break;

            case TRANSPARENCY:
                taMode = TACommonDefinitions.ANCMode.Monitor;
                break;
        }

        return taMode;
    }

    private void onSystemReady(DeviceInfo2 systemInfo) {
        // Scans only when the device has an address, then runs the full disconnect teardown, which
        // also publishes DISCONNECTED.
        if (hasSystemAddress(systemInfo)) {
            systemService.startScan(systemInfo);
        }

        onDisconnected(systemInfo);
    }

    private TACommonDefinitions.CustomButtonActionType toTaCustomButton(MButtonActionType mButtonAction) {
        // Mirrors toMButtonAction. A value not listed keeps None.
        CustomButtonActionType action = CustomButtonActionType.None;

        switch (mButtonAction) {
            case NONE:
                action = CustomButtonActionType.None;
                break;

            case NATIVE_ASSISTANT:
                action = CustomButtonActionType.VoiceControlActivation;
                break;

            case EQUALIZER:
                action = CustomButtonActionType.EQControl;
                break;

            case GOOGLE_ASSISTANT:
                action = CustomButtonActionType.GoogleVoiceAssistant;
                break;
        }

        return action;
    }

    private CouplingChannelType toCouplingChannel(TACommonDefinitions.ChannelType taType) {
        // Inverse of toTaChannelType. Unlisted platform types fall back to PARTY.
        CouplingChannelType couplingType = CouplingChannelType.PARTY;

        switch (taType) {
            case Party:
                couplingType = CouplingChannelType.PARTY;
                break;

            case MasterAsLeft:
                couplingType = CouplingChannelType.LEFT;
                break;

            case MasterAsRight:
                couplingType = CouplingChannelType.RIGHT;
                break;
        }

        return couplingType;
    }

    private void updateEqPreset(EQTabType tab, @Nullable EqPresetType preset) {
        // Edits the EQExtendedData already held in EQ_STEP_CHANGE in place and republishes it, so
        // the value must already exist. Here it is published by onEqPresetChanged.
        EQExtendedData data = (EQExtendedData) getRequiredState(Feature.EQ_STEP_CHANGE).getValue();
        // The tab is always updated. The preset list changes only when a preset is given.
        data.setTabType(tab);

        if (null != preset) {
            List<EqPresetType> presets = data.getPresets();
            // The tab's int value indexes the list built in onEqPresetChanged: 0 is FLAT, and 1
            // and 2 come from the device's two settings.
            presets.set(tab.getIntValue(), preset);
            data.setPresets(presets);
        }

        getRequiredState(Feature.EQ_STEP_CHANGE).setValue(data);
    }

    private int mapRange(int value, int oldMin, int oldMax, int newMin, int newMax) {
        // The product is computed in int, then divided as a float and truncated before newMin is
        // added. For example, a device value of 52 maps back as (17 * 100) / 35 = 48.57, which
        // gives 48, so a UI value of 50 returns as 48.
        return (int) (((float) ((value - oldMin) * (newMax - newMin))) / (oldMax - oldMin)) + newMin;
    }

    private boolean hasSystemAddress(DeviceInfo2 systemInfo) {
        // A device counts as addressable only when both the info and its deviceType are present.
        return systemInfo != null && systemInfo.deviceType != null;
    }

    private TACommonDefinitions.ChannelType toTaChannelType(CouplingChannelType couplingChannel) {
        // Mirrors toCouplingChannel. Unlisted values keep Party.
        TACommonDefinitions.ChannelType taChannel = TACommonDefinitions.ChannelType.Party;

        switch (couplingChannel) {
            case PARTY:
                taChannel = TACommonDefinitions.ChannelType.Party;
                break;

            case LEFT:
                taChannel = TACommonDefinitions.ChannelType.MasterAsLeft;
                break;

            case RIGHT:
                taChannel = TACommonDefinitions.ChannelType.MasterAsRight;
                break;
        }

        return taChannel;
    }

    private AncMode toAncMode(ANCMode ancMode) {
        // Inverse of toTaAncMode. Unlisted platform modes give OFF.
        AncMode mode = AncMode.OFF;

        switch (ancMode) {
            case PBO:
                mode = AncMode.OFF;
                break;

            case ANC:
                mode = AncMode.CANCELLING;
                break;

            case Monitor:
                mode = AncMode.TRANSPARENCY;
                break;
        }

        return mode;
    }

    private MButtonActionType toMButtonAction(CustomButtonActionType customButtonAction) {
        // Inverse of toTaCustomButton. Unlisted actions give NONE.
        MButtonActionType mButtonActionType = MButtonActionType.NONE;

        switch (customButtonAction) {
            case None:
                mButtonActionType = MButtonActionType.NONE;
                break;

            case VoiceControlActivation:
                mButtonActionType = MButtonActionType.NATIVE_ASSISTANT;
                break;

            case EQControl:
                mButtonActionType = MButtonActionType.EQUALIZER;
                break;

            case GoogleVoiceAssistant:
                mButtonActionType = MButtonActionType.GOOGLE_ASSISTANT;
                break;
        }

        return mButtonActionType;
    }

    private void onConnected(DeviceInfo2 systemInfo) {
        // The timer is cancelled and states are reset first, so stale values from an earlier
        // session are gone before replies to the queries below arrive.
        connectionTimer.cancel();
        clearDynamicStates();
        initStates();
        requestFirstConnectionSetup();
        requestAudioDefaults();
        requestDspSettings();
        requestTimerStatus();
        requestLightAndMode();
        requestConnectionInfo();
        requestAncConfig();
        requestBatteryInfo();

        // Where the device supports the auto-off timer, it is disabled on every connect.
        if (isFeatureSupported(Feature.TIMER_OFF)) {
            systemService.disableAutoOffTimer(systemInfo);
        }

        readSpeakerInfo(systemInfo);
        requestDefaultSettings();
        // CONNECTED is published last, after all queries have been sent. Observers reacting to it
        // therefore see freshly reset states.
        getRequiredState(Feature.CONNECTION_STATE).setValue(ConnectionState.CONNECTED);
    }

    private void onDisconnected(DeviceInfo2 systemInfo) {
        connectionTimer.cancel();
        // Stops the speaker-info combination so late answers no longer update SPEAKER_INFO.
        if (null != speakerInfoDisposable)
            speakerInfoDisposable.dispose();

        // Enables battery and action-and-notify reporting, resets the equaliser, and clears the
        // cached playback, sound, volume, source, ANC and light state.
        systemService.enableBattery(systemInfo);
        systemService.enableActionAndNotify(systemInfo);
        dspService.resetEqualiser(systemInfo);
        playControlService.clearPlaybackState(systemInfo);
        playControlService.clearSoundSettings(systemInfo);
        playControlService.clearVolume(systemInfo);
        playControlService.clearAudioSource(systemInfo);
        playControlService.clearAncState(systemInfo);
        playControlService.clearLightState(systemInfo);
        playControlService.clearPlaybackState(systemInfo);

        // Both steps are skipped for a device without an address.
        if (hasSystemAddress(systemInfo)) {
            systemService.disconnect(systemInfo);
        }

        if (hasSystemAddress(systemInfo)) {
            systemService.connect(systemInfo);
        }

        // Published last, after the teardown and reconnect calls.
        getRequiredState(Feature.CONNECTION_STATE).setValue(ConnectionState.DISCONNECTED);
    }

    private void handleTwsConnection(@NonNull TWSStatusType twsState,
                                     @NonNull ChannelType channel, @NonNull byte[] address) {
        String deviceAddress = MacAddressFormatter.toMacString(address);
        Timber.d("didUpdateTrueWirelessConnection: " + twsState + " peer MAC: "
                + deviceAddress + " for device: " + deviceName());
        // Each TWS report resets the states that clearDynamicStates and initStates cover before
        // the coupling state is set.
        clearDynamicStates();
        initStates();

        switch (twsState) {
            case Disconnected:
            case MasterPairing:
            case SlavePairing:
            case MasterMACAddressPairing:
            case TWSReconnecting:
                // Disconnected, pairing and reconnecting statuses all publish a default
                // CouplingConnectionInfo. Any status not listed leaves whatever initStates
                // produced.
                getRequiredState(Feature.COUPLING_CONNECTION).setValue(new CouplingConnectionInfo());
                break;

            case ConnectedAsMaster:
                getRequiredState(Feature.COUPLING_CONNECTION).setValue(new CouplingConnectionInfo(CouplingConnectionState.CONNECTED_AS_MASTER));
                break;

            case ConnectedAsSlave:
                getRequiredState(Feature.COUPLING_CONNECTION).setValue(new CouplingConnectionInfo(CouplingConnectionState.CONNECTED_AS_SLAVE));
                break;

            default:
                break;
        }
    }

    /**
     * Called from the constructor and scheduleResetStates. Each value is seeded only when its
     * feature is supported, so getRequiredState is never asked for an absent feature.
     */
    private void restoreConnectionState() {
        if (isFeatureSupported(Feature.CONNECTION_STATE)) {
            getRequiredState(Feature.CONNECTION_STATE).setValue(ConnectionState.DISCONNECTED);
        }

        if (isFeatureSupported(Feature.PLAY_CONTROL)) {
            getRequiredState(Feature.PLAY_CONTROL).setValue(false);
        }

        if (isFeatureSupported(Feature.SOUNDS_SETTINGS)) {
            getRequiredState(Feature.SOUNDS_SETTINGS).setValue(soundNotification);
        }

        if (isFeatureSupported(Feature.COUPLING_CONNECTION)) {
            getRequiredState(Feature.COUPLING_CONNECTION).setValue(new CouplingConnectionInfo());
        }

        if (isFeatureSupported(Feature.SPEAKER_INFO)) {
            // Placeholder with the known name and the address from deviceType. Model, firmware and
            // serial stay empty until readSpeakerInfo fills them in.
            getRequiredState(Feature.SPEAKER_INFO).setValue(new SpeakerInfo(deviceName(), currentSystem.deviceType, "", "", ""));
        }

        if (isFeatureSupported(Feature.SPEAKER_INFO)) {
            SpeakerInfo preConnectionSpeakerInfo = (SpeakerInfo) getRequiredState(Feature.SPEAKER_INFO).getValue();
            Timber.d("initPreConnectionStateValues: \n" +
                    "speakerInfo.getDeviceName()" + preConnectionSpeakerInfo.getDeviceName() +
                    "\n speakerInfo.getFirmwareVersion()" + preConnectionSpeakerInfo.getFirmwareVersion() +
                    "\n speakerInfo.getMacAddress()" + preConnectionSpeakerInfo.getMacAddress() +
                    "speakerInfo.getModelName()" + preConnectionSpeakerInfo.getModelName());
        }
    }

    private void subscribeSpeakerInfo() {
        // A firmware value from an earlier session is replaced with an empty string, so the new
        // combination does not report stale firmware.
        if (firmwareRevisionSubject.getValue() != null) {
            firmwareRevisionSubject.onNext("");
        }

        speakerInfoDisposable = Observable.combineLatest(deviceNameSubject, deviceAddressSubject, modelNumberSubject, firmwareRevisionSubject, serialNumberSubject,
                this::storePreConnectionSpeakerInfo)
                .subscribe(this::onSpeakerInfoReceived);
    }

    private boolean isCurrentSystem(DeviceInfo2 systemInfo) {
        // Devices are matched by deviceType string, and a callback for another device is ignored
        // by each caller.
        return systemInfo.deviceType.equals(this.currentSystem.deviceType);
    }

    private void onScanResult(Boolean connected) throws Exception {
        if (connected) {
            // A scan hit connects without closeAll, unlike connectSystem. A miss reports
            // DISCONNECTED through the inherited handler.
            systemService.connectWithTimeout(currentSystem, false);
        } else {
            onConnectionStateChanged(ConnectionState.DISCONNECTED);
        }
    }

    private void onConnectionStateChanged(DeviceInfo2 systemInfo, int state) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }

        Timber.d("didConnectionStateChanged: " + state + " for system: " + systemInfo.deviceName);

        // Code 0 runs onConnected only when the state is not already CONNECTED, so repeated
        // reports are ignored. currentSystem is switched to the reporting instance first, so the
        // queries target it.
        if (state == 0 &&
                getRequiredState(Feature.CONNECTION_STATE).getValue() != ConnectionState.CONNECTED) {
            this.currentSystem = systemInfo;
            onConnected(systemInfo);
        } else if (state == 1 &&
                getRequiredState(Feature.CONNECTION_STATE).getValue() != ConnectionState.DISCONNECTED &&
                getRequiredState(Feature.CONNECTION_STATE).getValue() != ConnectionState.READY_TO_CONNECT) {
            onDisconnected(systemInfo);
        } else if (state == 2) {
            onConnectionStateChanged(ConnectionState.TIMEOUT);
            connectionTimer.cancel();
        }
    }

    private void onAncChanged(DeviceInfo2 systemInfo, ANCMode mode, int cancellingLevel, int transparencyLevel) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }


        if (isFeatureSupported(Feature.ANC_MODE)) {
            getRequiredState(Feature.ANC_MODE).setValue(new AncState(toAncMode(mode)));
        }

        if (isFeatureSupported(Feature.ANC_CANCELLING)) {
            // Reported levels are scaled by 10 before storing, so a report of 7 becomes 70.
            getRequiredState(Feature.ANC_CANCELLING).setValue(toDeviceLevel(cancellingLevel));
        }

        if (isFeatureSupported(Feature.ANC_TRANSPARENCY)) {
            getRequiredState(Feature.ANC_TRANSPARENCY).setValue(toDeviceLevel(transparencyLevel));
        }
    }

    private void onAudioStatusChanged(DeviceInfo2 systemInfo, AudioSourceType source, PlayBackStatusType status, boolean power, boolean media) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }
        Timber.w("====== didUpdateAudioStatus: audioSourceType = %s", source);
        switch (status) {
            case Playing:
                Timber.w("====== didUpdateAudioStatus: Playing");
                // Playing also asks for playback details. Stop and Pause only clear the flag, and
                // other statuses leave PLAY_CONTROL unchanged.
                getRequiredState(Feature.PLAY_CONTROL).setValue(true);
                requestPlaybackState();
                break;

            case Stop:
            case Pause:
                Timber.w("======= didUpdateAudioStatus: Stopped");
                getRequiredState(Feature.PLAY_CONTROL).setValue(false);
                break;

            default:
                break;
        }

        // Sounds settings and source are updated on every report, whatever the playback status.
        updateSoundsSettings(power, media);
        updateAudioSource(source);
    }

    private void onBatteryChanged(DeviceInfo2 systemInfo, int level) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }

        Timber.d("didUpdateBattery: " + level);
        getRequiredState(Feature.BATTERY).setValue(new SingleBattery(level));
    }

    private void onBrightnessChanged(DeviceInfo2 systemInfo, int brightness) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }

        Timber.d("didUpdateBrightness: " + brightness);
        // Converts the device range 35..70 onto the UI range 0..100; see mapRange for a worked
        // value.
        getRequiredState(Feature.LIGHT).setValue(mapRange(brightness, lowRangeMin, lowRangeMax, highRangeMin, highRangeMax));
    }

    private void onEqPresetChanged(DeviceInfo2 systemInfo, EQStepsType step, EQSettingsType setting1, EQSettingsType setting2) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }

        Timber.d("didUpdateEQPresets " + "step:" + step.name() + " setting1: " + setting1.name() + " setting2: " + setting2.name() + " for system: " + deviceName());
        // The list always holds three entries: FLAT at index 0, then the presets for the device's
        // two settings, as updateEqPreset expects.
        List<EqPresetType> presets = new ArrayList<>();
        presets.add(EqPresetType.FLAT);
        presets.add(EqPresetType.Companion.fromSettingsType(setting1));
        presets.add(EqPresetType.Companion.fromSettingsType(setting2));
        getRequiredState(Feature.EQ_STEP_CHANGE).setValue(new EQExtendedData(Scheme.DefaultScheme.INSTANCE,
                EQTabType.Companion.fromStepsType(step), presets, EqPresetType.Companion.getPresetsForScheme(Scheme.DefaultScheme.INSTANCE)));
    }

    private void onEqualiserChanged(DeviceInfo2 systemInfo, int[] bands) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }

        Timber.d("didUpdateEqualiser: " + Arrays.toString(bands) + " for system: " + deviceName());
        // Device bands are scaled up to UI units, the reverse of the scaling in setEqPreset.
        // eqBands is not changed here, so setEqPreset keeps comparing against the bands it last
        // sent.
        int[] mappedBands = EQUtils.scaleUpPresetValues(bands);
        getRequiredState(Feature.EQ_CUSTOM_SETTING).setValue(new EQData(mappedBands));
    }

    private void onFirmwareRevisionChanged(DeviceInfo2 systemInfo, String newFirmwareRevision) {
        if (!isCurrentSystem(systemInfo)) {
            return;
        }

        Timber.d("didUpdateFirmwareRevision: " + newFirmwareRevision);
        // Feeds the firmware slot of the speaker-info combination.
        firmwareRevisionSubject.onNext(newFirmwareRevision);
    }
}
