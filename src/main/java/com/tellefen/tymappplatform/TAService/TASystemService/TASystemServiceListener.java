/*
 * Callbacks that TASystemService fires on each registered observer: raw packets, connection
 * changes, and one method per decoded property. Values decoded from bytes arrive unsigned, and
 * onCurrentTime and onAlarm always get arrays of 7 and 6 entries.
 */
package com.tellefen.tymappplatform.TAService.TASystemService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;

public interface TASystemServiceListener extends TAServiceObserver {
    void onDataReceived(DeviceInfo2 device, int propertyID, byte[] data);
    /**
     * state is the raw connection state; the service adds the device to its connected list on 0
     * and removes it on 1.
     */
    void onSubscriptionChanged(DeviceInfo2 deviceInfo, int state);
    //预设名称
    void onPresetName(DeviceInfo2 device, int param, String name);

    //电量
    void onBattery(DeviceInfo2 device, int battery);
    //电源
    void onPowerStatus(DeviceInfo2 device, int param);
    void onCurrentTime(DeviceInfo2 device, int[] args);
    //亮度
    void onBrightness(DeviceInfo2 device, int brightness);

    //版本信息
    void onSoftwareVersion(DeviceInfo2 device, String version);
    //型号
    void onModelNumber(DeviceInfo2 device, String model);
    //序列号
    void onSerialNumber(DeviceInfo2 device, String sn);
    //状态数据
    void onDeviceInformation(DeviceInfo2 device, byte[] data, String name, byte[] signal);

    void onAlarm(DeviceInfo2 device, int[] data);
    void onActionAndNotifyMode(DeviceInfo2 device, int mode);

    void onAutoOffTimer(DeviceInfo2 device, int sec);
    void onDeviceIdentifier(DeviceInfo2 device, byte[] identifier);

    void onActionAndNotify(DeviceInfo2 device, int param);

}
