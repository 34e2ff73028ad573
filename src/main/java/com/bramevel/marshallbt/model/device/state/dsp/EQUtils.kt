/*
 * Converts EQ preset band values between two scales that differ by a factor of 10, changing the
 * given array rather than copying it.
 */
package com.bramevel.marshallbt.model.device.state.dsp

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfig

class EQUtils {
    companion object {
        private const val SCALING_FACTOR = 10

        // Scales the values in place and returns the same array.
        @JvmStatic
        fun scaleDownPresetValues(values: IntArray): IntArray {
            for (i in values.indices) {
                values[i] = values[i] / SCALING_FACTOR
            }
            return values
        }

        /**
         * Multiplies in place, so 4 becomes 40; a down-then-up round trip loses the remainder, for
         * example 45 to 4 to 40.
         */
        @JvmStatic
        fun scaleUpPresetValues(values: IntArray): IntArray {
            for (i in values.indices) {
                values[i] = values[i] * SCALING_FACTOR
            }
            return values
        }

        /**
         * Works on a new IntArray built from the config's values, so the config itself is not
         * changed.
         */
        @JvmStatic
        fun scaleUpPresetValues(eqConfig: EQConfig): IntArray {
            return scaleUpPresetValues(
                eqConfig.toArray().toIntArray(),
            )
        }
    }
}
