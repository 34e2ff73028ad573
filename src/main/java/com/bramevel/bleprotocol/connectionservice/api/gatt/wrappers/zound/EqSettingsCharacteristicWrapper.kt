/*
 * Converts the equalizer characteristic's raw bytes to and from EqSettingsData. On decode,
 * updateScheme first classifies the payload and stores the result in the scheme field. decode then
 * passes the bytes to parseScheme1 or parseScheme2 based on that stored value, and parseScheme2
 * also reads the field's schemeId for its preset lookups. encode builds a short command array from
 * the operation, step and preset held in EqSettingsData.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * A wrapper class that manage the communication with EQ Settings characteristic.
 *
 * This characterisitc allows:
 *  - read the eq settings for currently active preset
 *  - write a single settings for different steps
 *
 *  Write usage:
 *  1) Read characteristic value
 *  2) call one of write methods
 */
class EqSettingsCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<EqSettingsData>(
    BLECharacteristic.EQUALIZER_SETTINGS,
    gattHandler
) {

    /**
     * Data scheme used by the device.
     */
    var scheme: Scheme = Scheme.UnknownScheme

    /**
     * Accepts only a payload of exactly SCHEME_1_LENGTH bytes. Byte 0 is the active step, and
     * bytes 1 and 2 are looked up in preset set 0, with FLAT always listed first. Values with no
     * match are dropped, so [1, 2, 9] gives FLAT and ROCK only. Any other length gives an empty
     * EqSettingsData.
     */
    private fun parseScheme1(data: ByteArray): EqSettingsData {
        if (data.size == SCHEME_1_LENGTH) {

            timber.log.Timber.d("processScheme1")
            return EqSettingsData()
                .withScheme(
                    scheme = Scheme.DefaultScheme,
                    activeStep = EqStep.fromValue(data[0].toInt()),
                    presets = listOf(
                        EqStepPreset.FLAT,
                        EqStepPreset.findPreset(presetId = 0, data[1].toInt()),
                        EqStepPreset.findPreset(presetId = 0, data[2].toInt()),
                    ).filterNotNull()
                )
        }
        return EqSettingsData()
    }

    /**
     * Byte 1 is the step count, byte 2 is the active step, and step i's preset is at byte i +
     * SCHEME_2_STEP_STRIDE. For [-1, 2, 0, 0, 0, 3, 4], two presets are read from bytes 5 and 6. A
     * count larger than the payload allows makes the indexing throw, and the catch turns that into
     * an empty EqSettingsData. A negative count byte gives an empty range and so no presets.
     */
    private fun parseScheme2(data: ByteArray): EqSettingsData {
        try {
            timber.log.Timber.d("processScheme2")
            val numberOfSteps = data[1]
            val activeStep = EqStep.fromValue(data[2].toInt())

            // Step presets start at a fixed offset, one byte per step
            val stepPresets = (0 until numberOfSteps).mapIndexed { index, _ ->
                val preset = EqStepPreset.findPreset(
                    scheme.schemeId,
                    data[index + SCHEME_2_STEP_STRIDE].toInt()
                )
                preset
            }.filterNotNull()
            timber.log.Timber.d("Number of steps: $numberOfSteps activeStep: $activeStep presets: $stepPresets")
            return EqSettingsData().withScheme(
                scheme,
                activeStep,
                stepPresets
            )
        } catch (exception: Exception) {
            timber.log.Timber.e("EQSettings parsing failed with exception ${exception.message}")
            return EqSettingsData()
        }
    }

    /**
     * Classifies the payload by its first byte. A value of 0, 1 or 2 selects DefaultScheme.
     * SCHEME_2_MARKER with more than four bytes selects PresetScheme, built from byte 3 and byte
     * 4. Empty or any other input selects UnknownScheme, so a marker payload of four bytes or
     * fewer also decodes as unknown.
     */
    private fun updateScheme(data: ByteArray) {
        scheme = if (data.isEmpty()) {
            Scheme.UnknownScheme
        } else if (data[0] in (SCHEME_NONE until SCHEME_1_LENGTH)) {
            Scheme.DefaultScheme
        } else if (data[0] == SCHEME_2_MARKER && data.size > 4) {
            val presetId = data[3]
            val eqSettingsFlag: UByte = data[4].toUByte()
            // Only the lowest bit is tested, so 0x03 and 0x01 both mean custom EQ and 0x02 does
            // not.
            val hasCustomEq = eqSettingsFlag and 1u.toUByte() == 1u.toUByte()
            timber.log.Timber.d("PresetId: $presetId, eqSettingsFlag: $eqSettingsFlag, hasCustomEq = $hasCustomEq")
            Scheme.PresetScheme(presetId.toInt(), hasCustomEq)
        } else {
            Scheme.UnknownScheme
        }
    }

    /**
     * Builds [operation, step] for CHANGE_ACTIVE_STEP and [operation, step, preset] for
     * ASSIGN_STEP_PRESET, with each value truncated to a byte. A missing step or preset, a null
     * operation or any other operation yields an empty array.
     */
    override fun encode(data: EqSettingsData): ByteArray {
        timber.log.Timber.d("processWriteValue ${data.operation}")
        when (data.operation) {
            EqOperation.CHANGE_ACTIVE_STEP -> {
                return data.activeStep?.let {
                    byteArrayOf(EqOperation.CHANGE_ACTIVE_STEP.value.toByte(), it.value.toByte())
                } ?: byteArrayOf()
            }
            EqOperation.ASSIGN_STEP_PRESET -> {
                return (data.activeStep)?.let {
                    data.stepPreset?.let { stepPreset ->
                        byteArrayOf(
                            EqOperation.ASSIGN_STEP_PRESET.value.toByte(),
                            it.value.toByte(),
                            stepPreset.value.toByte()
                        )
                    }
                } ?: byteArrayOf()
            }
            else -> {
                return byteArrayOf()
            }
        }
    }

    /**
     * updateScheme must overwrite the scheme field before the when reads it. The field stays set
     * afterwards, so scheme reflects the last decoded payload.
     */
    override fun decode(data: ByteArray): EqSettingsData {
        timber.log.Timber.d("processNotifyValue ${data.map { it.toUByte() }.joinToString()}")
        updateScheme(data)
        timber.log.Timber.d("Current scheme: $scheme")
        return when (scheme) {
            is Scheme.PresetScheme -> parseScheme2(data)
            is Scheme.DefaultScheme -> parseScheme1(data)
            else -> EqSettingsData()
        }
    }

    companion object {
        const val SCHEME_NONE = 0x00
        const val SCHEME_1_MARKER: Byte = 0x01
        const val SCHEME_1_LENGTH = 3
        const val SCHEME_2_MARKER: Byte = -1
        const val SCHEME_2_MIN_LENGTH = 3
        /**
         * Offset of the first step preset byte in a PresetScheme payload, with one byte per step
         * after it.
         */
        const val SCHEME_2_STEP_STRIDE = 5
    }
}
