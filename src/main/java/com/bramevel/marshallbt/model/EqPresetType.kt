/*
 * Defines the app's equalizer presets and converts each one to and from two external enums:
 * EqStepPreset, which every constant maps to, and EQSettingsType, which only the first eight
 * support. Each constant supplies both conversions through the abstract methods. The companion
 * converts back the other way and picks display strings. getPresetsForScheme builds the preset
 * list for a scheme and replaces anything unmapped with FLAT.
 */
package com.bramevel.marshallbt.model

import androidx.annotation.StringRes
import com.tellefen.tymappplatform.utils.TACommonDefinitions.EQSettingsType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStepPreset
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme
import com.bramevel.marshallbt.R

enum class EqPresetType {
    CUSTOM {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.CUSTOM
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Custom
    },
    FLAT {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.FLAT
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Flat
    },
    ROCK {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.ROCK
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Rock
    },
    METAL {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.METAL
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Metal
    },
    POP {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.POP
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Pop
    },
    HIPHOP {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.HIPHOP
        override fun toSettingsType(): EQSettingsType = EQSettingsType.HipHop
    },
    ELECTRONIC {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.ELECTRONIC
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Electronic
    },
    JAZZ {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.JAZZ
        override fun toSettingsType(): EQSettingsType = EQSettingsType.Jazz
    },
    BASS_BOOST {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.BASS_BOOST
        // Calling toSettingsType on this constant or the three below it throws, so callers must
        // first confirm the preset is one of the eight that have a settings counterpart.
        override fun toSettingsType(): EQSettingsType =
            throw RuntimeException("$name is not supported in Tymphany SDK")
    },
    MID_BOOST {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.MID_BOOST
        override fun toSettingsType(): EQSettingsType =
            throw RuntimeException("$name is not supported in Tymphany SDK")
    },
    TREBLE_BOOST {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.TREBLE_BOOST
        override fun toSettingsType(): EQSettingsType =
            throw RuntimeException("$name is not supported in Tymphany SDK")
    },
    LOUD_PUSH_WORKOUT {
        override fun toEqStepPreset(): EqStepPreset = EqStepPreset.LOUD_PUSH_WORKOUT
        override fun toSettingsType(): EQSettingsType =
            throw RuntimeException("$name is not supported in Tymphany SDK")
    };

    /**
     * Because both methods are abstract, any new constant must implement both. toSettingsType is
     * declared nullable, yet no constant returns null; the unsupported ones throw instead.
     */
    abstract fun toEqStepPreset(): EqStepPreset
    abstract fun toSettingsType(): EQSettingsType?

    companion object {
        // Inverse of toSettingsType for the eight supported values; a null input or any other
        // settings type yields null rather than a default.
        fun fromSettingsType(type: EQSettingsType?): EqPresetType? {
            return when (type) {
                EQSettingsType.Flat -> FLAT
                EQSettingsType.Custom -> CUSTOM
                EQSettingsType.Rock -> ROCK
                EQSettingsType.Metal -> METAL
                EQSettingsType.Pop -> POP
                EQSettingsType.HipHop -> HIPHOP
                EQSettingsType.Electronic -> ELECTRONIC
                EQSettingsType.Jazz -> JAZZ
                else -> null
            }
        }

        // Covers all twelve constants, so fromEqStepPreset(p.toEqStepPreset()) returns p for every
        // preset, while null or any other EqStepPreset gives null. Because of the else branch, a
        // new constant left out here will not be flagged by the compiler.
        fun fromEqStepPreset(preset: EqStepPreset?): EqPresetType? {
            return when (preset) {
                EqStepPreset.FLAT -> FLAT
                EqStepPreset.CUSTOM -> CUSTOM
                EqStepPreset.ROCK -> ROCK
                EqStepPreset.METAL -> METAL
                EqStepPreset.POP -> POP
                EqStepPreset.HIPHOP -> HIPHOP
                EqStepPreset.ELECTRONIC -> ELECTRONIC
                EqStepPreset.JAZZ -> JAZZ
                EqStepPreset.BASS_BOOST -> BASS_BOOST
                EqStepPreset.MID_BOOST -> MID_BOOST
                EqStepPreset.TREBLE_BOOST -> TREBLE_BOOST
                EqStepPreset.LOUD_PUSH_WORKOUT -> LOUD_PUSH_WORKOUT
                else -> null
            }
        }

        // The when has no else, so the compiler will demand a branch for any new constant. Only an
        // explicit true selects the flat and metal names; false or null picks balanced and heavy,
        // e.g. (FLAT, false) gives choose_equalizer_preset_balanced. A null preset shares the
        // custom name.
        @StringRes
        fun getPresetNameResId(preset: EqPresetType?, isTymphanySpecific: Boolean? = true): Int {
            return when (preset) {
                CUSTOM -> R.string.choose_equalizer_preset_custom
                FLAT -> if (isTymphanySpecific == true) R.string.choose_equalizer_preset_flat else R.string.choose_equalizer_preset_balanced
                ROCK -> R.string.choose_equalizer_preset_rock
                METAL -> if (isTymphanySpecific == true) R.string.choose_equalizer_preset_metal else R.string.choose_equalizer_preset_heavy
                POP -> R.string.choose_equalizer_preset_pop
                HIPHOP -> R.string.choose_equalizer_preset_hiphop
                ELECTRONIC -> R.string.choose_equalizer_preset_electronic
                JAZZ -> R.string.choose_equalizer_preset_jazz
                BASS_BOOST -> R.string.choose_equalizer_preset_bass_boost
                MID_BOOST -> R.string.choose_equalizer_preset_mid_boost
                TREBLE_BOOST -> R.string.choose_equalizer_preset_treble_boost
                LOUD_PUSH_WORKOUT -> R.string.choose_equalizer_preset_loud_push_workout
                null -> R.string.choose_equalizer_preset_custom
            }
        }

        //Get corresponding presets from the device, but if some preset is not include in EqPresetType, will get Flat preset instead
        fun getPresetsForScheme(scheme: Scheme): List<EqPresetType> {
            // The result keeps the length and order of the scheme's preset list, so several
            // unmapped entries each become FLAT and the list can hold FLAT more than once.
            val eqStepPresets = EqStepPreset.presetsForId(scheme.schemeId)

            return eqStepPresets.map {
                fromEqStepPreset(it) ?: FLAT
            }
        }
    }
}
