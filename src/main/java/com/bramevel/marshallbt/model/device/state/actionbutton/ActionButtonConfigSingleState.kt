/*
 * Binds an ABConfiguration value to Feature.ACTION_BUTTON_SINGLE; it shares the earbuds state's
 * value type but is keyed to a different feature.
 */
package com.bramevel.marshallbt.model.device.state.actionbutton

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.devicesettings.ABConfiguration
import com.bramevel.marshallbt.utils.Feature

class ActionButtonConfigSingleState :
    BaseDeviceState<ABConfiguration>(Feature.ACTION_BUTTON_SINGLE)
