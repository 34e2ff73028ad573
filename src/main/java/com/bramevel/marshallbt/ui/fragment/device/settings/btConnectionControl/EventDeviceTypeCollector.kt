/*
 * Sends each received device type, which may be null, to the view model's analytics, logged under
 * the Bluetooth connection control feature.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import kotlinx.coroutines.flow.FlowCollector

private class EventDeviceTypeCollector(
    private val viewModel: BtConnectionControlViewModel
) : FlowCollector<EventDeviceType?> {
    override suspend fun emit(value: EventDeviceType?) {
        viewModel.analytics.logFeature(Feature.BT_CONNECTION_CONTROL, value)
    }
}
