/*
 * Device state for the touch-lock feature, carrying a Boolean value.
 */
package com.bramevel.marshallbt.model.device.state.touchlock

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.utils.Feature

class TouchLockState : BaseDeviceState<Boolean>(Feature.TOUCH_LOCK)
