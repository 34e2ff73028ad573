/*
 * Builds, at construction, a map from each device sub-type to its battery preservation options,
 * filled from the entries BatteryPreservationLoader reads from the bundled JSON.
 */
package com.bramevel.marshallbt.utils.batterypreservation

import android.content.Context
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType

class BatteryPreservationConfig(context: Context) {

    val preservationTypes: HashMap<DeviceSubType, Map<BatteryPreservationType, PreservationType>>

    init {
        preservationTypes = HashMap<DeviceSubType, Map<BatteryPreservationType, PreservationType>>()
        val preservationDataList: Collection<BatteryPreservationData> =
            BatteryPreservationLoader.loadConfig(context)
        for (data in preservationDataList) {
            // The device_type is upper-cased before it is matched to an enum constant. A name with
            // no matching constant makes valueOf throw. A repeated type keeps the last entry read.
            preservationTypes[DeviceSubType.valueOf(data.device_type.uppercase())] =
                data.preservationType
        }
    }
}
