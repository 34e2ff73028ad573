/*
 * Backs the Bluetooth connection control screen for one speaker. It reads the device id, name and
 * subtype from navigation arguments and keeps a single StateFlow of UI state, which starts as a
 * loading Connected state. Observation begins only when initDevice is called. From then on, each
 * repository emission either switches to Disconnected or merges two streams: the device-name and
 * connection-control use cases combined into fresh Connected states, and an error stream that
 * overlays an error on the latest state. connectBtDevice marks a pending CONNECT action, starts a
 * timed waiter that sends analytics on success, and then triggers the connection;
 * createConnectedState drops the pending action once the device reports it. The class also picks
 * quick guide directions and per-subtype connection limits.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.BtNavDirections
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.BtConnectionState
import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.device.homescreen.BtConnectionControlUseCase
import com.bramevel.marshallbt.ui.fragment.device.homescreen.DeviceNameUseCase
import com.bramevel.marshallbt.ui.fragment.device.homescreen.ConnectionStateSource
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m.QuickGuideAmyMFragment
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s.QuickGuideAmySFragment
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks.NicksMFeatureBundles
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks.NicksSFeatureBundles
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant.QuickGuidePlantFragment
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn.QuickGuideRobynFragment
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner.QuickGuideTurnerFragment
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters.QuickGuideWatersFragment
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts.QuickGuideWattsFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

/**
 * The SavedStateHandle is only read during construction, for navigation arguments. The repository
 * supplies device state, and the event manager receives feature-open and pairing analytics.
 */
@HiltViewModel
class BtConnectionControlViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val baseDeviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager,
) : ViewModel() {
    /**
     * The fragment can read this id through getDeviceId and pass it back into initDevice, which
     * takes its own id parameter.
     */
    private val deviceId: String =
        BtConnectionControlFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
    private val deviceName: String =
        BtConnectionControlFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceName
    /**
     * This subtype feeds connectionsData while the initial state is built, so a subtype without a
     * branch there throws IllegalStateException when the view model is created.
     */
    private val deviceSubType: DeviceSubType =
        BtConnectionControlFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceSubType

    /**
     * The state is never null. It starts as Connected with isLoading true, so the screen shows
     * loading until combine in deviceConnected emits for the first time or the repository reports
     * a disconnect.
     */
    private val _uiState: MutableStateFlow<BtConnectionControlUiState> =
        MutableStateFlow(
            BtConnectionControlUiState.Connected(
                deviceName = deviceName,
                supportedBtConnectionsData = connectionsData(deviceSubType),
                state = BtConnectionControlState(isLoading = true),
            )
        )

    val uiState: StateFlow<BtConnectionControlUiState>
        get() = _uiState

    /**
     * Stays null until the first connected device arrives. It is the input for feature-open
     * logging, the analytics device id and the choice of quick guide.
     */
    private val eventDeviceType: MutableStateFlow<EventDeviceType?> = MutableStateFlow(null)

    /**
     * Set only in deviceConnected. aggregateErrorFlow reads it, so reading it before the first
     * Connected repository state throws UninitializedPropertyAccessException.
     */
    lateinit var baseDevice: BaseDevice

    /**
     * Keeps the feature-open collector so that later connected emissions do not start a second one
     * while it is active.
     */
    private var screenOpenLogJob: Job? = null

    fun getDeviceId() = deviceId

    /**
     * Each call launches another collector in viewModelScope and does not keep a handle to it, so
     * every collector started this way runs until the scope is cancelled.
     */
    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // flatMapLatest cancels the flows of the previous device whenever the repository emits
            // again. A device that is not connected switches the screen to Disconnected.
            baseDeviceRepository.getBaseDevice(deviceId)
                .flatMapLatest { deviceState ->
                    if (deviceState is DeviceState.Connected) {
                        // Arguments are evaluated left to right, so deviceConnected assigns
                        // baseDevice before aggregateErrorFlow builds its ConnectionStateSource
                        // from it; swapping the two calls would read the lateinit too early.
                        merge(
                            deviceConnected(deviceState.baseDevice),
                            aggregateErrorFlow(deviceId = deviceId),
                        )
                    } else {
                        deviceDisconnected()
                    }
                }
                .collect { uiState ->
                    if (uiState != null) {
                        _uiState.value = uiState
                    }
                }
        }
    }

    /**
     * The side effects here run when flatMapLatest invokes its lambda, which happens once per
     * Connected repository emission and not when the returned flow is collected. New use case
     * instances are created each time.
     */
    private fun deviceConnected(device: BaseDevice): Flow<BtConnectionControlUiState> {
        baseDevice = device
        // Because MutableStateFlow ignores a value equal to its current one, reconnecting the same
        // subtype does not make the collector log the feature opening again.
        eventDeviceType.value = device.subType.toEventDeviceType()
        logFeatureScreenOpen()
        val deviceNameUseCase = DeviceNameUseCase(device.stateHelper.deviceName)

        val btConnectionControlUseCase =
            BtConnectionControlUseCase(
                baseDevice = device,
                appEventManager = appEventManager,
                scope = viewModelScope,
            )

        // combine emits only after both use cases have produced a value, then again on every
        // change of either, passing the latest pair to createConnectedState.
        return combine(
            flow = deviceNameUseCase.invoke(),
            flow2 = btConnectionControlUseCase.invoke(),
            transform = ::createConnectedState,
        )
    }

    private fun deviceDisconnected(): Flow<BtConnectionControlUiState> {
        return flowOf(BtConnectionControlUiState.Disconnected)
    }

    /**
     * Connection state events are turned into error data by the current Connected state; events
     * that arrive while the screen is not Connected, or that aggregateErrorState maps to null, are
     * dropped by mapNotNull. Each remaining item becomes a Connected copy carrying the error, or
     * null.
     */
    private fun aggregateErrorFlow(
        deviceId: String
    ): Flow<BtConnectionControlUiState.Connected?> {
        return merge(
            ConnectionStateSource(baseDevice)
                .observeConnectionState()
                .mapNotNull {
                    (_uiState.value as? BtConnectionControlUiState.Connected)
                        ?.aggregateErrorState(it)
                },
            flow<DeviceErrorData> {
                Timber.e("Observing BT connection errors of $deviceId")
            }
        ).buffer(capacity = 1)
            .map { errorData ->
                errorState(errorData)
            }
    }

    /**
     * Overlays the error on whatever state is current when the item is mapped. For example, error
     * data whose MAC address is in the device list yields a copy with DeviceOperationState for
     * that device and its operation; an unknown address yields null.
     */
    private fun errorState(errorData: DeviceErrorData): BtConnectionControlUiState.Connected? {
        val currentState = uiState.value as? BtConnectionControlUiState.Connected ?: return null

        val device = currentState.findDevice(errorData.macAddress)
        if (device != null) {
            Timber.e("There was a problem: device = $device, operation: ${errorData.operation}")
            return currentState.copy(
                errorState = BtConnectionControlUiState.DeviceOperationState(device, errorData.operation),
            )
        }
        Timber.e("Got error notification, but cannot find device with address ${errorData.macAddress}")
        return null
    }

    /**
     * Builds a fresh Connected state from the latest name and control state. errorState is always
     * reset to null, so any newer emission from either use case replaces an error overlay still on
     * screen.
     */
    private fun createConnectedState(
        deviceName: String,
        state: BtConnectionControlState,
    ): BtConnectionControlUiState {
        val currentState = _uiState.value as? BtConnectionControlUiState.Connected

        // Here current state has more actual version of action state,
        // so we can try to remove action
        val actionState = currentState?.pendingActionState.removeCompletedAction(
            state = state,
        )

        return BtConnectionControlUiState.Connected(
            deviceName = deviceName,
            supportedBtConnectionsData = connectionsData(deviceSubType),
            state = state,
            pendingActionState = actionState,
            errorState = null,
        )
    }

    /**
     * Keeps the pending action when there is none to compare or when the target device is missing
     * from the new list. The action type and the device's required action are matched by enum
     * name: a pending CONNECT against a device whose requiredAction is named CONNECT returns null,
     * while any other name keeps the action.
     */
    private fun BtConnectionControlUiState.Connected.ActionState?.removeCompletedAction(
        state: BtConnectionControlState
    ): BtConnectionControlUiState.Connected.ActionState? {
        if (this == null) return null

        val deviceId = this.macAddress
        val actionType = this.actionType
        val actionTriggeredDevice = state.devices.firstOrNull { device ->
            device.deviceMacAddress == deviceId
        } ?: return this

        val requiredAction =
            actionTriggeredDevice.deviceState.requiredAction

        return if (actionType.name == requiredAction.name) {
            // Device reached a state it should be in
            // so there is no action required
            null
        } else {
            this
        }
    }

    /**
     * The launched collector logs once for every distinct non-null device type that
     * eventDeviceType takes, and it runs until viewModelScope is cancelled.
     */
    private fun logFeatureScreenOpen() {
        if (screenOpenLogJob?.isActive == true) return
        screenOpenLogJob = viewModelScope.launch {
            eventDeviceType.collect {
                if (it != null) {
                    appEventManager.logFeatureOpen(Feature.BT_CONNECTION_CONTROL, it)
                }
            }
        }
    }

    /**
     * Drops Disconnected states, so waiters only ever inspect Connected ones.
     */
    private fun connectedState(
        uiStates: Flow<BtConnectionControlUiState>,
    ): Flow<BtConnectionControlUiState.Connected> {
        return uiStates.transform { uiState ->
            if (uiState is BtConnectionControlUiState.Connected) {
                emit(uiState)
            }
        }
    }

    /**
     * Replaces the state with the transformed copy only while the screen is Connected; otherwise
     * the call does nothing.
     */
    private fun updateConnectedState(
        transform: BtConnectionControlUiState.Connected.() -> BtConnectionControlUiState.Connected
    ) {
        (_uiState.value as? BtConnectionControlUiState.Connected)?.let { state ->
            _uiState.value = transform(state)
        }
    }

    /**
     * Runs the action with the current Connected state as receiver and does nothing while
     * Disconnected.
     */
    private fun withConnectedState(
        action: BtConnectionControlUiState.Connected.() -> Unit
    ) {
        (_uiState.value as? BtConnectionControlUiState.Connected)?.let { state ->
            action(state)
        }
    }

    /**
     * Suspends until a Connected state lists the device with this MAC address in the requested
     * state. Without a timeout around it, the wait lasts as long as the collecting coroutine does.
     */
    private suspend fun waitForDeviceConnectionState(
        deviceId: String,
        state: BtConnectionState,
    ): BtConnectionControlUiState.Connected {
        return connectedState(
            uiStates = _uiState,
        ).first { uiState ->
            uiState.findDevice(deviceId)?.deviceState == state
        }
    }

    /**
     * deviceId is the numeric id passed to onConnect, while macAddress identifies the device in
     * the state lists. The pending action is stored first so that createConnectedState can clear
     * it once the control state reports the device.
     */
    fun connectBtDevice(deviceId: Int, macAddress: String) {
        updateConnectedState {
            copy(
                pendingActionState = BtConnectionControlUiState.Connected.ActionState(
                    macAddress = macAddress,
                    actionType = BtConnectionControlUiState.Connected.ActionType.CONNECT,
                )
            )
        }
        withConnectedState {
            viewModelScope.launch {

                // The waiter is launched before onConnect is triggered below. Because _uiState is
                // a StateFlow, first() also checks the current value, so a device that is already
                // CONNECTED returns at once. The wait ends on success, after TIMEOUT, or when
                // viewModelScope is cancelled; after TIMEOUT nothing is tracked.
                val state = withTimeoutOrNull(TIMEOUT) {
                    waitForDeviceConnectionState(
                        deviceId = macAddress,
                        state = BtConnectionState.CONNECTED,
                    )
                } ?: return@launch

                // If the matched state no longer lists the device, no analytics are sent.
                state.findDevice(macAddress)?.let { device ->

                    if (BuildConfig.IS_REMEMBER_BT_DEVICE_ENABLED) {
                        appEventManager.trackUserBluetoothPairingComplete(
                            deviceId = eventDeviceType.value?.name ?: BuildConfig.BUILD_TYPE,
                            numberOfBluetoothConnections = state.state.pairedDevicesCount,
                        )
                        appEventManager.trackActiveBluetoothSources(
                            connectedSourcesCount = state.state.pairedDevicesCount,
                            connectedSources = if (state.state.pairedDevicesCount == 1) "1 " else "2 ",
                            latestSourceName = device.let {
                                "${it.deviceName}-${it.deviceId}"
                            },
                            deviceId = eventDeviceType.value?.name ?: BuildConfig.BUILD_TYPE,
                        )
                    } else {
                        appEventManager.trackUserBluetoothPairingComplete(
                            deviceId = eventDeviceType.value?.name ?: BuildConfig.BUILD_TYPE,
                            numberOfBluetoothConnections = state.state.numberOfConnectedDevices,
                        )
                        appEventManager.trackActiveBluetoothSources(
                            connectedSourcesCount = state.state.numberOfConnectedDevices,
                            connectedSources = if (state.state.numberOfConnectedDevices == 1) "1 " else "2 ",
                            latestSourceName = device.let {
                                "${it.deviceName}-${it.deviceId}"
                            },
                            deviceId = eventDeviceType.value?.name ?: BuildConfig.BUILD_TYPE,
                        )
                    }

                }
            }

            Timber.d("Connect BT device $macAddress with id: $deviceId")
            // Runs straight after the launch, with the waiter already started. Here state is the
            // receiver's BtConnectionControlState, not a flow.
            state.onConnect(deviceId)
        }
    }

    /**
     * Clears both the error overlay and the control state's error flag, so the same error is not
     * shown again. It does nothing while Disconnected.
     */
    fun onErrorShown() = updateConnectedState {
        copy(
            errorState = null,
            state = state.copy(isInErrorState = false)
        )
    }

    /**
     * Entries are lowercased and trimmed so they can be compared with the lowercased enum name in
     * getNavDirections.
     */
    private val excludedDeviceTypes = "".split(",")
        .map { deviceName -> deviceName.lowercase().trim() }

    /**
     * Returns null for an excluded type, an unlisted type, or when no device type is known yet.
     * Each listed product reads the image and text id from the arguments of its first quick guide
     * page. The !! throws if a bundle has no EXTRA_IMAGE parcelable, and getInt yields 0 for a
     * missing text id.
     */
    fun getNavDirections(): NavDirections? {
        if (eventDeviceType.value?.name?.lowercase()
                ?.let { excludedDeviceTypes.contains(it) } == true
        ) {
            return null
        }
        return when (eventDeviceType.value) {
            EventDeviceType.PLANT -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_plant_fragment,
                    QuickGuidePlantFragment.stepOneArgs
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuidePlantFragment.stepOneArgs.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.AMY_M -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_amy_m_fragment,
                    QuickGuideAmyMFragment.pageOneArgs
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuideAmyMFragment.pageOneArgs.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.AMY_S -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_amy_s_fragment,
                    QuickGuideAmySFragment.getFirstStepArgs()
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuideAmySFragment.getFirstStepArgs().getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.WATTS -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_watts_fragment,
                    QuickGuideWattsFragment.featureOneArgs
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuideWattsFragment.featureOneArgs.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.ROBYN -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_robyn_fragment,
                    QuickGuideRobynFragment.feature1Args
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuideRobynFragment.feature1Args.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.TURNER -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_turner_fragment,
                    QuickGuideTurnerFragment.stepOneArgs
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuideTurnerFragment.stepOneArgs.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.WATERS -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.quick_guide_waters_fragment,
                    QuickGuideWatersFragment.featureOneArgs
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    QuickGuideWatersFragment.featureOneArgs.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.NICKS_S -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.nicks_s_features_fragment,
                    NicksSFeatureBundles.feature1Args
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    NicksSFeatureBundles.feature1Args.getInt("EXTRA_TEXT_ID"),
                )
            }

            EventDeviceType.NICKS_M -> {
                BtNavDirections.connectedDevicesToQuickGuideDirections(
                    R.id.nicks_m_features_fragment,
                    NicksMFeatureBundles.feature1Args
                        .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                    NicksMFeatureBundles.feature1Args.getInt("EXTRA_TEXT_ID"),
                )
            }

            else -> {
                // A null eventDeviceType also reaches this branch, because no earlier case matches
                // null.
                Timber.e("Please provide directions to pairing in QG for ${eventDeviceType.value}")
                null
            }
        }
    }

    companion object {
        /**
         * Limits how long connectBtDevice waits for the CONNECTED state before it gives up on
         * tracking.
         */
        private val TIMEOUT = 10.seconds

        /**
         * The default null, like any subtype without a branch, falls to error and throws. TURNER,
         * WATERS, AMY_M and AMY_S remember 8 devices; ROBYN, PLANT, WATTS, NICKS_M and NICKS_S
         * remember 10. Every listed subtype allows 2 simultaneous connections.
         */
        fun connectionsData(type: DeviceSubType? = null): BtConnectionsData {
            return when (type) {
                DeviceSubType.TURNER -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 8,
                )

                DeviceSubType.ROBYN -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 10,
                )

                DeviceSubType.PLANT -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 10,
                )

                DeviceSubType.WATTS -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 10,
                )

                DeviceSubType.NICKS_M -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 10,
                )

                DeviceSubType.NICKS_S -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 10,
                )

                DeviceSubType.WATERS -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 8,
                )

                DeviceSubType.AMY_M -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 8,
                )

                DeviceSubType.AMY_S -> BtConnectionsData(
                    btConnectionsNumber = 2,
                    rememberedDevicesNumber = 8,
                )

                else -> error("No data for device type: $type")
            }
        }

        /**
         * Exposes the same private TIMEOUT so other callers use the value that connectBtDevice
         * uses.
         */
        fun timeout() = TIMEOUT

        /**
         * btConnectionsNumber is the simultaneous connection limit and rememberedDevicesNumber is
         * the remembered-device limit for a subtype; both come only from connectionsData.
         */
        data class BtConnectionsData(
            val btConnectionsNumber: Int,
            val rememberedDevicesNumber: Int,
        )
    }

}
