/*
 * Turns a decoded GATT action-button configuration into GUI button data. createABData picks one
 * entry by position, and getABData maps its button number and four action IDs through
 * abNumberToABType and actionIdToABActionType; the feature decides whether the first button reads
 * as SINGLE or LEFT.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABUtils
import com.bramevel.marshallbt.model.devicesettings.ABActions
import com.bramevel.marshallbt.model.devicesettings.ABData
import com.bramevel.marshallbt.utils.Feature

/**
 * ABDataFactory creates AB configuration data based on the data received in GATT Action Button Configuration
 * characteristic.
 */
class ABDataFactory constructor() {

    companion object {

        fun createABData(
            abConfig: ABConfig,
            abNumber: ABUtils.ABNumber,
            feature: Feature
        ): ABData {
            return when (abNumber) {
                ABUtils.ABNumber.NOT_SUPPORTED -> throw java.lang.IllegalArgumentException("Not supported button number")
                // Entries are picked by iteration position, not by their own ABNumber, so the
                // first button must iterate first; with one entry, SECOND throws
                // IndexOutOfBoundsException.
                ABUtils.ABNumber.FIRST -> getABData(abConfig.abConfigs.elementAt(LEFT_AB_INDEX), feature)
                ABUtils.ABNumber.SECOND -> getABData(abConfig.abConfigs.elementAt(RIGHT_AB_INDEX), feature)
            }
        }

        private fun getABData(
            buttonData: Pair<ABUtils.ABNumber, ArrayList<ABUtils.ActionId>>,
            feature: Feature
        ): ABData {
            // The type comes from the entry's own number; the action list needs four items ordered
            // by the press indexes below, and unrecognised IDs become NONE.
            return ABData(
                abType = abNumberToABType(buttonData.first, feature),
                actions = ABActions(
                    singlePress = actionIdToABActionType(buttonData.second[SINGLE_PRESS_INDEX]),
                    doublePress = actionIdToABActionType(buttonData.second[DOUBLE_PRESS_INDEX]),
                    triplePress = actionIdToABActionType(buttonData.second[TRIPLE_PRESS_INDEX]),
                    longPress = actionIdToABActionType(buttonData.second[LONG_PRESS_INDEX])
                )
            )
        }

        private const val RIGHT_AB_INDEX = 1
        private const val LEFT_AB_INDEX = 0
        /**
         * These positions match the order abDataToABConfigPair writes the four presses in.
         */
        const val SINGLE_PRESS_INDEX = 0
        const val DOUBLE_PRESS_INDEX = 1
        const val TRIPLE_PRESS_INDEX = 2
        const val LONG_PRESS_INDEX = 3
    }
}
