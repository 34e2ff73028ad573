/*
 * Reads and writes touch control info under the TOUCH_LOCK feature. Values arrive from the
 * controller's touch controls stream as a flow. Refreshing sends the touch lock request, and
 * writes forward TouchControlsInfo unchanged.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class TouchLockRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<TouchControlsInfo>(Feature.TOUCH_LOCK, controller = baseDeviceStateController) {

    override fun observeValue() = controller.status.observeTouchControls().asFlow()

    fun setTouchControlsInfo(value: TouchControlsInfo) =
        controller.commands.setTouchControls(value)

    override fun refresh() {
        controller.commands.requestTouchLock()
    }
}
