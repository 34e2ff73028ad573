/*
 * Reads the Last-Modified header as epoch milliseconds, or null if it is absent or unparseable.
 */
package com.bramevel.marshallbt.repository.image.remote

import okhttp3.Response

private const val LAST_MODIFIED_HEADER = "Last-Modified"

fun Response.lastModifiedMillis(): Long? = headers.getDate(LAST_MODIFIED_HEADER)?.time
