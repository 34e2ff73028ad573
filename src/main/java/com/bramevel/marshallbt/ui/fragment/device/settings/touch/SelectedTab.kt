/*
 * Holds mutable touch-control and configuration state and turns it into a tab index. Callers
 * change either value through the update methods, then call getTabIndex to get the current tab.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch

import com.bramevel.marshallbt.model.devicesettings.ABDataType
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration

data class SelectedTab(
    var touchControl: Boolean,
    var config: EarbudsABConfiguration,
    val isErgonomicModeSupported: Boolean
) {

    /**
     * Touch control off always gives TAB_DISABLED. When it is on, detectDataType picks STANDARD or
     * MINI, and any other data type falls back to TAB_STANDARD.
     */
    fun getTabIndex(): Int {
        return when {
            touchControl && config.detectDataType(isErgonomicModeSupported) == ABDataType.STANDARD -> TAB_STANDARD
            touchControl && config.detectDataType(isErgonomicModeSupported) == ABDataType.MINI -> TAB_MINI
            !touchControl -> TAB_DISABLED
            else -> TAB_STANDARD
        }
    }

    fun updateTouchControlsEnabled(isEnabled: Boolean) {
        touchControl = isEnabled
    }

    fun updateConfiguration(configuration: EarbudsABConfiguration) {
        config = configuration
    }

    companion object {
        const val TAB_STANDARD = 0
        const val TAB_MINI = 1
        const val TAB_DISABLED = 2
    }

}
