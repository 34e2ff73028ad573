/*
 * Holds optional Int IDs for the timer's title, subtitle and description texts, each defaulting to
 * null.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

data class TimerDescriptionsConfig(
    val generalTimerTitleId: Int? = null,
    val generalTimerSubtitleId: Int? = null,
    val additionalDescriptionId: Int? = null,
    val saveEnergyDescriptionId: Int? = null
)
