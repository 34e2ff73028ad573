package com.bramevel.marshallbt.utils

import android.os.Bundle

object BundleUtil {

/**
 * Converts the given bundle to a map of strings.
 */
fun toStringMap(bundle: Bundle?): Map<String, String> = HashMap<String, String>()
    .apply {
        // A null bundle gives an empty map. Keys whose value is not a String are skipped.
        bundle?.keySet()?.forEach { key ->
            bundle.getString(key)?.let { value -> this[key] = value }
        }
    }
}
