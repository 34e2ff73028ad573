/*
 * Returns the highest volume step for a device subtype; null or any unlisted subtype throws
 * IllegalArgumentException.
 */
package com.bramevel.marshallbt.utils

import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * A null deviceType matches no branch and reaches else, so it throws too.
 */
fun getMaxVolume(deviceType: DeviceSubType?): Int =
    when (deviceType) {
        DeviceSubType.TYLER_S, DeviceSubType.TYLER_M, DeviceSubType.TYLER_L -> 31
        DeviceSubType.EMBERTON_II, DeviceSubType.IGGY -> 16
        DeviceSubType.OZZY, DeviceSubType.SAMMY -> 30
        // All nine Joplin variants and LENNOX share 32.
        DeviceSubType.JOPLIN_S, DeviceSubType.JOPLIN_M, DeviceSubType.JOPLIN_L,
        DeviceSubType.JOPLIN_S_LITE, DeviceSubType.JOPLIN_M_LITE, DeviceSubType.JOPLIN_L_LITE,
        DeviceSubType.JOPLIN_S_V2, DeviceSubType.JOPLIN_M_V2, DeviceSubType.JOPLIN_L_V2,
        DeviceSubType.LENNOX-> 32
        else -> throw IllegalArgumentException("Max volume not supported")
    }
