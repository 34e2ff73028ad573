/*
 * Holds one EQ band's settings; a null fixedGain makes variableGain scale the gain.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection

data class CustomBand(val eqFrequency: EQFrequency, val frequency: Int, val fixedGain: Float?, val qValue: Float, val bandType: Int, val variableGain: IntRange = 0..0)
