/*
 * Maps each upstream TouchControlsInfo to a ToggleFeatureItem and emits it downstream, with a
 * TouchLockToggleHandler that writes changes back through the use case.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector

class TouchLockFlowCollector<T> constructor(
    private val collector: FlowCollector<ToggleFeatureItem>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if upstream emits any other type.
        val touchControlsInfo = value as TouchControlsInfo
        // The toggle value is the inverse of the lock flag: locked controls (true) show the toggle
        // off (false), and unlocked controls show it on.
        val enabled = !touchControlsInfo.areTouchControlsLocked
        collector.emit(
            ToggleFeatureItem(
                feature,
                enabled,
                onCheckedChange = TouchLockToggleHandler(useCase)
            )
        )
    }
}
