/*
 * Three placement constants, FREE, WALL and CORNER, with no attached data.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum CloseToWall {
    FREE,
    WALL,
    CORNER
}
