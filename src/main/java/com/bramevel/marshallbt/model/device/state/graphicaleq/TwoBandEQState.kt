/*
 * Binds a TwoBandEQValue to Feature.TWO_BAND_GRAPHICAL_EQ; it has no body, so all behaviour comes
 * from BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.graphicaleq

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.devicesettings.TwoBandEQValue
import com.bramevel.marshallbt.utils.Feature

class TwoBandEQState : BaseDeviceState<TwoBandEQValue>(Feature.TWO_BAND_GRAPHICAL_EQ)
