/*
 * Binds an MButtonSettingsItem.MButtonActionType value to Feature.M_BUTTON, relying entirely on
 * BaseDeviceState for storage and behaviour.
 */
package com.bramevel.marshallbt.model.device.state.mbutton

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.devicesettings.MButtonSettingsItem
import com.bramevel.marshallbt.utils.Feature

class MButtonState :
    BaseDeviceState<MButtonSettingsItem.MButtonActionType>(Feature.M_BUTTON)
