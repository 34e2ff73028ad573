/*
 * Feeds devices reported by a MockSDK scan into a BehaviorSubject that getDiscoveredDevices
 * exposes. startScanForDevices registers a callback that pushes each device of every reported list
 * into the subject. A boolean flag blocks a second registration until stopScanForDevices clears
 * it.
 */
package com.bramevel.marshallbt.model.discovery.adapter.mock;

import com.bramevel.marshallbt.model.adapters.mock.MockSDK;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.discovery.IDiscoveryService;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Facade providing interface to {@link MockSDK}
 */
public class MockDeviceDiscoveryAdapter implements IDiscoveryService {

    /**
     * Subject holding all discovered devices
     */
    private final BehaviorSubject<BaseDevice> deviceAddSubject = BehaviorSubject.create();

    /**
     * {@link MockSDK} interface
     */
    private MockSDK mockSDK;

    /**
     * Prevents calling start scan multiple times when scan is already running
     */
    private boolean isScanningInProgress;

    /**
     * Ctor
     *
     * @param mockSDK {@link MockSDK} interface
     */
    public MockDeviceDiscoveryAdapter(MockSDK mockSDK) {
        this.mockSDK = mockSDK;
    }

    @Override
    public void startScanForDevices() {
        if (!isScanningInProgress) {
            mockSDK.startMockScanForDevices(deviceList -> {
                for (BaseDevice device : deviceList) {
                    // A BehaviorSubject replays only its latest item to a new subscriber, so one
                    // that subscribes after a list of three devices was pushed sees just the third
                    // and any emitted later.
                    deviceAddSubject.onNext(device);
                }
            });
            // Set only after the callback is registered, and reset by stopScanForDevices, so a
            // start, stop, start sequence hands the mock SDK a second callback.
            isScanningInProgress = true;
        }
    }

    @Override
    public Observable<BaseDevice> getDiscoveredDevices() {
        return deviceAddSubject;
    }

    @Override
    public Observable<BaseDevice> getDisappearedDevices() {
        return null;
    }

    @Override
    public void stopScanForDevices() {
        BehaviorSubject<Boolean> discoveryResultSubject = BehaviorSubject.create();
        isScanningInProgress = false;
        mockSDK.stopMockScanForDevices(success -> {
            discoveryResultSubject.onNext(success);
            discoveryResultSubject.onComplete();
        });
    }

    @Override
    public void dispose() {

    }
}
