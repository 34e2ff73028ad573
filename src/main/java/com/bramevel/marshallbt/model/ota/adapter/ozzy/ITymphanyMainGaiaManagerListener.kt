/*
 * Gives every callback of MainGaiaManager.MainGaiaManagerListener an empty default body, so an
 * implementer overrides only what it needs.
 */
package com.bramevel.marshallbt.model.ota.adapter.ozzy

import com.tellefen.tymappplatform.TAService.TAGaiaOTAService.MainGaiaManager

interface ITymphanyMainGaiaManagerListener : MainGaiaManager.MainGaiaManagerListener {
    override fun onGetLedControl(enable: Boolean) {}

    override fun onFeatureSupported(feature: Int) {}

    override fun onFeaturesDiscovered() {}

    override fun onInformationNotSupported(feature: Int) {}

    override fun onChargerConnected(connected: Boolean) {}

    override fun onGetRSSILevel(rssi: Int) {}

    override fun onGetBatteryLevel(batteryLevel: Int) {}

    override fun onGetAPIVersion(major: Int, minor: Int, patch: Int) {}

    /**
     * By default nothing is sent and false is returned; TymphanyGaiaOTAAdapter overrides this to
     * forward packets to its service.
     */
    override fun sendGAIAPacket(packet: ByteArray?) = false
}
