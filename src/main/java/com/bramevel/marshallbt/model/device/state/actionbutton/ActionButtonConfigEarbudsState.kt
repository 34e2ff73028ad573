/*
 * Binds an ABConfiguration value to Feature.ACTION_BUTTON_EARBUDS; it has no body, so all
 * behaviour is inherited from BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.actionbutton

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.devicesettings.ABConfiguration
import com.bramevel.marshallbt.utils.Feature

class ActionButtonConfigEarbudsState :
    BaseDeviceState<ABConfiguration>(Feature.ACTION_BUTTON_EARBUDS)
