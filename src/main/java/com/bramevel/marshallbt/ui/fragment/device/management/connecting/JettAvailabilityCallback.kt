/*
 * A callback that passes the id it receives to the view model to schedule a forced Jett OTA.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

internal class JettAvailabilityCallback(
    private val viewModel: DeviceConnectingViewModel,
) : (String) -> Unit {

    override fun invoke(id: String) {
        viewModel.scheduleJettForceOtaFromModel(id)
    }
}
