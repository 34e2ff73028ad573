/*
 * Parses the bundled battery preservation JSON raw resource into a collection of
 * BatteryPreservationData with Gson.
 */
package com.bramevel.marshallbt.utils.batterypreservation

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.bramevel.marshallbt.R

class BatteryPreservationLoader {

    companion object {

        fun loadConfig(context: Context): Collection<BatteryPreservationData> {
            val inputStream = context.resources.openRawResource(R.raw.battery_preservation_config)
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds BatteryPreservationData items rather than untyped maps.
            val type = object : TypeToken<Collection<BatteryPreservationData?>?>() {}.type
            // use closes the reader, and with it the resource stream, even when parsing throws.
            return JsonReader(inputStream.bufferedReader()).use { reader ->
                Gson().fromJson<Collection<BatteryPreservationData>>(reader, type)
            }
        }
    }
}
