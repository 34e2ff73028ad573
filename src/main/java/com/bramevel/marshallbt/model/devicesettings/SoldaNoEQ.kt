/*
 * Enumerates placement cases as an edge flag crossed with a CloseToWall value, and converts them
 * to and from SoldaNo by matching constant names. find picks the constant for a given flag and
 * wall value.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.SoldaNo

enum class SoldaNoEQ(val closeToEdge: Boolean, val closeToWall: CloseToWall) {
    CLOSE_EDGE_WALL(closeToEdge = true, CloseToWall.WALL),
    CLOSE_EDGE_CORNER(closeToEdge = true, CloseToWall.CORNER),
    CLOSE_EDGE_FREE(closeToEdge = true, CloseToWall.FREE),
    FAR_EDGE_WALL(closeToEdge = false, CloseToWall.WALL),
    FAR_EDGE_CORNER(closeToEdge = false, CloseToWall.CORNER),
    FAR_EDGE_FREE(closeToEdge = false, CloseToWall.FREE);

    /**
     * Pairs each constant with the SoldaNo of the same name.
     */
    fun toSoldaNo(): SoldaNo = when (this) {
        CLOSE_EDGE_WALL -> SoldaNo.CLOSE_EDGE_WALL
        CLOSE_EDGE_CORNER -> SoldaNo.CLOSE_EDGE_CORNER
        CLOSE_EDGE_FREE -> SoldaNo.CLOSE_EDGE_FREE
        FAR_EDGE_WALL -> SoldaNo.FAR_EDGE_WALL
        FAR_EDGE_CORNER -> SoldaNo.FAR_EDGE_CORNER
        FAR_EDGE_FREE -> SoldaNo.FAR_EDGE_FREE
    }

    companion object {
        /**
         * Scans values() in declaration order and throws NoSuchElementException if nothing
         * matches; for example find(false, CORNER) returns FAR_EDGE_CORNER. WALL, CORNER and FREE
         * each appear once per flag value, so each of those six pairs has exactly one match.
         */
        fun find(closeToEdge: Boolean, closeToWall: CloseToWall): SoldaNoEQ {
            return values().first {
                it.closeToEdge == closeToEdge && it.closeToWall == closeToWall
            }
        }

        /**
         * Inverse of toSoldaNo, so converting either way and back returns the same constant.
         */
        fun fromSoldaNo(soldaNo: SoldaNo): SoldaNoEQ = when (soldaNo) {
            SoldaNo.CLOSE_EDGE_WALL -> CLOSE_EDGE_WALL
            SoldaNo.CLOSE_EDGE_CORNER -> CLOSE_EDGE_CORNER
            SoldaNo.CLOSE_EDGE_FREE -> CLOSE_EDGE_FREE
            SoldaNo.FAR_EDGE_WALL -> FAR_EDGE_WALL
            SoldaNo.FAR_EDGE_CORNER -> FAR_EDGE_CORNER
            SoldaNo.FAR_EDGE_FREE -> FAR_EDGE_FREE
        }
    }
}
