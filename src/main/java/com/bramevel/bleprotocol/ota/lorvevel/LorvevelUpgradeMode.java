/*
 * Two upgrade modes: a single file or multiple files.
 */
package com.bramevel.bleprotocol.ota.lorvevel;

public enum LorvevelUpgradeMode {
    SINGLE_FILE,
    MULTIPLE_FILE
}
