/*
 * Names the EQ presets and converts each one to and from TACommonDefinitions.EQSettingsType and
 * EqStepPreset. Each constant overrides both abstract converters, and the two static from methods
 * invert them by switching on the outside value. So ROCK.toSettingsType() gives Rock, and
 * from(Rock) gives ROCK again. Adding a constant needs both overrides and a case in each from
 * method.
 */
package com.bramevel.marshallbt.utils;

import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStepPreset;

public enum EqPresetType {
    /**
     * BaseEQPresetListManager also returns this for bands that match no stored preset.
     */
    CUSTOM {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Custom;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.CUSTOM;
        }
    },
    FLAT {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Flat;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.FLAT;
        }
    },
    ROCK {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Rock;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.ROCK;
        }
    },
    METAL {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Metal;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.METAL;
        }
    },
    POP {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Pop;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.POP;
        }
    },
    HIPHOP {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.HipHop;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.HIPHOP;
        }
    },
    ELECTRONIC {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Electronic;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.ELECTRONIC;
        }
    },
    JAZZ {
        @Override
        public TACommonDefinitions.EQSettingsType toSettingsType() {
            return TACommonDefinitions.EQSettingsType.Jazz;
        }

        @Override
        public EqStepPreset toEqStepPreset() {
            return EqStepPreset.JAZZ;
        }
    };


    public static EqPresetType from(TACommonDefinitions.EQSettingsType settingsType) {
        // Any EQSettingsType value without a case here gives null. There is no null check, so a
        // null argument makes the switch throw NullPointerException.
        switch (settingsType) {
            case Flat:
                return FLAT;
            case Custom:
                return CUSTOM;
            case Rock:
                return ROCK;
            case Metal:
                return METAL;
            case Pop:
                return POP;
            case HipHop:
                return HIPHOP;
            case Electronic:
                return ELECTRONIC;
            case Jazz:
                return JAZZ;
            default:
                return null;
        }
    }

    public static EqPresetType from(EqStepPreset preset) {
        // Checked first because switching on a null enum throws NullPointerException, so null
        // input maps to null output.
        if (preset == null) {
            return null;
        }

        switch (preset) {
            case FLAT:
                return FLAT;
            case CUSTOM:
                return CUSTOM;
            case ROCK:
                return ROCK;
            case METAL:
                return METAL;
            case POP:
                return POP;
            case HIPHOP:
                return HIPHOP;
            case ELECTRONIC:
                return ELECTRONIC;
            case JAZZ:
                return JAZZ;
            default:
                // Any EqStepPreset outside these eight gives null, so callers must handle a
                // missing type.
                return null;
        }
    }

    /**
     * Each constant returns its own matching value, and there is no shared default.
     */
    public abstract TACommonDefinitions.EQSettingsType toSettingsType();

    public abstract EqStepPreset toEqStepPreset();
}
