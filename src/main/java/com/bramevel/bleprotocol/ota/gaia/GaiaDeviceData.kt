/*
 * Holds a device's GAIA version and whether its upload runs in two stages.
 */
package com.bramevel.bleprotocol.ota.gaia

data class GaiaDeviceData(val gaiaVersion: GaiaVersion, val hasTwoStageUpload: Boolean = false)
