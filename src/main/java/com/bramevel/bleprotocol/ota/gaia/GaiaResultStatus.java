/*
 * Lists three outcomes of an operation: success, failure, or still running.
 */
package com.bramevel.bleprotocol.ota.gaia;

public enum GaiaResultStatus {
    SUCCESS,
    FAIL,
    IN_PROGRESS
}
