/*
 * Holds five equaliser band gains, bass to high, as mutable integers, and builds them from an int
 * array, a LorvevelEQData or an EQConfig. getBand and setBand reach a band by ValueType. toArray
 * gives the bands back in the same bass, low, mid, upper, high order that the array constructor
 * reads. equals and hashCode compare all five values.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfig
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelEQData
import java.util.Objects

class EQData {

    var bass: Int = 0
    var low: Int = 0
    var mid: Int = 0
    var upper: Int = 0
    var high: Int = 0

    constructor(data: IntArray) {
        // A length other than five throws IllegalArgumentException before any band is set.
        require(data.size == 5)
        bass = data[0]
        low = data[1]
        mid = data[2]
        upper = data[3]
        high = data[4]
    }

    constructor(lorvevelEQData: LorvevelEQData) {
        this.bass = lorvevelEQData.bassGain
        this.low = lorvevelEQData.lowGain
        this.mid = lorvevelEQData.midGain
        this.upper = lorvevelEQData.upperGain
        this.high = lorvevelEQData.highGain
    }

    /**
     * Goes through the array constructor, so EQConfig's treble becomes high.
     */
    constructor(eqConfig: EQConfig) : this(intArrayOf(eqConfig.bass, eqConfig.low, eqConfig.mid, eqConfig.upper, eqConfig.treble))

    /**
     * Reads indices 0 to 4 only; equals passes toArray output, which always holds exactly five
     * entries in band order.
     */
    private fun matchesValues(values: IntArray): Boolean {
        return bass == values[0] &&
            low == values[1] &&
            mid == values[2] &&
            upper == values[3] &&
            high == values[4]
    }

    fun getBand(type: ValueType): Int {
        return when (type) {
            ValueType.BASS -> bass
            ValueType.LOW -> low
            ValueType.MID -> mid
            ValueType.UPPER -> upper
            ValueType.HIGH -> high
        }
    }

    /**
     * For example setBand(MID, 3) makes toArray() return 3 at index 2 while the other four bands
     * keep their values.
     */
    fun setBand(type: ValueType, value: Int) {
        when (type) {
            ValueType.BASS -> bass = value
            ValueType.LOW -> low = value
            ValueType.MID -> mid = value
            ValueType.UPPER -> upper = value
            ValueType.HIGH -> high = value
        }
    }

    fun toArray(): IntArray {
        return intArrayOf(bass, low, mid, upper, high)
    }

    override fun toString(): String {
        return "EQData: bass = $bass, low = $low, mid = $mid, upper = $upper, high = $high"
    }

    /**
     * Hashes the same five fields that equals compares, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(bass, low, mid, upper, high)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false
        val otherEQData = other as EQData
        return matchesValues(
            otherEQData.toArray()
        )
    }

    enum class ValueType {
        BASS,
        LOW,
        MID,
        UPPER,
        HIGH
    }
}
