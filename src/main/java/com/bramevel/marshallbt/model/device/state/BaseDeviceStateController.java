/*
 * Keeps one state holder for each app feature that the device's FeatureProvider supports, and
 * defines the command (Inputs) and query (Outputs) contracts a concrete device controller fulfils.
 * On construction it asks the provider which features are supported, builds a state object for
 * each into a map, and creates a 45-second connection timer. Connection requests go through
 * requestConnectionState, which either calls back into the subclass's connect, autoConnect or
 * disconnect, or writes the value into the connection state. The concrete class must implement
 * both interfaces itself, because the base class casts this to each of them. Every optional
 * command or query throws UnsupportedOperationException until it is overridden.
 */
package com.bramevel.marshallbt.model.device.state;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.bramevel.marshallbt.model.coupling.DeviceCouplingInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.BaseDevice.ConnectionState;
import com.bramevel.marshallbt.model.device.BaseDevice.CouplingChannelType;
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType;
import com.bramevel.marshallbt.model.device.FeatureProvider;
import com.bramevel.marshallbt.model.device.SoundNotificationInfo;
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo;
import com.bramevel.marshallbt.model.device.TouchControlsInfo;
import com.bramevel.marshallbt.model.device.state.actionbutton.ActionButtonConfigEarbudsState;
import com.bramevel.marshallbt.model.device.state.actionbutton.ActionButtonConfigSingleState;
import com.bramevel.marshallbt.model.device.state.audiosource.AudioSourceState;
import com.bramevel.marshallbt.model.device.state.battery.BatteryLevelEarbudsState;
import com.bramevel.marshallbt.model.device.state.battery.BatteryLevelState;
import com.bramevel.marshallbt.model.device.state.battery.EarbudsBatteryData;
import com.bramevel.marshallbt.model.device.state.connection.ConnectionInfoState;
import com.bramevel.marshallbt.model.device.state.coupling.CouplingChannelInfoState;
import com.bramevel.marshallbt.model.device.state.coupling.CouplingInfoState;
import com.bramevel.marshallbt.model.device.state.deviceinfo.SpeakerInfoState;
import com.bramevel.marshallbt.model.device.state.dsp.EQExtendedState;
import com.bramevel.marshallbt.model.device.state.dsp.EQState;
import com.bramevel.marshallbt.model.device.state.ecocharging.EcoChargingState;
import com.bramevel.marshallbt.model.device.state.graphicaleq.TwoBandEQState;
import com.bramevel.marshallbt.model.device.state.light.LightState;
import com.bramevel.marshallbt.model.device.state.mbutton.MButtonState;
import com.bramevel.marshallbt.model.device.state.nightmode.NightModeState;
import com.bramevel.marshallbt.model.device.state.ota.OTAUpdateState;
import com.bramevel.marshallbt.model.device.state.pairingmode.PairingModeState;
import com.bramevel.marshallbt.model.device.state.playcontrol.AncCancellingValueState;
import com.bramevel.marshallbt.model.device.state.playcontrol.AncModeState;
import com.bramevel.marshallbt.model.device.state.playcontrol.AncTransparencyValueState;
import com.bramevel.marshallbt.model.device.state.playcontrol.PlayControlState;
import com.bramevel.marshallbt.model.device.state.playcontrol.SongInfoState;
import com.bramevel.marshallbt.model.device.state.soldano.SoldaNoState;
import com.bramevel.marshallbt.model.device.state.sounds.SoundNotificationState;
import com.bramevel.marshallbt.model.device.state.sounds.SoundsAndPromptsNotificationState;
import com.bramevel.marshallbt.model.device.state.touchlock.TouchLockState;
import com.bramevel.marshallbt.model.device.state.volume.VolumeState;
import com.bramevel.marshallbt.model.device.tymphany.SpeakerInfo;
import com.bramevel.marshallbt.model.devicesettings.ABConfiguration;
import com.bramevel.marshallbt.model.devicesettings.AncMode;
import com.bramevel.marshallbt.model.devicesettings.AncModeData;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData;
import com.bramevel.marshallbt.model.devicesettings.EQTabType;
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration;
import com.bramevel.marshallbt.model.devicesettings.MButtonSettingsItem;
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ;
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration;
import com.bramevel.marshallbt.model.devicesettings.TwoBandEQValue;
import com.bramevel.marshallbt.model.player.sources.SongInfo;
import com.bramevel.marshallbt.utils.EqPresetType;
import com.bramevel.marshallbt.utils.Feature;
import com.bramevel.marshallbt.utils.FeatureType;

import io.reactivex.Observable;

import java.util.Iterator;

public abstract class BaseDeviceStateController {

    private static final String TAG = "BaseDeviceStateController";
    /**
     * Timeout in milliseconds: 45000 ms is 45 seconds. ConnectionTimer uses it as both the total
     * duration and the tick interval, and it is unboxed when passed to the long parameter.
     */
    private static final Long CONNECTION_TIMEOUT = 45000L;
    /**
     * Decides which features get a state entry in updateStates and whether a connect request uses
     * autoConnect. The constructor assigns it before calling updateStates, which relies on it.
     */
    private final FeatureProvider featureProvider;
    /**
     * Field initializers run before the constructor body, so this cast happens as soon as a
     * subclass is instantiated. A concrete class that does not implement Inputs fails here with
     * ClassCastException. Calls through this field dispatch to the subclass's own overrides.
     */
    public Inputs inputs = (Inputs) this;
    /**
     * Same cast for Outputs. ConnectionTimer reads the speaker info through this field.
     */
    public Outputs outputs = (Outputs) this;
    /**
     * Maps each supported feature to its state holder. Features the provider rejects have no
     * entry. Dynamic features may be removed by resetDynamicStates, and getStateFromFeature then
     * throws for them until updateStates adds them again.
     */
    private ArrayMap<Feature, BaseDeviceState> states;

    /**
     * Flag for clearing all dynamic states when device is disconnected.
     */
    protected boolean shouldResetStates = false;
    /**
     * Built in the constructor but not started there. When it finishes it requests the TIMEOUT
     * state.
     */
    protected ConnectionTimer connectionTimer;

    /**
     * Order matters here. featureProvider must be set before updateStates, because addState
     * queries it for every feature. The timer is created last and left idle.
     */
    public BaseDeviceStateController(FeatureProvider featureProvider) {
        this.featureProvider = featureProvider;
        updateStates();
        connectionTimer = new ConnectionTimer(CONNECTION_TIMEOUT);
    }

    /**
     * Returns the live holder for a feature, so callers read and write the shared state directly.
     * A feature that was unsupported when updateStates ran, or was removed as dynamic, has no
     * entry and raises UnsupportedOperationException naming it. A null feature has no entry either
     * and fails with NullPointerException while the message is built.
     */
    protected BaseDeviceState getStateFromFeature(Feature feature) {
        BaseDeviceState state = states.get(feature);
        if (state != null) {
            return state;
        } else {
            throw new UnsupportedOperationException("Feature not supported: " + feature.name());
        }
    }

    /**
     * Request connection state change from current to provided state.
     * A connect request is ignored while the device is already connected or connecting.
     *
     * @param connectionState the connection state to be set.
     */
    protected void requestConnectionState(ConnectionState connectionState) {
        Log.d(TAG, "Change state to " + connectionState);
        // Connect path: reading the current value requires CONNECTION_STATE to be in the map,
        // otherwise getStateFromFeature throws. For example, a current value of CONNECTING leads
        // to no action, while DISCONNECTED or TIMEOUT leads to a connect call. The requested
        // CONNECTED value itself is never written here.
        if (connectionState == ConnectionState.CONNECTED) {
            ConnectionState currentState = (ConnectionState) getStateFromFeature(Feature.CONNECTION_STATE).getValue();
            if (currentState != ConnectionState.CONNECTED && currentState != ConnectionState.CONNECTING) {
                // Cancels any reset that an earlier disconnect request scheduled, before
                // connecting again.
                shouldResetStates = false;
                // Calls autoConnect when the provider supports AUTO_CONNECT, and connect
                // otherwise; exactly one of the two is called.
                if (isFeatureSupported(Feature.AUTO_CONNECT)) {
                    inputs.autoConnect();
                } else {
                    inputs.connect();
                }
            }
        } else if (connectionState == ConnectionState.DISCONNECTED) {
            Log.d(TAG, "DISCONNECTED, schedule reset states (from dynamic features)");
            // Only marks the dynamic states for reset: resetDynamicStates is not invoked here.
            // This branch also does not write DISCONNECTED into the connection state.
            shouldResetStates = true;

            inputs.disconnect();
        } else if (connectionState == ConnectionState.TIMEOUT) {
            // Disconnects first and then publishes TIMEOUT, so observers see TIMEOUT only after
            // the disconnect call returns. Unlike the DISCONNECTED branch, it leaves
            // shouldResetStates unchanged.
            inputs.disconnect();
            getStateFromFeature(Feature.CONNECTION_STATE).setValue(connectionState);
        } else {
            // Any other value, such as CONNECTING, is only recorded in the connection state, with
            // no call into the device.
            getStateFromFeature(Feature.CONNECTION_STATE).setValue(connectionState);
        }
    }

    /**
     * Asks the provider on every call and caches nothing here. A change in the provider therefore
     * affects later connect requests at once, but changes the state map only when updateStates
     * runs again.
     */
    public boolean isFeatureSupported(Feature feature) {
        return featureProvider.isAppFeatureSupported(feature);
    }

    /**
     * Can be called more than once. The map is created only on the first call, and putIfAbsent
     * keeps existing holders together with their values. For example, after resetDynamicStates
     * removes a dynamic feature, a second call adds a fresh holder for it, while static entries
     * stay the same objects.
     */
    void updateStates() {
        if (states == null) {
            states = new ArrayMap<>();
        }
        addState(Feature.VOLUME, new VolumeState());
        addState(Feature.PLAY_CONTROL, new PlayControlState());
        addState(Feature.SONG_INFO, new SongInfoState());
        addState(Feature.CONNECTION_STATE, new ConnectionInfoState());
        addState(Feature.OTA_UPDATE, new OTAUpdateState());
        addState(Feature.SPEAKER_INFO, new SpeakerInfoState());
        addState(Feature.COUPLING_CONNECTION, new CouplingInfoState());
        addState(Feature.COUPLING_CHANNEL, new CouplingChannelInfoState());
        addState(Feature.SOUNDS_SETTINGS, new SoundNotificationState());
        // Uses the same state type as SOUNDS_SETTINGS but gets its own instance, so the two values
        // are tracked separately.
        addState(Feature.SOUNDS_SETTINGS_MEDIA_CONTROL, new SoundNotificationState());
        addState(Feature.SOUNDS_AND_PROMPTS_SETTINGS, new SoundsAndPromptsNotificationState());
        addState(Feature.EQ_CUSTOM_SETTING, new EQState());
        addState(Feature.EQ_STEP_CHANGE, new EQExtendedState());
        addState(Feature.ANC_MODE, new AncModeState());
        addState(Feature.ANC_TRANSPARENCY, new AncTransparencyValueState());
        addState(Feature.ANC_CANCELLING, new AncCancellingValueState());
        addState(Feature.LIGHT, new LightState());
        addState(Feature.BATTERY_LEVEL, new BatteryLevelState());
        addState(Feature.EARBUDS_BATTERY_LEVEL, new BatteryLevelEarbudsState());
        addState(Feature.PAIRING_MODE_STATUS, new PairingModeState());
        addState(Feature.TIMER_OFF, new OffTimerState());
        addState(Feature.M_BUTTON, new MButtonState());
        addState(Feature.TOUCH_LOCK, new TouchLockState());
        addState(Feature.ROOM_PLACEMENT, new SoldaNoState());
        addState(Feature.NIGHT_MODE, new NightModeState());
        addState(Feature.AUDIO_SOURCE, new AudioSourceState());
        addState(Feature.ACTION_BUTTON_SINGLE, new ActionButtonConfigSingleState());
        addState(Feature.ACTION_BUTTON_EARBUDS, new ActionButtonConfigEarbudsState());
        addState(Feature.ECO_CHARGING, new EcoChargingState());
        addState(Feature.TWO_BAND_GRAPHICAL_EQ, new TwoBandEQState());
    }

    /**
     * The caller builds the state object even when the feature is unsupported, and it is then
     * dropped. Only a supported feature with no existing entry is stored.
     */
    private void addState(Feature feature, BaseDeviceState<?> state) {
        if (isFeatureSupported(feature)) {
            states.putIfAbsent(feature, state);
        }
    }

    /**
     * Removes entries through iterator.remove, which keeps the iteration position valid while the
     * loop deletes keys. Static features keep their holders and values. Dynamic features lose
     * their entry entirely rather than being reset in place.
     */
    void resetDynamicStates() {
        Iterator<Feature> iterator = states.keySet().iterator();
        while (iterator.hasNext()) {
            Feature feature = iterator.next();
            // The type comes from the Feature itself, not from the state object, so whether a
            // holder is cleared is fixed for each feature.
            if (feature.getType() == FeatureType.DYNAMIC) {
                Log.d(TAG, "Dynamic feature: " + feature + ", clear its state");
                iterator.remove();
            }
        }
    }

    /**
     * Commands sent to the device. Only autoConnect, connect, disconnect, reconnect and
     * requestConnectionState must be implemented. dispose defaults to doing nothing, and every
     * other default throws UnsupportedOperationException, so a subclass overrides just the
     * commands its device offers.
     */
    public interface Inputs {
        default void setVolume(int volumeInPercents) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * requestConnectionState chooses this over connect when the provider reports AUTO_CONNECT.
         */
        void autoConnect();

        void connect();

        /**
         * requestConnectionState calls this for both DISCONNECTED and TIMEOUT requests.
         */
        void disconnect();

        void reconnect();

        /**
         * The only optional command whose default is a no-op instead of throwing.
         */
        default void dispose() {
        }

        /**
         * A concrete class must redeclare this as public, because the inherited protected method
         * of the same signature cannot implement an interface method. That public version also
         * overrides the base method, so calls from ConnectionTimer reach it.
         */
        void requestConnectionState(ConnectionState connectionState);

        default void setPlaying(boolean isPlaying) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readPlaying() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readSongInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * @param channelType Type of channel assigned to master node.
         * @param coupleId    ID of the pair of satellite and master.
         */
        default void setCouplingMasterConnected(CouplingChannelType channelType, String coupleId) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setCouplingDisconnected() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void startPairingMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSoundNotification(SoundNotificationInfo soundNotificationInfo) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSoundsAndPromptsNotification(SoundsAndPromptsNotificationInfo soundsAndPromptsNotificationInfo) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setTouchControlsInfo(TouchControlsInfo touchControlsInfo) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setHasUpdate(boolean hasUpdate) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setSpeakerInfo(SpeakerInfo info) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setBrightness(int brightnessInPercents) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setAudioSource(BaseDevice.SourceType sourceType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readEQData() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEQData(EQData eqData) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEQPreset(EQTabType eqTabType, EqPresetType eqPresetType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setEQTabType(EQTabType eqTabType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readEQPreset() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readAllAncData() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void writeAncMode(AncMode ancMode) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void writeAncCancellingLevel(int level) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void writeAncTransparencyLevel(int level) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readAutoOffTimer() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void writeTimerValue(int offTimerValue) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readAudioStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readCouplingConnectionStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readSoundInfoStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readSoundsAndPromptsInfoStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readVolume() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readBatteryLevel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readEarbudsBatteryLevel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readPairingMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void playNextSong() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void playPreviousSong() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setABConfig(ABConfiguration abConfiguration) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readABConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void setMButtonActionType(MButtonSettingsItem.MButtonActionType mButtonActionType) {
            throw new UnsupportedOperationException("Feature not supported");
        }
        
        default void readMButtonActionType() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readTouchLockStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * These defaults use the message "Feature not implemented" instead of "Feature not
         * supported", but throw the same exception type, so callers cannot tell them apart by
         * type.
         */
        default void readSoldaNo() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void setSoldaNo(SoldaNoEQ soldaNoEQ) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void readNightMode() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void setNightMode(boolean isEnabled) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void readEcoCharging() {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void setEcoCharging(boolean isEnabled) {
            throw new UnsupportedOperationException("Feature not implemented");
        }

        default void setTwoBandEQ(TwoBandEQValue value) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default void readTwoBandEQ() {
            throw new UnsupportedOperationException("Feature not supported");
        }
    }

    /**
     * Queries exposed as RxJava Observables, plus a few synchronous CurrentValue and boolean
     * accessors for a one-off snapshot. getInitialDeviceName is the only abstract member; every
     * other default throws UnsupportedOperationException until overridden.
     */
    public interface Outputs {
        default Observable<Integer> getVolume() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> getBatteryLevel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EarbudsBatteryData> getEarbudsBatteryLevel() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Boolean> getPairingModeStatus() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Boolean> getPlaying() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<ConnectionState> getConnectionState() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * Synchronous counterpart of getConnectionState: returns a single value instead of a
         * stream.
         */
        default ConnectionState getConnectionStateCurrentValue() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<DeviceCouplingInfo> getCouplingConnectionInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default DeviceCouplingInfo getCouplingConnectionInfoCurrentValue() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<CouplingChannelType> getCouplingChannelInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<String> getCoupleId() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SoundNotificationInfo> getSoundNotificationInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SoundsAndPromptsNotificationInfo> getSoundAndPromptsNotificationInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Boolean> getHasUpdate() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EQData> getEQ() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EQExtendedData> getEQPreset() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<AncModeData> getAncMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> getAncCancellingValue() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> getAncTransparencyValue() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> getTimerValue() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SpeakerInfo> getSpeakerInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        /**
         * ConnectionTimer uses this for its log line, so any device whose timer can fire must
         * override it.
         */
        default SpeakerInfo getSpeakerInfoCurrentValue() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Integer> getBrightness() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Boolean> isSourceActive(BaseDevice.SourceType sourceType) {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SongInfo> getSongInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        String getInitialDeviceName();

        default Observable<MButtonSettingsItem.MButtonActionType> getMButtonActionType() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default boolean isAuxConfigurable() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<TouchControlsInfo> getTouchControlsInfo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SoldaNoEQ> getSoldaNo() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Boolean> getNightMode() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SourceType> getSource() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<SingleABConfiguration> getSingleABConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<EarbudsABConfiguration> getEarbudsABConfig() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<Boolean> getEcoCharging() {
            throw new UnsupportedOperationException("Feature not supported");
        }

        default Observable<TwoBandEQValue> getTwoBandEQ() {
            throw new UnsupportedOperationException("Feature not supported");
        }
    }

    /**
     * One-shot timeout built on Android's CountDownTimer. As an inner class it reaches the
     * enclosing controller's outputs and requestConnectionState.
     */
    protected class ConnectionTimer extends CountDownTimer {

        public ConnectionTimer(long millisInFuture) {
            // Passing the total as the interval too makes one tick interval span the whole
            // countdown, so the timer is used for its finish callback.
            super(millisInFuture, millisInFuture);
        }

        @Override
        public void onTick(long l) {
            // not used
        }

        @Override
        public void onFinish() {
            // The log line runs before the timeout request, so getSpeakerInfoCurrentValue must be
            // overridden and must return a non-null SpeakerInfo. Otherwise the exception ends
            // onFinish and TIMEOUT is never requested.
            Log.d(TAG, "Connection timeout: " + outputs.getSpeakerInfoCurrentValue().getDeviceName());
            // Goes through requestConnectionState, so the device is disconnected and the
            // connection state becomes TIMEOUT. A subclass override of that method is what runs
            // here.
            requestConnectionState(ConnectionState.TIMEOUT);
        }
    }
}
