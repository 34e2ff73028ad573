/*
 * Default noise-control slider settings: nine steps, minimum 10, labels like "10.0%".
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import com.bramevel.marshallbt.model.UiText

data class NoiseControlSliderSettings(
    val steps: Int = 9,
    val minLevel: Float = 10f,
    val valueFormatter: (Float) -> UiText = { value ->
        UiText.DynamicString("$value%")
    },
)
