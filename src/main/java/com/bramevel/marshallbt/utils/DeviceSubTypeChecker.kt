/*
 * Reports a subtype as supported only when the API level is strictly above TIRAMISU, so level 33
 * gives false, and the subtype is one of the seven listed.
 */
package com.bramevel.marshallbt.utils

import android.os.Build
import com.bramevel.marshallbt.model.device.DeviceSubType

object DeviceSubTypeChecker {
private val supportedSubTypes = listOf(
    DeviceSubType.IGGY,
    DeviceSubType.LENNOX,
    DeviceSubType.SAXON,
    DeviceSubType.OZZY,
    DeviceSubType.EMBERTON_II,
    DeviceSubType.JETT,
    DeviceSubType.JETT_RAW,
)

fun isSupported(
    deviceSubType: DeviceSubType
) = Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU && supportedSubTypes.contains(deviceSubType)
}
