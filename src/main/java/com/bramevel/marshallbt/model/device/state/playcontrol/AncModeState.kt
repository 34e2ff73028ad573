/*
 * Binds an AncModeData value to Feature.ANC_MODE; it is kept separate from the Int cancelling and
 * transparency states.
 */
package com.bramevel.marshallbt.model.device.state.playcontrol

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.devicesettings.AncModeData
import com.bramevel.marshallbt.utils.Feature

class AncModeState : BaseDeviceState<AncModeData>(Feature.ANC_MODE)
