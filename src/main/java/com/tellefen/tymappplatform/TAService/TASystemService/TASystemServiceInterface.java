/*
 * Declares the device-level system requests for a TASystem: identifier and name, auto-off timer,
 * alarms, current time, power-cable and pairing status. All return void, and the matching
 * callbacks are declared in TASystemServiceObserver.
 */
package com.tellefen.tymappplatform.TAService.TASystemService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;

public interface TASystemServiceInterface {
    void readDeviceIdentifier( TASystem system);
    void writeDeviceIdentifier( TASystem system , byte[] data);
    void renameDevice( TASystem system, String name);

    void writeAutoOffTimer( TASystem system , int time);
    void writeAlarmStatus( TASystem system, int alarm,int trigger,int repeat,int hour,int min,int sec);

    void readCurrentTime( TASystem system);
    void readAutoOffTimer( TASystem system);
    /**
     * alarm selects which alarm to read, the same first argument writeAlarmStatus takes. The
     * write's other arguments are trigger, repeat, hour, minute and second.
     */
    void readAlarmStatus( TASystem system, int alarm);
    void readPowerCableStatus( TASystem system);

    void subscribePairingStatus( TASystem system);
    void unSubscribePairingStatus( TASystem system);
    void readPairingModeStatus( TASystem system);

    void subscribePowerCableStatus( TASystem system);
    void unSubscribePowerCableStatus( TASystem system);

}
