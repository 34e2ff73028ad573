/*
 * Holds five equalizer band levels as plain integers.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class EQConfig(
    val bass: Int,
    val low: Int,
    val mid: Int,
    val upper: Int,
    val treble: Int,
) {
    /**
     * Band order here is bass, low, mid, upper, treble.
     */
    fun asArray(): Array<Int> =
        arrayOf(bass, low, mid, upper, treble)
}
