/*
 * Declares the callbacks a listener implements for system-level device events: connection state,
 * discovery, device information, auto-off timer, alarms, time, pairing, battery, power, power
 * cable and brightness. It extends TAServiceObserver so a TAService can hold it in its observer
 * list.
 */
package com.tellefen.tymappplatform.TAService.TASystemService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;

public interface TASystemServiceObserver extends TAServiceObserver {

    //connection
    void didConnectionStateChanged(TASystem system, int state);

    void didDiscoverSystem(TASystem system, int rssi, byte[] data);

    //device info service
    void didUpdateDeviceInformation(TASystem system, byte[] identifier, String name, byte[] customData);

    void didUpdateDeviceIdentifierCustomData(TASystem system, byte[] customData);

    void didUpdateModelNumber(TASystem system, String modelNumber);

    void didUpdateSerialNumber(TASystem system, String serialNumber);

    void didUpdateFirmwareRevision(TASystem system, String firmwareRevision);

    void didUpdatePresetName(TASystem system, int index, String name);

    //device auto off
    void didUpdateAutoOffTimerStatus(TASystem system, int time);

    //alarm
    void didUpdateAlarmStatus(TASystem system, int[] alarmStatus);

    //current time status
    void didUpdateCurrentTimeStatus(TASystem system, int[] currentTime);

    //pairing status
    void didUpdatePairingStatus(TASystem system, int status);

    //battery
    void didUpdateBatteryLevel(TASystem system, int level);

    //power
    void didUpdatePowerStatus(TASystem system, int status);

    //power cable status
    void didUpdatePowerCableConnectStatus(TASystem system, int status);

    //brightness
    void didUpdateBrightness(TASystem system, int brightness);
}
