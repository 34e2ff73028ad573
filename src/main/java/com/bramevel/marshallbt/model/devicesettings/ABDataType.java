/*
 * Three plain constants, MINI, STANDARD and OTHER, with no fields.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum ABDataType {
    MINI,
    STANDARD,
    OTHER
}
