/*
 * Typed inline wrapper keeping vendor specification strings apart from other strings.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

@JvmInline
value class VendorSpecificationBle(val value: String)
