/*
 * Binds a Boolean on/off value to Feature.NIGHT_MODE through BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.nightmode

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.utils.Feature

class NightModeState :
    BaseDeviceState<Boolean>(Feature.NIGHT_MODE)
