/*
 * Names the three equaliser tabs M1 to M3 and converts each to and from an EqStep and an
 * EQStepsType.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.tellefen.tymappplatform.utils.TACommonDefinitions.EQStepsType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStep

/**
 * intValue matches each constant's position: 0, 1, 2.
 */
enum class EQTabType(val intValue: Int) {
    M1(0) {
        override fun toEqStep() = EqStep.STEP_1
        override fun toStepsType() = EQStepsType.FLAT
    },
    M2(1) {
        override fun toEqStep() = EqStep.STEP_2
        override fun toStepsType() = EQStepsType.EQStepsI
    },
    M3(2) {
        override fun toEqStep() = EqStep.STEP_3
        override fun toStepsType() = EQStepsType.EQStepsII
    };

    abstract fun toEqStep(): EqStep
    abstract fun toStepsType(): EQStepsType

    companion object {
        /**
         * Null input and any EQStepsType other than FLAT, EQStepsI and EQStepsII give null; for
         * example EQStepsI gives M2, whose toEqStep() is STEP_2.
         */
        fun fromStepsType(stepsType: EQStepsType?): EQTabType? {
            return when (stepsType) {
                EQStepsType.FLAT -> M1
                EQStepsType.EQStepsI -> M2
                EQStepsType.EQStepsII -> M3
                else -> null
            }
        }

        /**
         * Inverse of toEqStep; null or any other EqStep gives null.
         */
        fun fromEqStep(eqStep: EqStep?): EQTabType? {
            return when (eqStep) {
                EqStep.STEP_1 -> M1
                EqStep.STEP_2 -> M2
                EqStep.STEP_3 -> M3
                else -> null
            }
        }
    }
}
