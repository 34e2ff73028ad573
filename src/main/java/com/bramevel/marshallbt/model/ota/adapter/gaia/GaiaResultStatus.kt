/*
 * Lists the three states a GaiaResult can carry.
 */
package com.bramevel.marshallbt.model.ota.adapter.gaia

enum class GaiaResultStatus {
    SUCCESS,
    FAIL,
    IN_PROGRESS
}
