package com.bramevel.marshallbt.model.device.state.soldano

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.utils.Feature

/**
 * Holds a SoldaNoEQ value under Feature.ROOM_PLACEMENT.
 */
class SoldaNoState :
    BaseDeviceState<SoldaNoEQ>(Feature.ROOM_PLACEMENT)
