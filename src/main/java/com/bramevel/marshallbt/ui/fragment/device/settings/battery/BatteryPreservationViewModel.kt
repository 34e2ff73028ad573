/*
 * Drives the battery preservation settings screen for one device, whose id comes from the screen's
 * saved-state arguments. Body waits for the device manager to report ready, looks the device up,
 * and then listens to its connection state. On each CONNECTED event it fills the limit, text,
 * description and visibility LiveData, then picks simple-mode or eco-charging handling from a
 * feature flag. In either mode it subscribes to the matching status stream before requesting the
 * current value. A missing device or a DISCONNECTED event sends the view to HOME_SCREEN, and every
 * subscription lives in one CompositeDisposable that is released in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig
import com.bramevel.marshallbt.utils.batterypreservation.PreservationType
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

interface BatteryPreservationViewModel {

    /**
     * Receives the position the user picked; Body turns it into a BatteryPreservationType through
     * fromLevel and ignores positions for which that returns null.
     */
    interface TypeSelectionListener {
        fun onTypeSelected(position: Int)
    }

    /**
     * Read-only view of the screen state; Body overrides each property with a MutableLiveData so
     * only the view model can write values.
     */
    interface BatteryPreservationUiState2 {
        val preservationSettings: LiveData<EcoChargingData?>
        val mode: LiveData<BatteryPreservationMode?>
        val viewType: LiveData<ViewFlowController.ViewType>
        val batteryLimit: LiveData<Int>
        val descriptionRes: LiveData<Int>
        val titleOne: LiveData<String>
        val subtitleOne: LiveData<String>
        val titleTwo: LiveData<String>
        val subtitleTwo: LiveData<String>
        val titleThree: LiveData<String>
        val subtitleThree: LiveData<String>
        val consumptionVisible: LiveData<Boolean>
    }

    /**
     * Body implements both the listener and the state interface itself, so the screen talks to a
     * single object through two narrower types.
     */
    @HiltViewModel
    class Body @Inject constructor(
        savedStateHandle: SavedStateHandle,
        val app: Application,
        val config: BatteryPreservationConfig,
        private val appEventManager: ApplicationEventManager,
        private val deviceManager: DeviceManager
    ) : ViewModel(), TypeSelectionListener, BatteryPreservationUiState2 {

        /**
         * Both fields are just this, typed as the narrower interfaces.
         */
        val listener: TypeSelectionListener = this
        val uiState: BatteryPreservationUiState2 = this
        /**
         * Stays null until the device manager reports ready and the id is found; because every
         * device call uses safe calls, anything that runs before then does nothing.
         */
        var device: BaseDevice? = null
        /**
         * Set again on every CONNECTED event, and decides both which status stream is observed and
         * which branch onTypeSelected takes.
         */
        private var simpleMode: Boolean = false
        /**
         * Shared by subscribeDevice, observeConnection, observeBatteryMode and
         * observePreservation, so a single dispose call ends all of them.
         */
        private val disposables = CompositeDisposable()

        /**
         * Only the eco-charging path fills this field, and only the simple path fills mode; the
         * other one stays unset.
         */
        override val preservationSettings: MutableLiveData<EcoChargingData?> = MutableLiveData()
        override val mode: MutableLiveData<BatteryPreservationMode?> = MutableLiveData()
        override val viewType: MutableLiveData<ViewFlowController.ViewType> = MutableLiveData()
        override val batteryLimit: MutableLiveData<Int> = MutableLiveData()
        override val descriptionRes: MutableLiveData<Int> = MutableLiveData()
        override val titleOne: MutableLiveData<String> = MutableLiveData()
        override val subtitleOne: MutableLiveData<String> = MutableLiveData()
        override val titleTwo: MutableLiveData<String> = MutableLiveData()
        override val subtitleTwo: MutableLiveData<String> = MutableLiveData()
        override val titleThree: MutableLiveData<String> = MutableLiveData()
        override val subtitleThree: MutableLiveData<String> = MutableLiveData()
        override val consumptionVisible: MutableLiveData<Boolean> = MutableLiveData()

        init {
            // Reads the navigation arguments that were stored in the saved state so the device id
            // is available.
            val args = BatteryPreservationFragmentArgs.fromSavedStateHandle(savedStateHandle)
            initDevice(args.deviceId)
        }

        /**
         * Subscribes before sending the request, so the device's reply reaches a live subscriber;
         * distinctUntilChanged stops a repeated identical mode from being pushed to the LiveData
         * again.
         */
        private fun observeBatteryMode() {
            device?.stateController?.status?.observeBatteryPreservation()
                ?.distinctUntilChanged()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let { disposables.add(it.subscribe { newMode -> mode.value = newMode }) }
            device?.stateController?.commands?.requestBatteryPreservation()
        }

        private fun observeConnection() {
            device?.stateController?.status?.observeConnectionState()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let {
                    disposables.add(
                        it.subscribe { connectionState ->
                            when (connectionState) {
                                // updateBatteryLimit must run before updateTexts, because
                                // updateTexts formats subtitleOne with batteryLimit.value; in the
                                // other order the first connection would format with null.
                                BaseDevice.ConnectionState.CONNECTED -> {
                                    updateBatteryLimit()
                                    updateTexts()
                                    updateDescription()
                                    updateConsumptionVisibility()
                                    // Falls back to false when the device or its state controller
                                    // is missing, which selects the eco-charging path.
                                    simpleMode =
                                        device?.stateController?.isFeatureSupported(Feature.BATTERY_PRESERVATION_SIMPLE)
                                            ?: false
                                    if (simpleMode) {
                                        observeBatteryMode()
                                    } else {
                                        observePreservation()
                                    }
                                }
                                // A disconnect sends the user back to the home screen, and every
                                // other connection state is ignored.
                                BaseDevice.ConnectionState.DISCONNECTED -> {
                                    viewType.value = ViewFlowController.ViewType.HOME_SCREEN
                                }
                                else -> {}
                            }
                        }
                    )
                }
        }

        private fun initDevice(deviceId: String) {
            subscribeDevice(deviceId)
        }

        private fun updateConsumptionVisibility() {
            // Reported as hidden when the device or its state controller is null.
            val hasFeature = device?.stateController?.isFeatureSupported(Feature.BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION) ?: false
            consumptionVisible.value = hasFeature
        }

        // Waits until the device manager is ready, then looks up the device by its id.
        private fun subscribeDevice(deviceId: String) {
            // filter drops false readiness values; each true emission looks the device up again
            // and then observes its connection.
            deviceManager.readyObservable
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    device = deviceManager.findDevice(deviceId)
                    if (device != null) {
                        observeConnection()
                    } else {
                        // An id the manager does not know sends the user back to the home screen.
                        viewType.value = ViewFlowController.ViewType.HOME_SCREEN
                    }
                }.let { disposables.add(it) }
        }

        /**
         * Picks the purpose message from the device subtype: MOON and GAHAN get message two, and
         * the other listed subtypes get message one. Any other subtype, including a null device,
         * throws IllegalArgumentException.
         */
        private fun updateDescription() {
            descriptionRes.value = when (device?.subType) {
                DeviceSubType.MOON,
                DeviceSubType.GAHAN,
                -> {
                    R.string.battery_preservation_purpose_two_message
                }
                DeviceSubType.PLANT,
                DeviceSubType.WATTS,
                DeviceSubType.NINA,
                DeviceSubType.WATERS,
                DeviceSubType.ROBYN,
                DeviceSubType.TURNER,
                DeviceSubType.AMY_M,
                DeviceSubType.AMY_S,
                -> {
                    R.string.battery_preservation_purpose_one_message
                }
                else -> throw IllegalArgumentException("Battery Preservation is not supported for: ${device?.subType}")
            }
        }

        /**
         * Sets the charge limit from the subtype, for example PLANT gives 90 and TURNER gives 95;
         * any subtype not listed throws IllegalArgumentException.
         */
        private fun updateBatteryLimit() {
            batteryLimit.value = when (device?.subType) {
                DeviceSubType.MOON,
                DeviceSubType.GAHAN,
                DeviceSubType.PLANT,
                DeviceSubType.WATTS,
                DeviceSubType.NINA,
                DeviceSubType.WATERS,
                DeviceSubType.ROBYN,
                -> {
                    90
                }
                DeviceSubType.TURNER,
                DeviceSubType.AMY_M,
                DeviceSubType.AMY_S,
                -> {
                    95
                }
                else -> throw IllegalArgumentException("Battery Preservation is not supported for: ${device?.subType}")
            }
        }

        /**
         * Both groups show the same three description pairs. The second group swaps slots two and
         * three, so NINA shows description_three second while MOON shows description_two second.
         * Any subtype not listed throws IllegalArgumentException.
         */
        private fun updateTexts() {
            when (device?.subType) {
                DeviceSubType.MOON,
                DeviceSubType.GAHAN,
                DeviceSubType.PLANT,
                DeviceSubType.WATTS,
                DeviceSubType.WATERS,
                -> {
                    titleOne.value = ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_one)
                    // The format argument is the limit set by updateBatteryLimit just before this,
                    // so for a WATTS device the value is 90.
                    subtitleOne.value =
                        ViewTranslationBridge.translateViewFormatted(app.resources, R.string.battery_preservation_description_list_one, batteryLimit.value)
                    titleTwo.value = ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_two)
                    subtitleTwo.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_list_two)
                    titleThree.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_three)
                    subtitleThree.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_list_three)
                }
                DeviceSubType.NINA,
                DeviceSubType.ROBYN,
                DeviceSubType.TURNER,
                DeviceSubType.AMY_M,
                DeviceSubType.AMY_S,
                -> {
                    titleOne.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_one)
                    subtitleOne.value =
                        ViewTranslationBridge.translateViewFormatted(app.resources, R.string.battery_preservation_description_list_one, batteryLimit.value)
                    titleTwo.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_three)
                    subtitleTwo.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_list_three)
                    titleThree.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_two)
                    subtitleThree.value =
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.battery_preservation_description_list_two)
                }
                else -> throw IllegalArgumentException("Battery Preservation is not supported for: ${device?.subType}")
            }
        }

        /**
         * Sends the new mode and then asks for it back. The mode LiveData is updated only when the
         * status stream in observeBatteryMode reports the value, not at this point.
         */
        private fun applyMode(mode: BatteryPreservationMode) {
            device?.stateController?.commands?.setBatteryPreservationMode(mode)
            device?.stateController?.commands?.requestBatteryPreservation()
        }

        /**
         * Same write-then-request pattern as applyMode; preservationSettings changes only when
         * observePreservation receives the device's answer.
         */
        private fun applySettings(ecoChargingData: EcoChargingData) {
            device?.stateController?.commands?.setEcoCharging(ecoChargingData)
            device?.stateController?.commands?.requestEcoCharging()
        }

        /**
         * Eco-charging counterpart of observeBatteryMode: it subscribes first and then requests,
         * and repeated equal values are skipped.
         */
        private fun observePreservation() {
            device?.stateController?.status?.observeEcoCharging()
                ?.distinctUntilChanged()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.let { disposables.add(it.subscribe { it -> preservationSettings.value = it }) }
            device?.stateController?.commands?.requestEcoCharging()
        }

        /**
         * Looks up the type map configured for the current subtype; the result is null when there
         * is no device or the subtype has no entry.
         */
        val preservationTypeMap: Map<BatteryPreservationType, PreservationType>?
            get() = config.preservationTypes[device?.subType]

        /**
         * In simple mode a selection is ignored until the device has reported a mode at least
         * once. Nothing is sent or logged when fromLevel returns null for the position.
         */
        override fun onTypeSelected(position: Int) {
            if (simpleMode) {
                if (mode.value == null) return
                BatteryPreservationType.fromLevel(position)?.let { preservationType ->
                    applyMode(BatteryPreservationMode.fromBatteryPreservationType(preservationType))
                    appEventManager.logBatteryPreservation(preservationType, device)
                }
            } else {
                // Needs the settings the device last reported; the same object held in the
                // LiveData is passed to applyPreservation with the subtype's type map and then
                // sent.
                val preservationData = preservationSettings.value ?: return
                BatteryPreservationType.fromLevel(position)?.let { preservationType ->
                    preservationData.applyPreservation(preservationType,
                        config.preservationTypes[device?.subType])
                    applySettings(preservationData)
                    appEventManager.logBatteryPreservation(preservationType, device)
                }
            }
        }

        /**
         * The super call comes first, then every Rx subscription made by this view model is ended.
         */
        override fun onCleared() {
            super.onCleared()
            disposeSubscriptions()
        }

        /**
         * Once disposed, a CompositeDisposable also disposes anything added later right away, so
         * no subscription made after this point stays active.
         */
        private fun disposeSubscriptions() {
            disposables.dispose()
        }
    }
}
