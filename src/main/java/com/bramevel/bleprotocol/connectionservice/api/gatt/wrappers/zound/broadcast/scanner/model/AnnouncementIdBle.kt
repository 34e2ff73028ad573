/*
 * Inline value class that gives a plain String value its own distinct type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

@JvmInline
value class AnnouncementIdBle(val value: String)
