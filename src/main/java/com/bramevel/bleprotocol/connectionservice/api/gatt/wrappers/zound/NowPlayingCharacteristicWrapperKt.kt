/*
 * Byte and length constants used for now-playing data parsing.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

const val LEFT_OPENING_BRACKET = '['.code.toByte()
const val RIGHT_OPENING_BRACKET = ']'.code.toByte()
const val MINIMAL_BYTE_ARRAY_LENGTH = 9
