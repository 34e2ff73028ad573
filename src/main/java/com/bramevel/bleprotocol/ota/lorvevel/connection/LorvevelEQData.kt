/*
 * Keeps five user gains, bass through high, on a 0–100 scale and turns them into an EQ payload for
 * the Lorvevel SDK. setGainForFrequency takes a gain on one band's variable-gain scale and finds
 * that band by its centre frequency. It then stores the gain rescaled to 0–100.
 * toLorvevelEQPayload walks the band list of the chosen CustomEQType and maps each stored gain
 * back onto that band's range, or uses the band's fixed gain instead. With no CustomEQType set,
 * the payload has no bands.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection

import com.lorvevel.libpeq.constant.Rate
import com.lorvevel.sdk.api.message.LorvevelEQPayload
import java.util.LinkedList
import timber.log.Timber

class LorvevelEQData() {
    companion object {
        /**
         * The internal scale of the five stored gains; every conversion passes through these
         * bounds.
         */
        private val DEFAULT_GAIN_RANGE = IntRange(0, 100)
    }

    /**
     * Each gain is a value on DEFAULT_GAIN_RANGE, written by a constructor or by
     * setGainForFrequency.
     */
    var bassGain = 0
    var lowGain = 0
    var midGain = 0
    var upperGain = 0
    var highGain = 0
    /**
     * Supplies the band list; while it is null, prepareIirParams returns an empty list and
     * setGainForFrequency changes nothing.
     */
    private var customEQType: CustomEQType? = null

    constructor(type: CustomEQType?) : this() {
        customEQType = type
    }

    /**
     * Takes the five gains as already on the 0–100 scale; they are not range-checked.
     */
    constructor(bass: Int, low: Int, mid: Int, upper: Int, high: Int, type: CustomEQType) : this() {
        this.bassGain = bass
        this.lowGain = low
        this.midGain = mid
        this.upperGain = upper
        this.highGain = high
        this.customEQType = type
    }

    // Linearly maps a value from one range onto another
    private fun mapValue(value: Float, fromRange: IntRange, toRange: IntRange): Float {
        val fromSize = fromRange.last - fromRange.first
        val toSize = toRange.last - toRange.first
        // Float arithmetic, e.g. 50 from 0..100 onto -12..12 gives 50/100*24 - 12 = 0; a 0..0
        // target always yields 0.
        return (value - fromRange.first) / fromSize * toSize + toRange.first
    }

    private fun scaleToVariableGain(value: Int, variableGainRange: IntRange): Float {
        return mapValue(value.toFloat(), DEFAULT_GAIN_RANGE, variableGainRange)
    }

    private fun scaleFromVariableGain(value: Float, variableGain: IntRange): Int {
        // Math.round() rounds to the nearest integer, so 33.9 becomes 34 and repeated round trips
        // do not drift.
        return Math.round(mapValue(value, variableGain, DEFAULT_GAIN_RANGE))
    }

    private fun createIirParam(
        customBand: CustomBand,
        value: Int = 0,
        variableGain: IntRange = IntRange(0, 0)
    ): LorvevelEQPayload.EQIDParam {
        return LorvevelEQPayload.EQIDParam().apply {
            // A non-null fixed gain wins; otherwise the stored value is scaled into the band's
            // range, e.g. 75 onto -10..10 gives 5.
            gainValue = customBand.fixedGain ?: scaleToVariableGain(value, variableGain)
            bandType = 2
            frequency = customBand.frequency
            qValue = customBand.qValue
            Timber.d("$customBand $gainValue")
        }
    }

    private fun prepareIirParams(): LinkedList<LorvevelEQPayload.EQIDParam> {
        val irrParams = LinkedList<LorvevelEQPayload.EQIDParam>()

        Timber.d("prepareIirParams for $customEQType")

        customEQType?.let { customEQType ->
            customEQType.customBands.forEach { customBand ->
                val band = when (customBand.eqFrequency) {
                    EQFrequency.BASS -> createIirParam(customBand, bassGain, customBand.variableGain)
                    EQFrequency.LOW -> createIirParam(customBand, lowGain, customBand.variableGain)
                    EQFrequency.MID -> createIirParam(customBand, midGain, customBand.variableGain)
                    EQFrequency.UPPER -> createIirParam(customBand, upperGain, customBand.variableGain)
                    EQFrequency.HIGH -> createIirParam(customBand, highGain, customBand.variableGain)
                    else -> createIirParam(customBand)
                }
                // Payload band order follows the order of customBands.
                irrParams.add(band)
            }
        }

        return irrParams
    }

    fun toLorvevelEQPayload(): LorvevelEQPayload {
        val irrParams = prepareIirParams()
        Timber.d("createLorvevelEQPayload irrParams.size: ${irrParams.size}")
        return LorvevelEQPayload().apply {
            // Taken from the list itself, so the count and the entries always agree.
            bandCount = irrParams.size
            iirParams = irrParams
            // Channel gains are always sent as zero; only the per-band gains vary.
            leftGain = 0.0F
            rightGain = 0.0F
            allSampleRates =
                listOf(
                    Rate.R441.sampleRateValue,
                    Rate.R48.sampleRateValue,
                    Rate.R882.sampleRateValue,
                    Rate.R96.sampleRateValue
                ).toIntArray()
        }
    }

    fun setGainForFrequency(frequency: Int, gainValue: Float) {
        Timber.d("setEqData frequency $frequency gainValue $gainValue")
        customEQType?.let { customEQType ->
            val customBand =
                customEQType.customBands.find { it.frequency == frequency } ?: return@let
            // Converts back to 0–100, e.g. 0 on -12..12 gives round(12/24*100) = 50.
            val gain = scaleFromVariableGain(gainValue, customBand.variableGain)
            when (customBand.eqFrequency) {
                EQFrequency.BASS -> bassGain = gain
                EQFrequency.LOW -> lowGain = gain
                EQFrequency.MID -> midGain = gain
                EQFrequency.UPPER -> upperGain = gain
                EQFrequency.HIGH -> highGain = gain
                else -> Timber.d("Skip frequency $frequency")
            }
        }
    }

    override fun toString(): String {
        return "LorvevelEQData(bass=$bassGain, low=$lowGain, mid=$midGain, upper=$upperGain, high=$highGain)"
    }
}
