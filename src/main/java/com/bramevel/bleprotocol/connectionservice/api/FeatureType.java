/*
 * Two feature kinds, dynamic or static, with no behaviour attached.
 */
package com.bramevel.bleprotocol.connectionservice.api;

public enum FeatureType {
    DYNAMIC,
    STATIC
}
