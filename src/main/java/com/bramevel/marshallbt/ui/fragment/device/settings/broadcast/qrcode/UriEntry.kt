/*
 * Holds one key and value pair from a URI parameter.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

internal data class UriEntry(val key: String, val value: String)
