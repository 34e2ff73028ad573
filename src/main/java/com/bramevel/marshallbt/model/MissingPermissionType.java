/*
 * Names which of two permission kinds, location or Bluetooth, is missing.
 */
package com.bramevel.marshallbt.model;

public enum MissingPermissionType {
    LOCATION,
    BLUETOOTH
}
