/*
 * Reads one button's settings back out of a device ABConfig. It chooses an entry of abConfigsValue
 * by position and converts it with the conversion functions in this package. FIRST reads position
 * 0 and SECOND reads position 1, so the config must list the buttons in that order.
 */
package com.bramevel.marshallbt.model.device.state

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABUtils
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ButtonConfiguration
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData

object ABDataFactory {

    /**
     * These are element positions in abConfigsValue, not bit flags.
     */
    private const val DEFAULT_FLAG = 0x00
    private const val SECOND_FLAG = 0x01

    /**
     * The type comes from the entry's own buttonNumber, not from the number asked for in
     * createABSettings; toABType throws if the feature does not fit it.
     */
    private fun ButtonConfiguration.toABSettings(feature: Feature): AbSettingsData {
        val type = toABType(this.buttonNumber, feature)
        val actionsList = this.actionList.map { toABActionType(it) }
        return AbSettingsData(abTypeRef = type, actionList = actionsList)
    }

    fun createABSettings(
        abConfig: ABConfig,
        abNumber: ABUtils.ABNumber,
        feature: Feature
    ): AbSettingsData = when (abNumber) {
        // elementAt throws IndexOutOfBoundsException when the set is too short, for example when
        // SECOND is asked for on a config that holds only one entry.
        ABUtils.ABNumber.NOT_SUPPORTED -> throw (IllegalArgumentException("Not supported button number"))
        ABUtils.ABNumber.FIRST -> {
            abConfig
                .abConfigsValue
                .elementAt(DEFAULT_FLAG)
                .toABSettings(feature)

        }
        ABUtils.ABNumber.SECOND -> {
            abConfig
                .abConfigsValue
                .elementAt(SECOND_FLAG)
                .toABSettings(feature)
        }
    }
}
