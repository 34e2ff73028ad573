/*
 * Binds an Int value to Feature.ANC_CANCELLING, with all behaviour inherited from BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.playcontrol

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.utils.Feature

class AncCancellingValueState :
    BaseDeviceState<Int>(Feature.ANC_CANCELLING)
