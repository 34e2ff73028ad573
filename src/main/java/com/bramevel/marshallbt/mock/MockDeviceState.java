/*
 * Simulates the state of one attached speaker. Playing, coupling, OTA and speaker-info calls write
 * their Feature state directly, while a volume change makes a round trip through MockSDK and a
 * connection passes through a timed CONNECTING step. attachDevice must run before setVolume,
 * because the volume listener and the MockSDK call are both keyed by the attached device.
 * Connection updates are synchronized on this object, so a late connect thread cannot overwrite a
 * newer state.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.state.DeviceState;

import coupling.CouplingConnectionInfo;

import io.reactivex.Observable;

/**
 * Serves as both the command and the status side of a mock speaker. Every value is read and
 * written through the state registered for each Feature.
 */
public class MockDeviceState extends DeviceState implements DeviceState.DeviceCommands, DeviceState.DeviceStatus {

    /**
     * Set by attachDevice and used as the key for MockSDK volume calls and listener lookups.
     */
    private BaseDevice device;
    MockSDK mockSdk;
    private io.reactivex.subjects.BehaviorSubject<String> nameSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Only the thread stored here may complete a connection; replacing or clearing it cancels any
     * older pending one.
     */
    private Thread connectThread;

    public MockDeviceState(MockDevice featureProvider, @NonNull MockSDK mockSdk) {
        super(featureProvider);
        this.mockSdk = mockSdk;
    }

    /**
     * Waits one second, then sets CONNECTED only if no newer onConnectionStateChanged call has
     * replaced or cleared connectThread. It locks on this, the same monitor as the synchronized
     * onConnectionStateChanged. If the thread is interrupted, the state stays CONNECTING.
     */
    private void finishConnecting() {
        try {
            Thread.sleep(1000);
            synchronized (this) {
                if (Thread.currentThread() == connectThread) {
                    getRequiredState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTED);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void applyVolume(BaseDevice deviceWrapper, int volume) {
        // MockSDK already looks up listeners per device; this check also ignores reports meant for
        // any other device.
        if (deviceWrapper.equals(this.device)) {
            getRequiredState(Feature.VOLUME).setValue(volume);
        }
    }

    /**
     * MockSDK keeps only the first listener registered for a device, so a second registration for
     * the same device is ignored.
     */
    private void registerVolumeListener() {
        mockSdk.registerPlayControlListener(this.device, (baseDevice, volume) -> applyVolume(baseDevice, volume));
    }

    @Override
    public void dispose() {
    }

    @Override
    public void setVolume(int volume) {
        // VOLUME is not written here: MockSDK confirms after about 10 ms and calls the registered
        // listener after about 30 ms, and applyVolume then stores the value.
        mockSdk.setVolume(this.device, volume, null);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // Stored immediately; loaded and random speakers use this call to seed their playing
        // state.
        getRequiredState(Feature.PLAY_CONTROL).setValue(isPlaying);
    }

    public void attachDevice(@NonNull BaseDevice device) {
        this.device = device;
        registerVolumeListener();
    }

    @Override
    @NonNull
    public Observable<Boolean> observePlaying() {
        return getRequiredState(Feature.PLAY_CONTROL).getSubject();
    }

    @Override
    public void setCouplingChannel(@NonNull BaseDevice.CouplingChannelType channelInfoState, @NonNull String macAddress) {
        // Both arguments are ignored: any call records CONNECTED_AS_MASTER on COUPLING_CONNECTION
        // and leaves COUPLING_CHANNEL unchanged.
        getRequiredState(Feature.COUPLING_CONNECTION).setValue(new CouplingConnectionInfo(BaseDevice.CouplingConnectionState.CONNECTED_AS_MASTER));
    }

    @Override
    @NonNull
    public Observable<BaseDevice.CouplingChannelType> observeCouplingChannel() {
        return getRequiredState(Feature.COUPLING_CHANNEL).getSubject();
    }

    @Override
    @NonNull
    public Observable<CouplingConnectionInfo> observeCouplingConnection() {
        return getRequiredState(Feature.COUPLING_CONNECTION).getSubject();
    }

    @Override
    public synchronized void onConnectionStateChanged(BaseDevice.ConnectionState connectionState) {
        // Example: CONNECTED followed by DISCONNECTED within one second ends in DISCONNECTED,
        // because the else branch clears connectThread and the waiting thread then skips its
        // update.
        if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
            // Simulates a delayed connection on a background thread
            getRequiredState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTING);
            // A new request replaces any earlier thread, so only the most recent CONNECTED call
            // ends in CONNECTED.
            connectThread = new Thread(this::finishConnecting);
            connectThread.start();
        } else {
            connectThread = null;
            getRequiredState(Feature.CONNECTION_STATE).setValue(connectionState);
        }
    }

    @Override
    public String getDeviceAddress() {
        return null;
    }

    @Override
    @NonNull
    public BaseDevice.ConnectionState currentConnectionState() {
        // Returns the value last stored by onConnectionStateChanged or finishConnecting.
        return (BaseDevice.ConnectionState) getRequiredState(Feature.CONNECTION_STATE).getValue();
    }

    @Override
    @NonNull
    public CouplingConnectionInfo currentCouplingConnectionInfo() {
        return (CouplingConnectionInfo) getRequiredState(Feature.COUPLING_CONNECTION).getValue();
    }

    @Override
    @NonNull
    public Observable<BaseDevice.ConnectionState> observeConnectionState() {
        return getRequiredState(Feature.CONNECTION_STATE).getSubject();
    }

    @NonNull
    public Observable<String> observeName() {
        return nameSubject;
    }

    public void release() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void reset() {
    }

    @Override
    public void scheduleResetStates() {
    }

    @Override
    public void onConnect() {
    }

    @Override
    public void onAutoConnect() {
    }

    @Override
    public void refreshStates() {
    }

    @Override
    public void setHasUpdate(boolean hasUpdate) {
        // Stored on OTA_UPDATE, which observeOtaUpdateAvailable exposes.
        getRequiredState(Feature.OTA_UPDATE).setValue(hasUpdate);
    }

    @Override
    @NonNull
    public Observable<Boolean> observeOtaUpdateAvailable() {
        return getRequiredState(Feature.OTA_UPDATE).getSubject();
    }

    @Override
    public void setSpeakerInfo(@NonNull SpeakerInfo speakerInfo) {
        getRequiredState(Feature.SPEAKER_INFO).setValue(speakerInfo);
    }

    @Override
    @NonNull
    public Observable<SpeakerInfo> observeSpeakerInfo() {
        return getRequiredState(Feature.SPEAKER_INFO).getSubject();
    }

    @Override
    @NonNull
    public SpeakerInfo currentSpeakerInfo() {
        return (SpeakerInfo) getRequiredState(Feature.SPEAKER_INFO).getValue();
    }

    @Override
    @NonNull
    public Observable<Integer> observeVolume() {
        return getRequiredState(Feature.VOLUME).getSubject();
    }

    @NonNull
    public boolean isCoupled() {
        return false;
    }
}
