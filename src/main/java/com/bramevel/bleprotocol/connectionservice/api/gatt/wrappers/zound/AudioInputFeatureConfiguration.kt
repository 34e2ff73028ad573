/*
 * Holds nullable input flags, three mutable integer lists and one adjustment value, each
 * defaulting to null so a caller sets only the fields it knows.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class AudioInputFeatureConfiguration(
        val inputLevelEnabled: Boolean? = null,
        val inputEffectEnabled: Boolean? = null,
        val inputEffectAdjustmentEnabled: Boolean? = null,
        val gainStatusEnabled: Boolean? = null,
        val downMixingEnabled: Boolean? = null,
        val inputLevels: MutableList<Int>? = null,
        val gainStatuses: MutableList<Int>? = null,
        val inputEffects: MutableList<Int>? = null,
        val inputEffectAdjustment: Int? = null
)
