/*
 * Drives an equalizer settings screen for a connected device with up to three EQ tabs. It exposes
 * LiveData state to the view and takes user actions through a listener interface, and Body
 * implements both. When the base view model reports a connection, Body subscribes to the device's
 * extended EQ stream and builds the tab and preset lists from it. Where a CUSTOM preset exists, it
 * first reads the custom band values, either over the Lorvevel link or from the device state
 * controller. User edits flow the other way: the active tab switches to CUSTOM, and the values are
 * written to the device, to DeviceManager and to a per-tab cache.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelEQData
import com.bramevel.bleprotocol.ota.lorvevel.connection.CustomEQType
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.bramevel.marshallbt.manager.eq.LorvevelEqManager
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData as EqExtendedData
import com.bramevel.marshallbt.model.devicesettings.EqPreset
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Splits the screen contract into a read side (EqTabState) and a write side (EqTabListener), so a
 * view can be handed only the half it needs.
 */
interface EQTabViewModel {

    /**
     * Read-only view state. Per-tab values are looked up by EQTabType, and each lookup returns one
     * of three fixed LiveData fields in Body.
     */
    interface EqTabState {

        /**
         * Exposes the list of TabState
         */
        val tabs: LiveData<List<TabState>>

        /**
         * Exposes the active Tab
         */
        val activeTab: LiveData<EQTabType>

        /**
         * Presets the device reports as supported, in device order; the per-tab preset indexes
         * point into this list.
         */
        val presetList: LiveData<List<EqPresetType>>

        fun isDynamicAudioSupported(): LiveData<Boolean>

        fun getPresetIndex(tabType: EQTabType): LiveData<Int>

        fun getLoudnessData(): LiveData<DynamicAudioData>

        fun isAdaptiveAudioEnabled(): LiveData<Boolean>

        fun getViewFlow(): LiveData<ViewFlowController.ViewType>

        fun isCurrentPresetReadOnly(): LiveData<Boolean>

        fun isMultiPresetTabs(): LiveData<Boolean>

        fun hasCustomPreset(): LiveData<Boolean>

        /**
         * Unlike the other members this is a plain Boolean, so it is evaluated on each call rather
         * than observed.
         */
        fun isEqStepChangeSupported(): Boolean

        fun ready(): LiveData<Boolean>

        fun presetsReadOnly(): LiveData<Boolean>

        fun getEqData(tabType: EQTabType): LiveData<EQData>

        fun isAuxSourceActive(): LiveData<Boolean>
    }

    /**
     * User actions coming from the view. Body turns each one into device commands and updates its
     * own LiveData.
     */
    interface EqTabListener {
        /**
         * Triggered when:
         * the user changes Eq tab
         *
         * @param tabType the new tab type
         */
        fun onEqTabChanged(tabType: EQTabType)

        /**
         * Triggered when
         * an Eq Preset is chosen
         *
         * @param presetId selected preset ID
         * @param tabType the tab type
         * @param fromUser preset change triggered by user
         */
        fun onPresetChosen(presetId: Int, tabType: EQTabType, fromUser: Boolean)

        /**
         * Triggered when
         * the user tries to change the EQ data
         *
         * @param data new EQ data
         */
        fun onEqDataChanged(data: EQData)

        /**
         * Triggered when
         * the user changes adaptive loudness settings
         *
         * @param newValue adaptive loudness setting
         */
        fun onLoudnessChanged(newValue: Boolean)

        /**
         * Triggered when
         * the user changes adaptive audio settings
         *
         * @param newValue adaptive audio settings
         */
        fun onAdaptiveAudioChanged(newValue: Boolean)

        /**
         * Reset Eq data to default values
         */
        fun resetEq()
    }

    /**
     * Keeps one set of LiveData per tab (M1, M2, M3), written only on the main thread through
     * setValue, apart from multiPresetTabs and viewFlow, which use postValue. No state is set up
     * until onConnected runs initObservers.
     */
    class Body constructor(app: Application, deviceId: String) :
            BaseDeviceViewModel(app, deviceId), EqTabListener, EqTabState {

        companion object {
            /**
             * Delay before handleNewEqData copies freshly read custom values into the tabs' EQ
             * data cache.
             */
            private const val CALLBACK_DELAY_MS = 200L
        }

        /**
         * Stores custom equalizer values per device and returns stored presets by index; used both
         * as a write target and as a comparison base in handleNewEqData.
         */
        private val eqRepository = DeviceManager(app)
        /**
         * Owns the Lorvevel link: connection state, custom EQ reads and writes. It is disconnected
         * in onCleared.
         */
        private val lorvevelEqManager = LorvevelEqManager(app)

        /**
         * Runs the delayed cache write from handleNewEqData. onEqTabChanged clears all its pending
         * work when leaving M1.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        // Interface property have to be public
        // but it's not possible to modify them from Activity
        override val tabs = MutableLiveData<List<TabState>>()

        /**
         * Replaced only by applyEqPresetList, and only when the device's supported list differs
         * from the current one.
         */
        override val presetList = MutableLiveData<List<EqPresetType>>()

        /**
         * True when non-custom presets must not be edited; computed in applyEqPresetList and read
         * by isPresetReadOnly.
         */
        private val readOnly = MutableLiveData<Boolean>()

        /**
         * The selected preset for each tab. It is set on every preset choice, while the matching
         * index field below is set only for user choices or custom switches, so the two can
         * differ.
         */
        private val m1SelectedPreset = MutableLiveData<EqPresetType>()
        private val m2SelectedPreset = MutableLiveData<EqPresetType>()
        private val m3SelectedPreset = MutableLiveData<EqPresetType>()

        /**
         * Positions into presetList, not enum ordinals; isCurrentPresetReadOnly looks up the
         * preset through these.
         */
        private val m1PresetIndex = MutableLiveData<Int>()
        private val m2PresetIndex = MutableLiveData<Int>()
        private val m3PresetIndex = MutableLiveData<Int>()

        override val activeTab = MutableLiveData<EQTabType>()

        /**
         * Cached band values per tab, filled from the repository on preset choice and from custom
         * edits or reads.
         */
        private val m1EqData = MutableLiveData<EQData>()
        private val m2EqData = MutableLiveData<EQData>()
        private val m3EqData = MutableLiveData<EQData>()

        /**
         * Written only by updateReadyState.
         */
        private val ready = MutableLiveData<Boolean>()
        private val multiPresetTabs = MutableLiveData<Boolean>()
        private val auxSourceActive = MutableLiveData<Boolean>()
        private val viewFlow = MutableLiveData<ViewFlowController.ViewType>()

        // Dynamic audio properties
        private val adaptiveAudioEnabled = MutableLiveData<Boolean>()
        private val dynamicAudioSupported = MutableLiveData<Boolean>()
        private val loudnessData = MutableLiveData<DynamicAudioData>()

        /**
         * Passed to applyCustomEqData on devices with HAS_USB_C_CABLE; it is fed by the AUX source
         * availability stream in initObservers and stays false until that stream emits.
         */
        private var usbCableAttached: Boolean = false
        private var lorvevelConnected: Boolean = false
        /**
         * Set once applyEqPresets has run; it is never reset to false.
         */
        private var presetsLoaded: Boolean = false
        /**
         * Holds a custom EQ read requested before the Lorvevel link was up.
         */
        private var pendingEqRead: PostponedCustomEQRead? = null

        init {
            // Sets up the device from deviceId in the base class; observers are attached later in
            // onConnected.
            initDevice(deviceId)
        }

        /**
         * Records preset as the selection of the tab at position index, ignoring presets missing
         * from presetList. Example: with presetList [A, B, CUSTOM], preset CUSTOM and index 1, M2
         * gets CUSTOM and index 2. Index 3 or more only logs an error.
         */
        private fun applyPresetToTab(presetList: List<EqPresetType>, preset: EqPresetType, index: Int) {
            if (presetList.contains(preset)) {
                when (index) {
                    0 -> {
                        m1SelectedPreset.value = preset
                        m1PresetIndex.value = presetList.indexOf(preset)
                    }
                    1 -> {
                        m2SelectedPreset.value = preset
                        m2PresetIndex.value = presetList.indexOf(preset)
                    }
                    2 -> {
                        m3SelectedPreset.value = preset
                        m3PresetIndex.value = presetList.indexOf(preset)
                    }
                    else -> {
                        Timber.e("Outside of supported range")
                    }
                }
            }
        }

        /**
         * The tab position comes from the preset's place in eqExtendedData.presets, and each entry
         * is applied only while the active tab equals the data's tabType. If presetList is still
         * null, nothing is applied, but presetsLoaded is still set and ready recomputed.
         */
        private fun applyEqPresets(eqExtendedData: EqExtendedData) {
            presetList.value?.let { presets ->
                eqExtendedData.presets.forEachIndexed { index, preset ->
                    if (activeTab.value == eqExtendedData.tabType) {
                        applyPresetToTab(presets, preset, index)
                    }
                }
            }

            presetsLoaded = true
            updateReadyState()
        }

        /**
         * Writes newEqData into every tab whose selection is CUSTOM, not only the active tab. Tabs
         * on other presets keep their cached data.
         */
        private fun storeCustomValues(newEqData: EQData) {
            Timber.d("setCustomValuesIfNeeded")

            val customPreset = EqPresetType.CUSTOM
            if (m1SelectedPreset.value == customPreset) {
                m1EqData.value = newEqData
            }
            if (m2SelectedPreset.value == customPreset) {
                m2EqData.value = newEqData
            }
            if (m3SelectedPreset.value == customPreset) {
                m3EqData.value = newEqData
            }
        }

        /**
         * A null preset, such as a repository miss, leaves the cached data untouched.
         */
        private fun storeTabEqData(tabType: EQTabType, preset: EqPreset?) {
            preset ?: return

            when (tabType) {
                EQTabType.M1 -> {
                    m1EqData.value = preset.eqData
                }
                EQTabType.M2 -> {
                    m2EqData.value = preset.eqData
                }
                EQTabType.M3 -> {
                    m3EqData.value = preset.eqData
                }
                else -> {}
            }
        }

        /**
         * Updates local state first, then tells the device the tab's preset is CUSTOM. The index
         * stays null if presetList is null, and becomes -1 if CUSTOM is missing from it.
         */
        private fun switchM1ToCustomPreset() {
            Timber.d("switchM1ToCustomPreset")

            val customPreset = EqPresetType.CUSTOM
            m1SelectedPreset.value = customPreset
            presetList.value?.let { m1PresetIndex.value = it.indexOf(customPreset) }

            device?.stateController?.commands?.setEqTabPreset(EQTabType.M1, customPreset)
        }

        private fun switchM2ToCustomPreset() {
            Timber.d("switchM2ToCustomPreset")

            val customPreset = EqPresetType.CUSTOM
            m2SelectedPreset.value = customPreset
            presetList.value?.let { m2PresetIndex.value = it.indexOf(customPreset) }

            device?.stateController?.commands?.setEqTabPreset(EQTabType.M2, customPreset)
        }

        private fun switchM3ToCustomPreset() {
            Timber.d("switchM3ToCustomPreset")

            val customPreset = EqPresetType.CUSTOM
            m3SelectedPreset.value = customPreset
            presetList.value?.let { m3PresetIndex.value = it.indexOf(customPreset) }

            device?.stateController?.commands?.setEqTabPreset(EQTabType.M3, customPreset)
        }

        /**
         * Changes current EQ preset to 'Custom'.
         */
        private fun switchToCustomPreset() {
            // Acts only on the active tab, and only if its index was never set or its preset is
            // not already CUSTOM. Example: M2 active and on a non-custom preset leads to
            // switchM2ToCustomPreset; M2 already CUSTOM with an index set sends nothing.
            Timber.d("switchToCustomPreset")

            when {
                activeTab.value == EQTabType.M1 && (m1PresetIndex.value == null || m1SelectedPreset.value != EqPresetType.CUSTOM
                        ) -> {
                    switchM1ToCustomPreset()
                }
                activeTab.value == EQTabType.M2 && (m2PresetIndex.value == null || m2SelectedPreset.value != EqPresetType.CUSTOM
                        ) -> {
                    switchM2ToCustomPreset()
                }
                activeTab.value == EQTabType.M3 && (m3PresetIndex.value == null || m3SelectedPreset.value != EqPresetType.CUSTOM
                        ) -> {
                    switchM3ToCustomPreset()
                }
            }
        }

        /**
         * ready is true only when presets have been applied and the Lorvevel link is up. For devices
         * without Lorvevel custom EQ, initObservers sets lorvevelConnected to true up front, so only
         * presets matter for them.
         */
        private fun updateReadyState() {
            ready.value = presetsLoaded && lorvevelConnected
        }

        /**
         * False when there is no device.
         */
        private fun isLorvevelEqSupported(): Boolean {
            return device?.stateController?.isFeatureSupported(Feature.CUSTOM_LORVEVEL_EQ) ?: false
        }

        private fun disconnectLorvevelEq() {
            lorvevelEqManager.disconnect()
        }

        /**
         * Returns null for any other subtype, which means no Lorvevel write in onEqDataChanged and
         * a null type passed to connect.
         */
        private fun toCustomEqType(device: BaseDevice): CustomEQType? {
            return when (device.subType) {
                DeviceSubType.SAMMY -> CustomEQType.SAMMY
                DeviceSubType.GAHAN -> CustomEQType.GAHAN
                DeviceSubType.MOON -> CustomEQType.MOON
                DeviceSubType.PLANT -> CustomEQType.PLANT
                DeviceSubType.WATTS -> CustomEQType.WATTS
                DeviceSubType.ROBYN -> CustomEQType.ROBYN
                else -> null
            }
        }

        override fun onEqDataChanged(data: EQData) {
            Timber.d("EQData $data")

            // Runs before the write, so the tab selection is already CUSTOM when storeCustomValues
            // at the end caches the data for it.
            switchToCustomPreset()

            device?.let {
                if (isLorvevelEqSupported()) {
                    // Device subtypes without a CustomEQType skip the Lorvevel write. The repository
                    // is still updated.
                    val lorvevelEqData = toCustomEqType(it)?.let { eqType ->
                        LorvevelEQData(
                                data.bass,
                                data.low,
                                data.mid,
                                data.upper,
                                data.high,
                                eqType
                        )
                    }

                    lorvevelEqData?.let { eqData ->
                        if (it.stateController.isFeatureSupported(Feature.HAS_USB_C_CABLE)) {
                            lorvevelEqManager.applyCustomEqData(eqData, usbCableAttached)
                        } else {
                            lorvevelEqManager.setCustomEqData(eqData)
                        }
                    }
                } else {
                    // Other devices use generic device setCustomEQ command
                    it.stateController.commands.setEqPreset(data)
                }

                // Runs whichever write path was taken, including when the Lorvevel write was
                // skipped.
                eqRepository.setCustomEqualizer(it, data)
            }

            // Cache custom eq data
            storeCustomValues(data)
        }

        override fun onPresetChosen(presetId: Int, tabType: EQTabType, fromUser: Boolean) {
            // presetId is a position in presetList; a null list ends the call with nothing
            // changed.
            val presetType = presetList.value?.get(presetId) ?: return
            Timber.d("preset ${presetType.name} chosen on tab ${tabType.name} from user $fromUser")

            when (tabType) {
                EQTabType.M1 -> {
                    m1SelectedPreset.value = presetType
                    if (fromUser) {
                        m1PresetIndex.value = presetId
                    }
                }
                EQTabType.M2 -> {
                    m2SelectedPreset.value = presetType
                    if (fromUser) {
                        m2PresetIndex.value = presetId
                    }
                }
                EQTabType.M3 -> {
                    m3SelectedPreset.value = presetType
                    if (fromUser) {
                        m3PresetIndex.value = presetId
                    }
                }
                else -> {
                }
            }

            // Only user choices reach the device and analytics, which keeps device-originated
            // updates from being echoed back.
            if (fromUser) {
                device?.stateController?.commands?.setEqTabPreset(tabType, presetType)
                aemManager.logEqPreset(presetType, device)
            }

            // Keep eqData up to date, so it can be used as a cache
            device?.let {
                // The repository is queried by the enum ordinal of the preset, not by presetId.
                // These coincide only when presetList follows the enum order.
                val eqPreset = eqRepository.getEqualizerPreset(it, presetType.ordinal)
                storeTabEqData(tabType, eqPreset)
            }
        }

        override fun onAdaptiveAudioChanged(newValue: Boolean) {
            // Only updates local state; no device command is sent here.
            adaptiveAudioEnabled.value = newValue
        }

        override fun getPresetIndex(tabType: EQTabType): LiveData<Int> {
            // The when has no else branch, so EQTabType must have exactly these three entries for
            // it to compile.
            return when (tabType) {
                EQTabType.M1 -> m1PresetIndex
                EQTabType.M2 -> m2PresetIndex
                EQTabType.M3 -> m3PresetIndex
            }
        }

        override fun onCleared() {
            // The Lorvevel link is closed before the base class clears its state.
            disconnectLorvevelEq()

            super.onCleared()
        }

        override fun getEqData(tabType: EQTabType): LiveData<EQData> {
            return when (tabType) {
                EQTabType.M1 -> m1EqData
                EQTabType.M2 -> m2EqData
                EQTabType.M3 -> m3EqData
            }
        }

        override fun onEqTabChanged(tabType: EQTabType) {
            Timber.d("onEqTabChanged: ${activeTab.value} -> $tabType")

            // The device command is sent before local state changes, so activeTab observers see
            // the new tab after the request went out.
            device?.stateController?.commands?.setEqTab(tabType)

            activeTab.value = tabType

            // Switching to M2 or M3 drops every pending main-handler task, including a delayed
            // cache write queued by handleNewEqData.
            if (tabType != EQTabType.M1) {
                mainHandler.removeCallbacksAndMessages(null)
            }
            aemManager.logEqSlot(tabType, device)
        }

        override fun onLoudnessChanged(newValue: Boolean) {
            // Compares against the held DynamicAudioData, changes that object's flag in place and
            // sends the same object to the device. Nothing happens if the value is unchanged.
            if (loudnessData.value?.adaptiveLoudnessEnabled != newValue) {
                loudnessData.value?.adaptiveLoudnessEnabled = newValue

                device?.stateController?.commands?.setDynamicAudio(loudnessData.value)

                aemManager.logAdaptiveLoudness(newValue, device)
            }
        }

        override fun resetEq() {
            // Asks the device for its EQ step rather than setting values locally; the reply
            // arrives through the device status streams.
            device?.stateController?.commands?.requestEqStep()
        }

        /**
         * Called from onConnected. Each subscription is added to disposables, and the device
         * requests follow their matching subscriptions.
         */
        private fun initObservers() {
            Timber.d("initObserver")

            if (isLorvevelEqSupported()) {
                // The state stream is subscribed before connect is called.
                lorvevelEqManager.observeConnectionState()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { state ->
                            Timber.d("Received lorvevel connection state $state")
                            when (state) {
                                OtaRfcommConnection.ConnectionState.CONNECTED -> {
                                    lorvevelConnected = true
                                    updateReadyState()
                                    // The pending read is cleared before it is replayed, so a
                                    // later CONNECTED does not repeat it; only the latest queued
                                    // request survives.
                                    pendingEqRead?.let {
                                        pendingEqRead = null
                                        readCustomEqFromLorvevel(it.eqData)
                                    }
                                }
                                else -> {
                                    // ready is not recomputed here, so an earlier true value
                                    // stays.
                                    lorvevelConnected = false
                                }
                            }
                        }.also { disposables.add(it) }

                device?.let { dev ->
                    lorvevelEqManager.connect(dev.deviceInfo.id, toCustomEqType(dev))
                }
            } else {
                Timber.d("Lorvevel custom EQ not supported")
                // Allow the view to proceed once preset information is available
                lorvevelConnected = true
            }

            // distinctUntilChanged skips identical snapshots. The preset list is replaced only
            // when its content differs, which also recomputes the readOnly flag.
            device?.stateController?.status?.observeEqExtended()
                ?.distinctUntilChanged()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { eqExtendedData ->
                    if (eqExtendedData.supportedPresets != presetList.value) {
                        applyEqPresetList(eqExtendedData.supportedPresets)
                    }
                    val tabType = eqExtendedData.tabType
                    val presets = eqExtendedData.presets
                    val supportedPresets = eqExtendedData.supportedPresets
                    val presetsSize = eqExtendedData.presets.size
                    Timber.d("New EQExtendedData:\n" +
                            "tabType = $tabType,\n" +
                            "presets = $presets,\n" +
                            "supportedPresets = $supportedPresets,\n" +
                            "presets.size $presetsSize")

                    handleEqSchemeData(eqExtendedData)
                }?.also {
                    disposables.add(it)
                }

            // Sent after the extended EQ subscription, so the reply goes through
            // handleEqSchemeData.
            device?.stateController?.commands?.requestEqStep()

            // Aux source
            if (device?.stateController?.isFeatureSupported(Feature.AUX_SOURCE) == true &&
                device?.stateController?.status?.isAuxSourceConfigurable() == false
            ) {
                // Only for devices with AUX_SOURCE whose AUX source is not configurable; other
                // devices never set auxSourceActive.
                device?.stateController?.status?.observeSourceAvailable(BaseDevice.SourceType.AUX)
                        ?.subscribe { aux -> handleAuxSourceActive(aux) }
                        ?.also { disposables.add(it) }
            }

            if (device?.stateController?.isFeatureSupported(Feature.AUDIO_SOURCE) == true &&
                device?.stateController?.isFeatureSupported(Feature.HAS_USB_C_CABLE) == true
            ) {
                // The AUX source availability stream drives the USB cable flag used by
                // onEqDataChanged.
                device?.stateController?.status?.observeSourceAvailable(BaseDevice.SourceType.AUX)
                        ?.subscribe { attached ->
                            this.usbCableAttached = attached
                        }?.also {
                            disposables.add(it)
                        }
            }

            initAdaptiveLoudness()
        }

        private fun handleAuxSourceActive(value: Boolean) {
            auxSourceActive.value = value
        }

        /**
         * Sets up the tabs, the active tab and the presets from the extended EQ data.
         *
         * @param response extended EQ data
         */
        private fun handleEqSchemeData(response: EqExtendedData) {
            Timber.d("handleScheme2EQ")

            // One tab per entry in response.presets. Example: two presets give [M1, M2], with M1
            // locked unless FIRST_EQ_TAB_PRESET_ENABLED is supported; more than three entries
            // throw.
            val tabs = mutableListOf<TabState>()
            repeat(response.presets.size) {
                tabs.add(when (it) {
                    0 -> {
                        TabState(EQTabType.M1, isFirstTabPresetLocked())
                    }
                    1 -> {
                        TabState(EQTabType.M2, false)
                    }
                    2 -> {
                        TabState(EQTabType.M3, false)
                    }
                    else -> {
                        throw RuntimeException("Unsupported")
                    }
                })
            }

            val newActiveTab = response.tabType

            // The tab list is set only on the first response; later responses with a different
            // count do not change it.
            if (this.tabs.value == null) {
                Timber.d("Tabs number not initialized, set $tabs")
                this.tabs.value = tabs
            }

            // Must precede the preset application below, because applyEqPresets only applies
            // entries whose tabType matches activeTab.
            activeTab.value = newActiveTab
            Timber.d("Set activeTab: $newActiveTab")

            response.presets.forEachIndexed { index, eqPresetType ->
                Timber.d("$index. $eqPresetType")
            }

            when {
                // The first two branches behave the same. Only when CUSTOM is supported are
                // presets applied later, after the custom values are read, which also delays
                // ready.
                response.supportedPresets?.isEmpty() == true -> {
                    applyEqPresets(response)
                    multiPresetTabs.postValue(hasMultiplePresets(response))
                }
                // The device has no CUSTOM preset support
                response.supportedPresets?.none { it == EqPresetType.CUSTOM } == true ||
                        response.supportedPresets == null -> {
                    applyEqPresets(response)
                    multiPresetTabs.postValue(hasMultiplePresets(response))
                }
                // CUSTOM preset is supported, read its values first
                else -> {
                    handleCustomEqPresetRead(response)
                    multiPresetTabs.postValue(hasMultiplePresets(response))
                }
            }
        }

        /**
         * Any count other than one counts as multiple, including zero.
         */
        private fun hasMultiplePresets(response: EqExtendedData): Boolean =
                response.presets.size != 1

        /**
         * Locked unless the device supports FIRST_EQ_TAB_PRESET_ENABLED; also locked when there is
         * no device.
         */
        private fun isFirstTabPresetLocked(): Boolean {
            return !(
                    device?.stateController?.isFeatureSupported(Feature.FIRST_EQ_TAB_PRESET_ENABLED)
                            ?: false
                    )
        }

        private fun handleCustomEqPresetRead(response: EqExtendedData) {
            Timber.d("handleCustomEqPresetRead")
            if (isLorvevelEqSupported()) {
                queueCustomEqRead(response)
            } else {
                readCustomEqFromState(response)
            }
        }

        /**
         * A request made while the link is down replaces any earlier pending one.
         */
        private fun queueCustomEqRead(response: EqExtendedData) {
            if (lorvevelConnected) {
                readCustomEqFromLorvevel(response)
            } else {
                Timber.d("Will read once ready")
                pendingEqRead = PostponedCustomEQRead(response)
            }
        }

        private fun readCustomEqFromLorvevel(response: EqExtendedData) {
            Timber.d("handleCustomEqPresetReadFromLorvevelSDK")
            // The subscription is made before fetchEqSettings so the reply is not missed. It uses
            // take(1), so only the first reply after the request is handled.
            lorvevelEqManager.observeCustomEqData()
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        Timber.d("Received: $it")
                        // Presets are applied only after this reply, so ready stays false until
                        // the Lorvevel link answers.
                        handleNewEqData(EQData(it), response)
                    }.also { disposables.add(it) }
            lorvevelEqManager.fetchEqSettings()
        }

        private fun readCustomEqFromState(response: EqExtendedData) {
            Timber.d("handleCustomEqPresetReadFromStateControler")
            device?.let {
                // Uses the same pattern as the Lorvevel read: the one-shot subscription is made
                // before requestCustomEq, so the reply goes to this handler.
                it.stateController.status.observeEqPreset()
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { value ->
                            handleNewEqData(value, response)
                        }
                        .also { disposable -> disposables.add(disposable) }

                it.stateController.commands.requestCustomEq()
            }
        }

        private fun handleNewEqData(eqData: EQData, response: EqExtendedData) {
            Timber.d("handleNewEQData")
            // With no device nothing is stored and presets are not applied, so ready stays false.
            val device = device ?: return
            // The read values are compared with repository preset 0 and written only when they
            // differ, which avoids a redundant store.
            val currentEqData = eqRepository.getEqualizerPreset(device, 0)?.eqData
            if (eqData != currentEqData) {
                eqRepository.setCustomEqualizer(device, eqData)
            }
            applyEqPresets(response)

            // Cache custom eq data
            this.mainHandler.postDelayed({
                storeCustomValues(eqData)
            }, CALLBACK_DELAY_MS)
        }

        private fun initAdaptiveLoudness() {
            device?.let { basicDevice ->
                if (basicDevice.stateController.isFeatureSupported(Feature.DYNAMIC_AUDIO)) {
                    // When there is no device, neither flag is set and the view gets no value.
                    dynamicAudioSupported.value = true
                    basicDevice.stateController.status?.observeDynamicAudio()
                            ?.distinctUntilChanged()
                            ?.observeOn(AndroidSchedulers.mainThread())
                            ?.subscribe {
                                loudnessData.value = it
                            }?.also {
                                disposables.add(it)
                            }

                    // Requested after subscribing, so the reply lands in loudnessData.
                    basicDevice.stateController.commands?.requestDynamicAudio()
                } else {
                    dynamicAudioSupported.value = false
                }
            }
        }

        override fun isDynamicAudioSupported(): LiveData<Boolean> {
            return dynamicAudioSupported
        }

        override fun getLoudnessData(): LiveData<DynamicAudioData> {
            return loudnessData
        }

        override fun isAdaptiveAudioEnabled(): LiveData<Boolean> {
            return adaptiveAudioEnabled
        }

        override fun getViewFlow(): LiveData<ViewFlowController.ViewType> {
            return viewFlow
        }

        override fun isCurrentPresetReadOnly(): LiveData<Boolean> {
            // Each call builds a new MediatorLiveData that combines the active tab with the three
            // tab selections. Changes to a tab that is not active are ignored.
            return MediatorLiveData<Boolean>().apply {
                fun isTabReadOnly(activeTab: EQTabType): Boolean {
                    val presetIndex: Int? = getPresetIndex(activeTab).value
                    // A tab with no index yet counts as editable.
                    if (presetIndex == null) {
                        return false
                    }

                    val preset = presetList.value?.get(presetIndex)
                    val readOnly = isPresetReadOnly(preset)

                    Timber.d("Tab changed to $activeTab, preset = $preset, read-only = $readOnly")
                    return readOnly
                }

                addSource(activeTab) { tabType ->
                    value = isTabReadOnly(tabType)
                }

                addSource(m1SelectedPreset) { preset ->
                    if (activeTab.value == EQTabType.M1) {
                        val readOnly = isPresetReadOnly(preset)
                        Timber.d("M1 preset = $preset, read-only = $readOnly")
                        value = readOnly
                    }
                }

                addSource(m2SelectedPreset) { preset ->
                    if (activeTab.value == EQTabType.M2) {
                        val readOnly = isPresetReadOnly(preset)
                        Timber.d("M2 preset = $preset, read-only = $readOnly")
                        value = readOnly
                    }
                }

                addSource(m3SelectedPreset) { preset ->
                    if (activeTab.value == EQTabType.M3) {
                        val readOnly = isPresetReadOnly(preset)
                        Timber.d("M3 preset = $preset, read-only = $readOnly")
                        value = readOnly
                    }
                }
            }
        }

        private fun isPresetReadOnly(preset: EqPresetType?): Boolean {
            return when (preset) {
                // CUSTOM is always editable; any other preset, or null, follows the readOnly flag,
                // which counts as false until applyEqPresetList has run.
                EqPresetType.CUSTOM -> false
                else -> presetsReadOnly().value == true
            }
        }

        override fun isMultiPresetTabs(): LiveData<Boolean> {
            return multiPresetTabs
        }

        override fun hasCustomPreset(): LiveData<Boolean> {
            // Each call returns a new mapped LiveData that emits once presetList has a value.
            return presetList.map { presets ->
                presets.contains(EqPresetType.CUSTOM)
            }
        }

        override fun isEqStepChangeSupported(): Boolean {
            return device?.stateController?.isFeatureSupported(Feature.EQ_STEP_CHANGE) ?: false
        }

        override fun ready(): LiveData<Boolean> {
            return ready
        }

        override fun presetsReadOnly(): LiveData<Boolean> {
            return readOnly
        }

        private fun applyEqPresetList(supportedPresetList: List<EqPresetType>) {
            Timber.d("initEQView")
            // Example: a list without CUSTOM sets readOnly to true whatever the device features
            // are.
            presetList.value = supportedPresetList

            val hasCustom = presetList.value?.contains(EqPresetType.CUSTOM) == true
            val isCustomLorvevelEqualizerSupported =
                    device?.stateController?.isFeatureSupported(Feature.CUSTOM_LORVEVEL_EQ) == true

            val isBlockedChanges =
                    device?.stateController
                            ?.isFeatureSupported(Feature.BLOCK_CHANGES_FOR_NON_CUSTOM_EQ)
                            ?: false

            // Non-custom presets are read-only when there is no CUSTOM preset, when Lorvevel custom
            // EQ is used, or when the device blocks changes to non-custom EQ.
            readOnly.value = !hasCustom || isCustomLorvevelEqualizerSupported || isBlockedChanges
        }

        override fun isAuxSourceActive(): MutableLiveData<Boolean> {
            return auxSourceActive
        }

        override fun onConnected() {
            // Each connection runs initObservers again, adding new subscriptions and device
            // requests.
            initObservers()
        }

        override fun onDisconnected() {
            // postValue, so the home screen change is delivered later on the main thread.
            viewFlow.postValue(ViewFlowController.ViewType.HOME_SCREEN)
        }
    }
}
