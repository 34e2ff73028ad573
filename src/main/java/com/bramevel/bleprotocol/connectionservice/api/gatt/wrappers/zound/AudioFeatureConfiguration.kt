/*
 * Immutable holder for audio feature state, where null in any field means the item or value is
 * absent; the has… accessors return the stored Int itself rather than a Boolean.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class AudioFeatureConfiguration(
    private val sideSignalAdjustmentEnabled: Boolean? = null,
    private val sideSignalAdjustmentValue: Int? = null,
    private val loudnessEnabled: Boolean? = null,
    private val loudnessValue: Int? = null,
) {
    fun isLoudnessEnabled(): Boolean? = loudnessEnabled
    fun hasLoudnessValue(): Int? = loudnessValue
    fun isSideSignalAdjustmentEnabled(): Boolean? = sideSignalAdjustmentEnabled
    fun hasSideSignalAdjustmentValue(): Int? = sideSignalAdjustmentValue
}
