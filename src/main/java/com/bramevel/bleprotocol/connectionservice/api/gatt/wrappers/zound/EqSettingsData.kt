package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Each with* method mutates this same instance and returns it. Fields a method does not touch keep
 * their previous values.
 */
class EqSettingsData {

    /**
     * Operation used by the device
     */
    var operation: EqOperation? = null
        private set

    /**
     * Stored settings scheme
     */
    var scheme: Scheme = Scheme.UnknownScheme

    /**
     * Current active eq step
     */
    var activeStep: EqStep? = null
        private set

    /**
     * Preset selected for the give eq step
     */
    var stepPreset: EqStepPreset? = null
        private set

    /**
     * List of assigned presets for the give eq step
     */
    var presets: List<EqStepPreset>? = null
        private set

    fun withOperation(operation: EqOperation, activeStep: EqStep): EqSettingsData {
        this.operation = operation
        this.activeStep = activeStep
        return this
    }

    fun withStepPreset(operation: EqOperation, activeStep: EqStep, stepPreset: EqStepPreset): EqSettingsData {
        this.operation = operation
        this.activeStep = activeStep
        this.stepPreset = stepPreset
        return this
    }

    /**
     * Leaves operation unset, so passing this object to encode produces an empty array.
     */
    fun withScheme(scheme: Scheme, activeStep: EqStep?, presets: List<EqStepPreset>): EqSettingsData {
        this.scheme = scheme
        this.activeStep = activeStep
        this.presets = presets
        return this
    }
}
