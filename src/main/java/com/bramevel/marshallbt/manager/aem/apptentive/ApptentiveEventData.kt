package com.bramevel.marshallbt.manager.aem.apptentive

/**
 * Data class representing an Apptentive event.
 *
 * @param name The name of the Apptentive event.
 * @param customData Map containing custom attributes associated with the Apptentive event.
 */
data class ApptentiveEventData(
    val name: String,
    val customData: Map<String, String>
)
