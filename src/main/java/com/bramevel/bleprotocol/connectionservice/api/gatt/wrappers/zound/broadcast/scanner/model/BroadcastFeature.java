/*
 * Three feature constants with no attached values; ordinal() follows declaration order, with
 * ENCRYPTION first.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model;

public enum BroadcastFeature {
    ENCRYPTION,
    STANDARD_QUALITY_PRESENT,
    HIGH_QUALITY_PRESENT,
}
