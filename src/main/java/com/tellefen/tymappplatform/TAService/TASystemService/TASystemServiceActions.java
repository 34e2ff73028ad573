/*
 * Declares the system-service requests that TASystemService implements with @Override: identifier,
 * action-and-notify, auto-off timer, clock read, alarm and device name. Each method takes the
 * target device and returns nothing; values read from the device reach TASystemServiceListener
 * callbacks, not return values.
 */
package com.tellefen.tymappplatform.TAService.TASystemService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;

public interface TASystemServiceActions  {
    /**
     * TAPropertyType.DeviceIdentifier
     * @param deviceInfo
     */
    void getDeviceIdentifier(DeviceInfo2 deviceInfo);
    void setDeviceIdentifier(DeviceInfo2 deviceInfo,byte[] deviceIdentifier);

    /**
     * TAPropertyType.ActionAndNotify
     * @param deviceInfo
     */
    void readActionAndNotify(DeviceInfo2 deviceInfo);
    void enableActionAndNotify(DeviceInfo2 deviceInfo);
    void disableActionAndNotify(DeviceInfo2 deviceInfo);
    void getActionAndNotify(DeviceInfo2 deviceInfo);
    void enableActionAndNotifyStream(DeviceInfo2 deviceInfo);
    void disableActionAndNotifyStream(DeviceInfo2 deviceInfo);

    /**
     * TAPropertyType.AutoOffTimer
     * @param deviceInfo
     * @param sec
     */
    void setAutoOffTimer(DeviceInfo2 deviceInfo, int sec);
    void getAutoOffTimer(DeviceInfo2 deviceInfo);

    /**
     * TAPropertyType.CurrentTime
     * @param deviceInfo
     */
    void getCurrentTime(DeviceInfo2 deviceInfo);

    /**
     * TAPropertyType.Alarm
     */
    void setAlarmState(DeviceInfo2 deviceInfo, int enable);
    /**
     * In TASystemService each argument is packed into one byte in this order, so values above 255
     * lose their high bits.
     */
    void setAlarm(DeviceInfo2 deviceInfo,int week, int enable, int hour, int minute, int second, int soundEnable);

    /**
     * @param deviceInfo
     * @param name
     */
    void setDeviceName(DeviceInfo2 deviceInfo, String name);


}
