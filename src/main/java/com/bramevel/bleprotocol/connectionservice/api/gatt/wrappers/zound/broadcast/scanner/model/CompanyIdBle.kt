/*
 * Gives a String company ID its own inline type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

@JvmInline
value class CompanyIdBle(val value: String)
