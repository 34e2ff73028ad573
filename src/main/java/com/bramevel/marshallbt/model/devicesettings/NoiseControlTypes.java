/*
 * Three noise-control modes, ANC, TRANSPARENCY and OFF, as plain constants.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum NoiseControlTypes {
    ANC,
    TRANSPARENCY,
    OFF
}
