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
 * written through feature(...), keyed by Feature.
 */
public class MockDeviceState extends DeviceState implements DeviceState.DeviceCommands, DeviceState.DeviceStatus {

    private BaseDevice device;
    MockSDK mockSdk;
    private io.reactivex.subjects.BehaviorSubject<String> nameSubject = io.reactivex.subjects.BehaviorSubject.create();

    public MockDeviceState(MockDevice featureProvider, @NonNull MockSDK mockSdk) {
        super(featureProvider);
        this.mockSdk = mockSdk;
    }

    /**
     * Runs on its own thread and moves CONNECTING to CONNECTED after 1 s. If the thread is
     * interrupted, the state stays CONNECTING.
     */
    private void finishConnecting() {
        try {
            Thread.sleep(1000);
            feature(Feature.CONNECTION_STATE).set(BaseDevice.ConnectionState.CONNECTED);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void applyVolume(BaseDevice deviceWrapper, int volume) {
        // Applies the volume only when the callback is for this device; callbacks for other
        // devices are ignored.
        if (deviceWrapper.equals(this.device)) {
            feature(Feature.VOLUME).set(volume);
        }
    }

    /**
     * MockSDK keeps the first listener registered for a device, so calling this again does not
     * replace it.
     */
    private void registerVolumeListener() {
        mockSdk.registerPlayControlListener(this.device, (baseDevice, volume) -> applyVolume(baseDevice, volume));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setVolume(int volume) {
        // Does not change the volume here. The new value arrives through applyVolume on a worker
        // thread about 30 ms later (10 ms plus 20 ms of sleeps).
        mockSdk.setVolume(this.device, volume, null);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        feature(Feature.PLAY_CONTROL).set(isPlaying);
    }

    /**
     * device stays null until this runs, so setVolume or registration before it target null.
     * MockSpeaker calls this from its constructor.
     */
    public void attachDevice(@NonNull BaseDevice device) {
        this.device = device;
        registerVolumeListener();
    }

    @Override
    @NonNull
    public Observable<Boolean> observePlaying() {
        return feature(Feature.PLAY_CONTROL).observe();
    }

    @Override
    public void setCouplingChannel(@NonNull BaseDevice.CouplingChannelType channelInfoState, @NonNull String macAddress) {
        // Ignores both arguments and always reports CONNECTED_AS_MASTER.
        feature(Feature.COUPLING_CONNECTION).set(BaseDevice.CouplingConnectionState.CONNECTED_AS_MASTER);
    }

    @Override
    @NonNull
    public Observable<BaseDevice.CouplingChannelType> observeCouplingChannel() {
        return feature(Feature.COUPLING_CHANNEL).observe();
    }

    @Override
    @NonNull
    public Observable<CouplingConnectionInfo> observeCouplingConnection() {
        return feature(Feature.COUPLING_CONNECTION).observe();
    }

    @Override
    public void setConnectionState(BaseDevice.ConnectionState connectionState) {
        // Only CONNECTED is delayed; every other state is applied at once.
        if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
            // Simulates a delayed connection on a background thread
            feature(Feature.CONNECTION_STATE).set(BaseDevice.ConnectionState.CONNECTING);
            new Thread(this::finishConnecting).start();
        } else {
            feature(Feature.CONNECTION_STATE).set(connectionState);
        }
    }

    @Override
    public String getMacAddress() {
        return null;
    }

    @Override
    @NonNull
    public BaseDevice.ConnectionState getConnectionState() {
        return (BaseDevice.ConnectionState) feature(Feature.CONNECTION_STATE).get();
    }

    @Override
    @NonNull
    public CouplingConnectionInfo getCouplingConnection() {
        return (CouplingConnectionInfo) feature(Feature.COUPLING_CONNECTION).get();
    }

    @Override
    @NonNull
    public Observable<BaseDevice.ConnectionState> observeConnectionState() {
        return feature(Feature.CONNECTION_STATE).observe();
    }

    @Override
    @NonNull
    public Observable<String> observeName() {
        return nameSubject;
    }

    @Override
    public void release() {
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setHasUpdate(boolean hasUpdate) {
        feature(Feature.OTA_UPDATE).set(hasUpdate);
    }

    @Override
    @NonNull
    public Observable<Boolean> observeOtaUpdate() {
        return feature(Feature.OTA_UPDATE).observe();
    }

    @Override
    public void setSpeakerInfo(@NonNull SpeakerInfo speakerInfo) {
        feature(Feature.SPEAKER_INFO).set(speakerInfo);
    }

    @Override
    @NonNull
    public Observable<SpeakerInfo> observeSpeakerInfo() {
        return feature(Feature.SPEAKER_INFO).observe();
    }

    @Override
    @NonNull
    public SpeakerInfo getSpeakerInfo() {
        return (SpeakerInfo) feature(Feature.SPEAKER_INFO).get();
    }

    @Override
    @NonNull
    public Observable<Integer> observeVolume() {
        return feature(Feature.VOLUME).observe();
    }

    @Override
    @NonNull
    public boolean isCoupled() {
        return false;
    }
}
