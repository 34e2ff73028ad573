/*
 * One row: a string resource title id and its displayed text.
 */
package com.bramevel.marshallbt.ui.adapters

import androidx.annotation.StringRes

data class AboutDeviceItem(
    @StringRes val titleId: Int,
    val value: String
)
