/*
 * Base for device settings screens. Once the view exists, it observes the view model's one-shot
 * device events, and an event is handled only when takeOnce returns it, so a consumed event is not
 * handled again when the view is recreated. By default every event navigates to the connecting
 * screen for deviceId, and subclasses can override onDeviceEvent.
 */
package com.bramevel.marshallbt.ui.fragment.device.base

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.AppNavDirections

@StabilityInferred(parameters = 0)
abstract class BaseDeviceSettingsFragment : ToolbarFragment() {
    abstract val deviceId: String
    abstract val viewModel: BaseDeviceViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDeviceEvents()
    }

    private fun observeDeviceEvents() {
        viewModel.eventLiveData.observe(viewLifecycleOwner) { oneShotEvent ->
            oneShotEvent.takeOnce()?.let { onDeviceEvent(it) }
        }
    }

    open fun onDeviceEvent(deviceEvent: DeviceEvent) {
        navigateSafely(
            AppNavDirections.deviceConnectingDirections(deviceId),
        )
    }
}
