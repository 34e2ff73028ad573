/*
 * Inline value class that gives a plain String code its own distinct type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

@JvmInline
value class BroadcastCodeBle(val value: String)
