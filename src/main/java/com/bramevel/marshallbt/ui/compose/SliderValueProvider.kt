/*
 * Supplies the slider's displayed value. It uses the stored raw value while that value was last
 * set under this label and reset is not possible. Otherwise it uses the incoming value.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableState

internal class SliderValueProvider(
    private val label: Int?,
    private val resetStatePossible: Boolean,
    private val value: Float,
    private val labelRaw: MutableState<Int?>,
    private val sliderValueRaw: MutableState<Float>
) : () -> Float {
    override fun invoke(): Float = if (labelRaw.value == label && !resetStatePossible) {
        sliderValueRaw.value
    } else {
        value
    }
}
