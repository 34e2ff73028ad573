package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType

/*
 * Matches only devices of the JETT_RAW sub type.
 */
internal object BleScanForJettRawFilter : (BaseDevice) -> Boolean {
    /**
     * Any other sub type is rejected, including ones added to the enum later.
     */
    override fun invoke(device: BaseDevice) = device.subType == DeviceSubType.JETT_RAW
}
