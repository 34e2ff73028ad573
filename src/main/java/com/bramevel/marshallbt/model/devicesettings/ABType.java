/*
 * Five plain constants: SINGLE, RIGHT, LEFT and two button kinds.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum ABType {
    SINGLE,
    RIGHT,
    LEFT,
    M_BUTTON,
    ANC_BUTTON
}
