/*
 * Three link states the OTA updater reacts to: connected, disconnected, timeout.
 */
package com.bramevel.bleprotocol.ota.joplin;

public enum TymphanyOtaConnectionState {
    CONNECTED, DISCONNECTED, TIMEOUT
}
