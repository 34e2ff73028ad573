package com.bramevel.marshallbt.ui.fragment.device.settings.light

import com.bramevel.marshallbt.repository.characteristic.LedIntensityCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.math.roundToInt

/**
 * Translates between the percentage shown in the UI and the raw byte used by the
 * hardware characteristic (0–255).
 *
 * Reads map raw values onto 10 % steps.
 * Writes map percentage → raw by scaling linearly from 0 to 255.
 */
class LedIntensityUseCase(private val ledConfigRepository: LedIntensityCharacteristic) {

    operator fun invoke(): Flow<LedIntensityState> = flow {
        // This placeholder is emitted first so the UI has a state before any read. When the
        // characteristic is disabled, it is the only emission.
        emit(LedIntensityState(0))
        if (ledConfigRepository.isEnabled()) {
            emitAll(
                ledConfigRepository.read()
                    .map {
                        LedIntensityState(
                            intensity = it.rawToPercent(),
                            onUpdate = { writeRaw(it.percentToRaw()) },
                            enabled = false,
                        )
                    }
            )
        }
    }

    /** Maps the raw byte onto a 10 % step; anything below 51 or out of range gives 10. */
    private fun Int.rawToPercent(): Int = when (this) {
        in 0..25 -> 10
        in 26..50 -> 10
        in 51..76 -> 20
        in 77..101 -> 30
        in 102..127 -> 40
        in 128..152 -> 50
        in 153..178 -> 60
        in 179..203 -> 70
        in 204..229 -> 80
        in 230..254 -> 90
        255 -> 100
        else -> 10
    }

    private fun writeRaw(raw: Int) {
        ledConfigRepository.pushLedIntensity(raw)
    }

    /**
     * This scales linearly and rounds. 50 % gives 127.5, which rounds to 128 and reads back as 50.
     * 100 % gives 255. 0 % writes 0 but reads back as 10.
     */
    private fun Int.percentToRaw(): Int = (this / 100f * 255f).roundToInt()
}
