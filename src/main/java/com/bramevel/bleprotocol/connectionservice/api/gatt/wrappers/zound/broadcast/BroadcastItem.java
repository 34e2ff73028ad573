/*
 * Marker interface with no members; implementers share only this type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast;

public interface BroadcastItem {
}
