/*
 * Binds an Int value to Feature.TIMER_OFF, inheriting all behaviour from BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state

import com.bramevel.marshallbt.utils.Feature

class OffTimerState : BaseDeviceState<Int>(Feature.TIMER_OFF)
