package com.bramevel.marshallbt.ui.fragment.device.settings.light

/**
 * Presentation-layer state for the LED brightness setting.
 *
 * The UI works in percentage even though the hardware characteristic uses a raw
 * byte (0–255). The translation between the two is handled by [LedIntensityUseCase].
 *
 * @property intensity Current LED brightness as a percentage.
 * @property onUpdate Callback that passes a new percentage value chosen by the user.
 *   The use case converts it to a raw value before writing to the device.
 * @property enabled `true` for the initial placeholder state, `false` for states built
 *   from values read from the device.
 */
class LedIntensityState(
    val intensity: Int,
    val onUpdate: (Int) -> Unit = {},
    val enabled: Boolean = true,
)
