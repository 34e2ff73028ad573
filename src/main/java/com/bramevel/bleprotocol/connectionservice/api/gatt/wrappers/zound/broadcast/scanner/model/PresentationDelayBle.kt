/*
 * Gives a String presentation delay its own inline type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

@JvmInline
value class PresentationDelayBle(val value: String)
