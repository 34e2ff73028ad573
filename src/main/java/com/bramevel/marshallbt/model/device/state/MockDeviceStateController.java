/*
 * Simulates a speaker's state controller without hardware, keeping each value in a per-feature
 * state object from the base class and exposing it as Observables. Most setters write straight
 * into those states. Volume is different: it is sent to the mock SDK and read back through a
 * monitor that setDevice registers. Connection goes through a delayed CONNECTING-to-CONNECTED step
 * on a background thread. Methods with no mock behaviour stay empty or return fixed values.
 */
package com.bramevel.marshallbt.model.device.state;

import com.bramevel.marshallbt.model.adapters.mock.MockSDK;
import com.bramevel.marshallbt.model.coupling.DeviceCouplingInfo;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.tymphany.MockFeatureProvider;
import com.bramevel.marshallbt.model.device.tymphany.SpeakerInfo;
import com.bramevel.marshallbt.utils.Feature;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class MockDeviceStateController extends BaseDeviceStateController
        implements BaseDeviceStateController.Inputs, BaseDeviceStateController.Outputs {

    /**
     * Device whose volume this controller sets and monitors; the volume callback compares reports
     * against it.
     */
    private BaseDevice device;

    /**
     * Returned by getCoupleId; as a BehaviorSubject it replays its latest item to each new
     * subscriber.
     */
    private BehaviorSubject<String> coupleId = BehaviorSubject.create();

    /**
     * Latest pending connect thread; a delayed thread publishes CONNECTED only while it is still
     * this value, so replacing or clearing it cancels the pending result. Volatile so the sleeping
     * thread sees writes made on the caller's thread.
     */
    private volatile Thread connectThread;

    MockSDK mockSDK;

    public MockDeviceStateController(MockFeatureProvider mockFeatureProvider, MockSDK mockSDK) {
        super(mockFeatureProvider);

        this.mockSDK = mockSDK;
    }

    /**
     * setVolume and the monitor both use the stored device, so call this before any volume calls.
     */
    public void setDevice(BaseDevice device) {
        this.device = device;
        startMonitorVolume();
    }

    @Override
    public void setVolume(int volume) {
        // The VOLUME state is not written here; getVolume changes only when the SDK reports back
        // through the monitor set up in startMonitorVolume.
        mockSDK.changeMockVolume(device, volume, null);
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        getStateFromFeature(Feature.PLAY_CONTROL).setValue(isPlaying);
    }

    @Override
    public void startPairingMode() {
        // For mock implementation, not needed
    }

    @Override
    public void autoConnect() {
        // For mock implementation, not needed
    }

    @Override
    public void requestConnectionState(BaseDevice.ConnectionState connectionState) {
        // Example: a CONNECTED request sets CONNECTING at once and CONNECTED about 1000 ms later,
        // unless another request arrives first.
        if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
            getStateFromFeature(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTING);

            Thread t = new Thread(() -> {
                try {
                    Thread.sleep(1000);
                    // Inside the lambda, this is the controller, so this is the same lock as the
                    // else branch and the identity check plus write cannot interleave with a
                    // cancelling request.
                    synchronized (this) {
                        if (connectThread == Thread.currentThread()) {
                            getStateFromFeature(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTED);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });

            // Assigned before start so the thread's identity check can match; a second CONNECTED
            // request overwrites it, so the first thread finishes without publishing.
            connectThread = t;
            t.start();

        } else {
            // Clearing connectThread under the lock cancels any pending connect, so a late thread
            // cannot overwrite this state with CONNECTED.
            synchronized (this) {
                connectThread = null;
                getStateFromFeature(Feature.CONNECTION_STATE).setValue(connectionState);
            }
        }
    }

    @Override
    public void connect() {
        // For mock implementation, not needed
    }

    @Override
    public void reconnect() {
        // For mock implementation, not needed
    }

    @Override
    public void disconnect() {
        // For mock implementation, not needed
    }

    @Override
    public String getInitialDeviceName() {
        // For mock implementation, we don't have real devices
        return null;
    }

    @Override
    public boolean isAuxConfigurable() {
        // For mock implementation, not needed
        return false;
    }

    @Override
    public void setCouplingMasterConnected(BaseDevice.CouplingChannelType channelType, String coupleConnectionId) {
        // Always publishes CONNECTED_AS_MASTER; the channel type and connection id arguments are
        // not stored.
        getStateFromFeature(Feature.COUPLING_CONNECTION).setValue(new DeviceCouplingInfo(BaseDevice.CouplingConnectionState.CONNECTED_AS_MASTER));
    }

    @Override
    public void setHasUpdate(boolean hasUpdate) {
        getStateFromFeature(Feature.OTA_UPDATE).setValue(hasUpdate);
    }

    @Override
    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        getStateFromFeature(Feature.SPEAKER_INFO).setValue(speakerInfo);
    }

    @Override
    public Observable<Integer> getVolume() {
        return getStateFromFeature(Feature.VOLUME).getObservable();
    }

    @Override
    public Observable<Boolean> getPlaying() {
        return getStateFromFeature(Feature.PLAY_CONTROL).getObservable();
    }

    @Override
    public Observable<BaseDevice.ConnectionState> getConnectionState() {
        return getStateFromFeature(Feature.CONNECTION_STATE).getObservable();
    }

    @Override
    public BaseDevice.ConnectionState getConnectionStateCurrentValue() {
        return (BaseDevice.ConnectionState) getStateFromFeature(Feature.CONNECTION_STATE).getValue();
    }

    @Override
    public Observable<DeviceCouplingInfo> getCouplingConnectionInfo() {
        return getStateFromFeature(Feature.COUPLING_CONNECTION).getObservable();
    }

    @Override
    public DeviceCouplingInfo getCouplingConnectionInfoCurrentValue() {
        return (DeviceCouplingInfo) getStateFromFeature(Feature.COUPLING_CONNECTION).getValue();
    }

    @Override
    public Observable<BaseDevice.CouplingChannelType> getCouplingChannelInfo() {
        return getStateFromFeature(Feature.COUPLING_CHANNEL).getObservable();
    }

    @Override
    public Observable<String> getCoupleId() {
        return coupleId;
    }

    @Override
    public Observable<Boolean> getHasUpdate() {
        return getStateFromFeature(Feature.OTA_UPDATE).getObservable();
    }

    @Override
    public Observable<SpeakerInfo> getSpeakerInfo() {
        return getStateFromFeature(Feature.SPEAKER_INFO).getObservable();
    }

    @Override
    public SpeakerInfo getSpeakerInfoCurrentValue() {
        return (SpeakerInfo)getStateFromFeature(Feature.SPEAKER_INFO).getValue();
    }

    private void startMonitorVolume() {
        // The callback's device parameter shadows the field; this.device is the stored one, so
        // reports for other devices are dropped.
        mockSDK.startMonitorVolume(device, (device, volume) -> {
            if (device.equals(this.device)) {
                getStateFromFeature(Feature.VOLUME).setValue(volume);
            }
        });
    }
}
