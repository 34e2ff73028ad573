/*
 * Lets a class be passed to TASystemService.registerObserver, as DeviceDiscoveryManager does,
 * while writing only the callbacks it reacts to. Each default receives the reporting system's
 * DeviceInfo2 with a value, text, array or bytes and discards them. No default has a return value
 * to supply.
 */
package app.device.ui;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;

/**
 * Every TASystemServiceListener callback gets an empty default, so implementers override only what they need. Any
 * callback that isn't overridden is silently ignored.
 */
public interface TASystemServiceListener extends com.tellefen.tymappplatform.TAService.TASystemService.TASystemServiceListener {
    @Override
    default void onSoftwareVersion(DeviceInfo2 taSystem, String value) {
    }

    @Override
    default void onBattery(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void onPowerStatus(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void onCurrentTime(DeviceInfo2 taSystem, int[] values) {
    }

    @Override
    default void onBrightness(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void onPresetName(DeviceInfo2 taSystem, int value, String text) {
    }

    @Override
    default void onActionAndNotifyMode(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void onModelNumber(DeviceInfo2 taSystem, String value) {
    }

    @Override
    default void onDeviceInformation(DeviceInfo2 taSystem, byte[] data, String value, byte[] extraData) {
    }

    /**
     * DeviceDiscoveryManager overrides onDataReceived and onSubscriptionChanged. Its onBattery, onPowerStatus and
     * onDeviceInformation overrides stay empty.
     */
    @Override
    default void onDataReceived(DeviceInfo2 taSystem, int value, byte[] data) {
    }

    /**
     * DeviceDiscoveryManager acts on this only when value is 0, passing the system to
     * updateMatchingDevices so stored devices with the same id adopt it.
     */
    @Override
    default void onSubscriptionChanged(DeviceInfo2 taSystem, int value) {
    }

    /**
     * onDeviceIdentifier also delivers raw bytes, but only onDataReceived feeds discovery in
     * DeviceDiscoveryManager.
     */
    @Override
    default void onDeviceIdentifier(DeviceInfo2 taSystem, byte[] data) {
    }

    @Override
    default void onAutoOffTimer(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void onAlarm(DeviceInfo2 taSystem, int[] values) {
    }

    @Override
    default void onActionAndNotify(DeviceInfo2 taSystem, int value) {
    }

    @Override
    default void onSerialNumber(DeviceInfo2 taSystem, String value) {
    }
}
