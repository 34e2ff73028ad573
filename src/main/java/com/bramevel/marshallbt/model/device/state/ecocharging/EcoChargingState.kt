/*
 * Binds a Boolean on/off value to Feature.ECO_CHARGING through BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.ecocharging

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.utils.Feature

class EcoChargingState : BaseDeviceState<Boolean>(Feature.ECO_CHARGING)
