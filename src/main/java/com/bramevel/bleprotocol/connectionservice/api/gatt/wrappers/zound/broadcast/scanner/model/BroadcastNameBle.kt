/*
 * Wraps a broadcast name string as its own type with no extra cost.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

@JvmInline
public value class BroadcastNameBle(public val value: String)
