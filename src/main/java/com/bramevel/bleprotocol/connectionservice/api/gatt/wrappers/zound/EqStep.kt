/*
 * Three EQ steps numbered from 0; fromValue scans the entries in order and returns null when none
 * matches, for example 3.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class EqStep(val value: Int) {
    STEP_1(0),
    STEP_2(1),
    STEP_3(2),
    ;

    companion object {
        fun fromValue(value: Int): EqStep? {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
