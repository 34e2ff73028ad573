/*
 * Drives the auto-off timer settings screen for one device. initDevice follows the repository's
 * state for that device: while it is connected, its name and timer flows are combined into a
 * Connected state, with text resources and a maximum value picked by device group, and a
 * disconnect or missing device switches the state to Idle. flatMapLatest drops the previous
 * device's flows whenever the repository emits again. observeConnectedDevice also stores the
 * device's event type and timer support, which the save logging and callers read later. Timer
 * edits go back through the current Connected state's update callback.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.DeviceNameUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class AutoOffTimerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val baseDeviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager
) : ViewModel() {

    /**
     * Read once from the saved-state arguments and may be null; initDevice takes its id as an
     * explicit parameter instead of reading this field.
     */
    val deviceId: String? = AutoOffTimerArgs.fromSavedStateHandle(savedStateHandle).deviceId

    /**
     * Stays Loading until the collection started by initDevice emits its first state.
     */
    private val _state: MutableStateFlow<AutoOffTimerState> =
        MutableStateFlow(AutoOffTimerState.Loading)
    val state: StateFlow<AutoOffTimerState> = _state

    /**
     * Null until a connected device is observed; logStandbyTimeoutSaveEvent suspends until it is
     * set.
     */
    private val deviceType = MutableStateFlow<EventDeviceType?>(null)

    /**
     * Null until observeConnectedDevice runs; nothing resets it on disconnect, so it keeps the
     * last connected device's value.
     */
    var timerSupported: Boolean? = null

    fun initDevice(deviceId: String) {
        // Each call launches its own collection in viewModelScope, which ends when the ViewModel
        // is cleared.
        viewModelScope.launch {
            baseDeviceRepository.getBaseDevice(deviceId = deviceId)
                .flatMapLatest { baseDeviceState ->
                    when (baseDeviceState) {
                        is DeviceState.Connected -> observeConnectedDevice(baseDeviceState.baseDevice)
                        // Both non-connected cases give one Idle emission, which replaces any
                        // earlier Connected state.
                        DeviceState.Disconnected, DeviceState.NoDevice -> emptyStateFlowOf()
                    }
                }
                .collect { newState -> _state.value = newState }
        }
    }

    /**
     * The two fields are set as soon as a Connected state arrives, before the returned flow is
     * collected.
     */
    private fun observeConnectedDevice(device: BaseDevice): Flow<AutoOffTimerState> {
        deviceType.value = device.subType.toEventDeviceType()
        timerSupported = device.stateController.isFeatureSupported(Feature.POWER_OFF_TIMER)

        val deviceNameUseCase = DeviceNameUseCase(device.stateHelper.deviceName)
        val timerUseCase = TimerUseCase(device.stateHelper.autoOffTimer)

        // combine emits only once both flows have emitted at least once, then again on each later
        // emission from either. The descriptions, single-timer flag and maximum are rebuilt from
        // the device every time.
        return combine(
            deviceNameUseCase(),
            timerUseCase()
        ) { deviceName, timerState ->
            AutoOffTimerState.Connected(
                deviceName = deviceName,
                timerState = timerState,
                descriptionsConfig = buildDisplayModel(device),
                isSingleTimer = isPortableOrPartyDevice(device),
                maxValue = resolveTimerValue(device)
            )
        }
    }

    private fun emptyStateFlowOf(): Flow<AutoOffTimerState> = flowOf(AutoOffTimerState.Idle)

    /**
     * True only for portable and party speakers; their state is marked as a single timer.
     */
    private fun isPortableOrPartyDevice(device: BaseDevice): Boolean {
        val deviceGroup = device.deviceInfo.deviceGroup
        return deviceGroup == DeviceInfo.DeviceGroup.PORTABLE_SPEAKER
                || deviceGroup == DeviceInfo.DeviceGroup.PARTY_SPEAKER
    }

    private fun resolveTimerValue(device: BaseDevice): String {
        // Party speakers get "20" and every other group "55", returned as text for display.
        return if (device.deviceInfo.deviceGroup == DeviceInfo.DeviceGroup.PARTY_SPEAKER) "20" else "55"
    }

    private fun buildDisplayModel(device: BaseDevice): TimerDescriptionsConfig {
        return TimerDescriptionsConfig(
            additionalDescriptionId = resolveHeaderRes(device),
            generalTimerSubtitleId = resolveSubtitleRes(device),
            generalTimerTitleId = resolveTitleRes(device),
            saveEnergyDescriptionId = resolveFooterRes(device)
        )
    }

    @StringRes
    private fun resolveTitleRes(device: BaseDevice): Int? {
        // SPEAKER yields null, so it gets no general timer title.
        return when (device.deviceInfo.deviceGroup) {
            DeviceInfo.DeviceGroup.PARTY_SPEAKER -> R.string.standby_timeout_msp_item1
            DeviceInfo.DeviceGroup.PORTABLE_SPEAKER -> R.string.standby_timeout_continuous_item1
            DeviceInfo.DeviceGroup.SPEAKER -> null
            // For example, a HEADPHONES_1BN device without the USB-C cable feature gets the same
            // auto power off title as the else branch.
            DeviceInfo.DeviceGroup.HEADPHONES_1BN -> {
                if (device.stateController.isFeatureSupported(Feature.HAS_USB_C_CABLE)) {
                    R.string.standby_timeout_usbc_item1
                } else {
                    R.string.standby_timeout_auto_power_off_item1
                }
            }
            DeviceInfo.DeviceGroup.HEADPHONES_2BNS -> R.string.standby_timeout_usbc_item1
            else -> R.string.standby_timeout_auto_power_off_item1
        }
    }

    /**
     * The home speakers have their own subtitle; every other group, headphones included, shares one.
     */
    @StringRes
    private fun resolveSubtitleRes(device: BaseDevice): Int? {
        // Party and portable speakers share their resource with the else branch; only SPEAKER
        // differs.
        return when (device.deviceInfo.deviceGroup) {
            DeviceInfo.DeviceGroup.PARTY_SPEAKER,
            DeviceInfo.DeviceGroup.PORTABLE_SPEAKER -> R.string.standby_timeout_item2
            DeviceInfo.DeviceGroup.SPEAKER -> R.string.nti_standby_timeout_item2
            else -> R.string.standby_timeout_item2
        }
    }

    @StringRes
    private fun resolveHeaderRes(device: BaseDevice): Int? {
        // Headphones and any other group get null, meaning no additional description.
        return when (device.deviceInfo.deviceGroup) {
            DeviceInfo.DeviceGroup.PARTY_SPEAKER,
            DeviceInfo.DeviceGroup.PORTABLE_SPEAKER -> R.string.standby_timeout_item3
            DeviceInfo.DeviceGroup.SPEAKER -> R.string.nti_standby_timeout_item3
            else -> null
        }
    }

    @StringRes
    private fun resolveFooterRes(device: BaseDevice): Int? {
        // Only SPEAKER gets its own footer; every other group shares the general one.
        return when (device.deviceInfo.deviceGroup) {
            DeviceInfo.DeviceGroup.SPEAKER -> R.string.nti_standby_timeout_footer
            else -> R.string.standby_timeout_footer
        }
    }

    fun logStandbyTimeoutSaveEvent(timerType: TimerType) {
        viewModelScope.launch {
            // Logs once, with the first non-null device type, waiting for a device to connect
            // if none has yet.
            val eventDeviceType = deviceType.filterNotNull().first()
            appEventManager.logAutoOffTimer(timerType, eventDeviceType)
        }
    }

    /**
     * Does nothing unless the current state is Connected. It copies the timer data with only the
     * disable state changed and passes it to that state's onTimerUpdate; _state is not written
     * here.
     */
    fun setStandbyTimerEnabled(enabled: Boolean) {
        (state.value as? AutoOffTimerState.Connected)?.let { connectedState ->
            val updatedTimerData = connectedState.timerState.timerData.copy(
                timerDisableState = if (enabled) TimerDisableState.ENABLED else TimerDisableState.DISABLED
            )
            connectedState.timerState.onTimerUpdate(updatedTimerData)
        }
    }
}
