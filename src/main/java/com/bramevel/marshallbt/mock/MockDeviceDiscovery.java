/*
 * Adapts MockSDK to the DeviceScanner interface. startScan() asks MockSDK for speakers and pushes
 * every reported device into a BehaviorSubject, which getConnectedDevices() exposes, so a late
 * subscriber first receives the most recent device. stopScan() lets startScan() register again and
 * asks MockSDK to end its random-speaker loop.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;

import io.reactivex.Observable;

import java.util.List;

import app.device2.DeviceScanner;

public class MockDeviceDiscovery implements DeviceScanner {

    private final io.reactivex.subjects.BehaviorSubject<BaseDevice> deviceSubject = io.reactivex.subjects.BehaviorSubject.create();
    private MockSDK mockSdk;
    /**
     * Keeps startScan from handing MockSDK a second discovery listener until stopScan clears it.
     */
    private boolean subscribed;

    public MockDeviceDiscovery(MockSDK mockSDK) {
        this.mockSdk = mockSDK;
    }

    /**
     * MockSDK reports whole device lists rather than only new devices, so a device that was
     * already emitted is emitted again on every report.
     */
    private void publishDevices(List list) {
        for (Object o : list) {
            BaseDevice baseDevice = (BaseDevice) o;
            deviceSubject.onNext(baseDevice);
        }

    }

    @Override
    public void dispose() {
    }

    private static void emitAndComplete(io.reactivex.subjects.BehaviorSubject subject, Boolean response) {
        subject.onNext(response);
        subject.onComplete();
    }

    @Override
    public void stopScan() {
        io.reactivex.subjects.BehaviorSubject<Boolean> subject = io.reactivex.subjects.BehaviorSubject.create();
        subscribed = false;
        // MockSDK confirms after about 100 ms and then sets its discoveryDone flag, which stops
        // the loop that adds random speakers.
        mockSdk.startStatusCheck(confirm -> emitAndComplete(subject, confirm));
    }

    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    @NonNull
    public void startScan() {
        if (!subscribed) {
            mockSdk.discoverSpeakers(deviceList -> publishDevices(deviceList));
            subscribed = true;
        }
    }

    @Override
    @NonNull
    public Observable<BaseDevice> getDiscoveredDevices() {
        return null;
    }

    @Override
    @NonNull
    public Observable<BaseDevice> getConnectedDevices() {
        return deviceSubject;
    }
}
