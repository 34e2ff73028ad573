/*
 * Holds the integer usage factor that Gson reads from the JSON config file named below.
 */
package com.bramevel.marshallbt.repository.config

import com.google.gson.annotations.SerializedName

internal data class BucketApptentiveConfig(@SerializedName("usageFactor") val usageFactor: Int) {

    companion object {
        const val CONFIG_FILE_NAME = "apptentive_config.json"
    }
}
