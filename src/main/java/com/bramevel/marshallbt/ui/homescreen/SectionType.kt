/*
 * Each constant supplies the string resource for its section header, and the device list adds
 * sections and computes their offsets in this declaration order.
 */
package com.bramevel.marshallbt.ui.homescreen

import com.bramevel.marshallbt.R

enum class SectionType {
    CURRENT_DEVICE {
        override fun getHeaderText(): Int = R.string.devices_list_currently_connected_uc
    },
    PAIRED_DEVICES {
        override fun getHeaderText(): Int = R.string.devices_list_your_units_uc
    },
    DISCOVERED_DEVICES {
        override fun getHeaderText(): Int = R.string.devices_list_discovered_uc
    };

    abstract fun getHeaderText(): Int
}
