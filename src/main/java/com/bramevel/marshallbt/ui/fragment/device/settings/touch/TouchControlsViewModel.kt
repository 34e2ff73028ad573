/*
 * Runs the touch-controls settings screen for one earbuds device. It waits for the device manager
 * to report ready, finds the device by the id in the saved navigation arguments, and once the
 * device connects subscribes to its touch-lock, action-button and EQ streams. Values from the
 * device are stored in MutableLiveData fields, and many other fields are built by map from
 * currentConfiguration, selectedActionSettings and selectedActionType, so changing the selected
 * action refreshes the label, description and toggle states together. User input comes in through
 * the listener methods, which update the LiveData first and then send commands to the device. Rx
 * subscriptions are collected in one CompositeDisposable that is cleared in onCleared, and an
 * unknown or disconnected device sends the view to the home screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch

import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.UiTextFormat
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABDataType
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.OneShot
import com.bramevel.marshallbt.utils.touchcontrols.TouchControlLegendUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

internal interface TouchControlsViewModel {

    /**
     * Callbacks the screen calls on user input; Body implements them and hands itself out through
     * its listener property.
     */
    interface TouchControlsListener {
        /** Switches between available tabs and updates menu controls */
        fun onTabSelected(index: Int)

        /** Updates selected action button settings when long action is selected */
        fun onActionSelected(abActionType: ABActionType)

        /** Updates noise control settings */
        fun onNoiseControlChanged(isChecked: Boolean, noiseControlTypes: NoiseControlTypes)

        /** Reports the selected earbud button */
        fun onButtonTypeSelected(buttonType: ABType)

        /** Updates touch control global settings */
        fun onTouchControlsChanged(view: CompoundButton, isChecked: Boolean)
    }

    /**
     * Interface with state LiveData used in Touch Controls screen
     */
    interface TouchControlsStateSource {
        val isAnyActionAvailable: LiveData<Boolean>
        val touchControlsEnabled: LiveData<Boolean>
        val noiseControlActionsEnabled: LiveData<Boolean>
        val viewFlowController: LiveData<OneShot<ViewFlowController.ViewType>>
        val longTapMenuActionTitleThird: LiveData<UiText?>
        val longTapMenuActionTitleSecond: LiveData<UiText?>
        val longTapMenuActionTitleFirst: LiveData<UiText?>
        val longTapMenuVisible: LiveData<Boolean>
        val volumeActionsEnabled: LiveData<Boolean>
        val volumeActionSelected: LiveData<Boolean>
        val eqActionSelected: LiveData<Boolean>
        val volumeUpSelected: LiveData<Boolean>
        val volumeDownSelected: LiveData<Boolean>
        val toolbarTitle: LiveData<Int>
        val settingsLabelRes: LiveData<Int>
        val settingsDescriptionRes: LiveData<Int>
        val ancEnabled: LiveData<Boolean>
        val transparencyEnabled: LiveData<Boolean>
        val noiseControlsSelected: LiveData<Boolean>
        val offEnabled: LiveData<Boolean>
        val settingsForEarbuds: LiveData<List<AbSettingsData>>
        val eqActionsEnabled: LiveData<Boolean>
        val selectedActionType: LiveData<ABActionType>
        val touchControlsImage: LiveData<ImageSource>
        val selectedActionSettings: LiveData<AbSettingsData>
        val selectedTab: LiveData<SelectedTab>
        val legendState: LiveData<LegendState>
    }

    /**
     * Hilt builds this ViewModel, and the init block needs a deviceId in the SavedStateHandle,
     * read through TouchControlsFragmentArgs.
     */
    @HiltViewModel
    class Body @Inject constructor(
        savedStateHandle: SavedStateHandle,
        val applicationEventManager: ApplicationEventManager,
        val deviceManager: DeviceManager,
        val asyncImageRepository: AsyncImageRepository
    ) :
        ViewModel(), TouchControlsListener, TouchControlsStateSource {

        /**
         * Stays null until readyObservable emits true and findDevice returns a match; every later
         * use goes through ?. so calls made before then do nothing.
         */
        private var device: BaseDevice? = null

        /**
         * The same instance is exposed under each interface type so the view can bind to the
         * narrower contract it needs.
         */
        val listener: TouchControlsListener = this

        val deviceSettings: TouchControlsStateSource = this

        /**
         * Holds the Rx subscriptions made in this class; onDestroyCleanup clears it rather than
         * disposing it.
         */
        private var disposables = CompositeDisposable()

        /**
         * Last known earbuds configuration, written by the device stream and by onTabSelected and
         * onActionSelected.
         */
        private val currentConfiguration = MutableLiveData<EarbudsABConfiguration>()
        override val touchControlsEnabled = MutableLiveData<Boolean>()
        override val viewFlowController = MutableLiveData<OneShot<ViewFlowController.ViewType>>()
        override val touchControlsImage = MutableLiveData<ImageSource>()
        /**
         * Emits a two-item list with the left config first and the right config second.
         */
        override val settingsForEarbuds: LiveData<List<AbSettingsData>> =
            currentConfiguration.map { currentConfig ->
                listOf(currentConfig.leftConfig, currentConfig.rightConfig)
            }
        override val isAnyActionAvailable = MutableLiveData<Boolean>()
        /**
         * Within this class it is written only by onActionSelected, which returns early while it
         * is null, so its first value must come from outside through this public MutableLiveData.
         */
        override val selectedActionSettings = MutableLiveData<AbSettingsData>()
        /**
         * Picks one of two fixed ids by earbud side; any other abTypeRef throws inside the map
         * function when a new value is mapped.
         */
        override val toolbarTitle: LiveData<Int> =
            selectedActionSettings.map { actionButtonSettings ->
                when (actionButtonSettings.abTypeRef) {
                    ABType.RIGHT -> 2131886148
                    ABType.LEFT -> 2131886144
                    else -> throw UnsupportedOperationException()
                }
            }
        override val selectedActionType: LiveData<ABActionType> =
            selectedActionSettings.map { it.action }

        /**
         * The enum range compares by declaration order, so every constant declared between
         * NOISE_CONTROL_OFF_TRA and NOISE_CONTROL_OFF_ANC counts as a noise-control action.
         */
        override val noiseControlsSelected: LiveData<Boolean> =
            selectedActionType.map { it in ABActionType.NOISE_CONTROL_OFF_TRA..ABActionType.NOISE_CONTROL_OFF_ANC }

        /**
         * This mapping and the label mapping below throw IllegalArgumentException for action types
         * they do not list.
         */
        override val settingsDescriptionRes: LiveData<Int> =
            selectedActionType.map {
                abActionToDescription(it)
            }
        override val settingsLabelRes: LiveData<Int> =
            selectedActionType.map {
                abActionToLabel(it)
            }
        override val ancEnabled: LiveData<Boolean> =
            selectedActionType.map {
                abActionToAncEnabled(it)
            }
        override val transparencyEnabled: LiveData<Boolean> =
            selectedActionType.map {
                abActionToTransparencyEnabled(it)
            }
        override val offEnabled: LiveData<Boolean> =
            selectedActionType.map {
                abActionToOffEnabled(it)
            }
        /**
         * This flag and the volume, EQ and long-tap flags below are set only in initCustomActions,
         * and only when the action-button feature is supported.
         */
        override val noiseControlActionsEnabled = MutableLiveData<Boolean>()
        override val longTapMenuVisible = MutableLiveData<Boolean>()
        override val volumeActionSelected: LiveData<Boolean> =
            selectedActionType.map {
                // Uses the same declaration-order range test, so it is true for VOLUME_UP,
                // VOLUME_DOWN and any constant declared between them.
                it in ABActionType.VOLUME_UP..ABActionType.VOLUME_DOWN
            }
        override val volumeActionsEnabled = MutableLiveData<Boolean>()
        override val volumeUpSelected: LiveData<Boolean> =
            selectedActionType.map {
                it == ABActionType.VOLUME_UP
            }
        override val volumeDownSelected: LiveData<Boolean> =
            selectedActionType.map {
                it == ABActionType.VOLUME_DOWN
            }
        override val eqActionSelected: LiveData<Boolean> =
            selectedActionType.map {
                it == ABActionType.EQUALIZER
            }
        override val longTapMenuActionTitleFirst = MutableLiveData<UiText?>()
        override val longTapMenuActionTitleSecond = MutableLiveData<UiText?>()
        override val longTapMenuActionTitleThird = MutableLiveData<UiText?>()
        override val eqActionsEnabled = MutableLiveData<Boolean>()
        /**
         * Starts as EmptyLegend and is replaced once, by initViewState.
         */
        override val legendState = MutableLiveData<LegendState>(LegendState.EmptyLegend)
        override val selectedTab = MutableLiveData<SelectedTab>()

        init {
            initialize(TouchControlsFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId)
        }

        private fun initialize(deviceId: String) {
            setupDevice(deviceId)
        }

        /**
         * Only true readiness values pass the filter, and the device lookup runs on the main
         * thread for each one.
         */
        private fun setupDevice(deviceId: String) {
            disposables.add(
                deviceManager.readyObservable
                    .filter { it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        device = deviceManager.findDevice(deviceId)
                        if (device != null) {
                            initConnectionObserver()
                        } else {
                            // A missing device leads to the home screen, sent as a OneShot so the
                            // view consumes the navigation event only once.
                            viewFlowController.setValue(OneShot(ViewFlowController.ViewType.HOME_SCREEN))
                        }
                    }
            )
        }

        private fun initConnectionObserver() {
            device?.let { baseDevice ->
                disposables.add(baseDevice.stateController.status.observeConnectionState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { connectionState ->
                        when (connectionState) {
                            // On each CONNECTED emission the device image is collected in
                            // viewModelScope, which is cancelled when the ViewModel is cleared,
                            // and then the touch, view-state and action observers are registered.
                            BaseDevice.ConnectionState.CONNECTED -> {
                                // observe image
                                viewModelScope.launch {
                                    asyncImageRepository.getImage(
                                        ImageResourceProvider.TouchControlsImages.touchControlsImage(
                                            baseDevice.subType,
                                            baseDevice.color
                                        )
                                    ).collect {
                                        touchControlsImage.setValue(it)
                                    }
                                }
                                initTouchControlsObserver()
                                initViewState()
                                initCustomActions()
                                // The touch-lock request goes out after the subscriptions above
                                // are in place.
                                baseDevice.stateController.commands.requestTouchLock()
                            }
                            BaseDevice.ConnectionState.DISCONNECTED -> {
                                viewFlowController.setValue(OneShot(ViewFlowController.ViewType.HOME_SCREEN))
                            }
                            else -> Unit
                        }
                    })
            }
        }

        private fun initCustomActions() {
            // Acts as a gate: without the action-button feature the method stops here, leaving the
            // noise, volume, EQ and long-tap flags and currentConfiguration unset.
            isAnyActionAvailable.setValue(
                device?.stateController?.isFeatureSupported(Feature.ACTION_BUTTON_EARBUDS) == true
            )
            if (isAnyActionAvailable.value != true) {
                return
            }

            noiseControlActionsEnabled.setValue(
                device?.stateController?.isFeatureSupported(Feature.ANC_MODE) == true
            )
            if (device?.stateController?.isFeatureSupported(Feature.EQ_STEP_CHANGE) == true) {
                device?.stateController?.status?.observeEqExtended()?.subscribe {
                    // The long-tap menu is shown only when more than one preset exists; for
                    // example, 3 presets make it visible and fill all three titles, while 1 preset
                    // hides it.
                    longTapMenuVisible.setValue(it.presets.size > 1)
                    actionList(it.presets)
                }?.let {
                    disposables.add(it)
                }
                // EQ step data is requested only after the subscription above exists.
                device?.stateController?.commands?.requestEqStep()
            } else {
                longTapMenuVisible.setValue(false)
            }
            volumeActionsEnabled.setValue(
                device?.stateController?.isFeatureSupported(Feature.CUSTOM_ACTION_VOLUME) == true
            )
            // eqPresetFor reads this value when it builds the preset titles.
            eqActionsEnabled.setValue(
                device?.stateController?.isFeatureSupported(Feature.EQ_STEP_CHANGE) == true
            )
            // Every action-button configuration from the device replaces currentConfiguration,
            // which also refreshes settingsForEarbuds.
            device?.stateController?.status?.observeEarbudsActionButton()?.subscribe {
                currentConfiguration.setValue(it)
            }?.let {
                disposables.add(it)
            }
            device?.stateController?.commands?.requestActionButtons()
        }

        /**
         * Fills three fixed slots from the list; for example, with two presets the third title
         * becomes null.
         */
        private fun actionList(actions: List<EqPresetType>) {
            this.longTapMenuActionTitleFirst.setValue(actions.eqPresetFor(0))
            this.longTapMenuActionTitleSecond.setValue(actions.eqPresetFor(1))
            this.longTapMenuActionTitleThird.setValue(actions.eqPresetFor(2))
        }

        /**
         * getOrNull yields null past the end of the list; otherwise the name id is resolved with
         * the current eqActionsEnabled value, which may still be null.
         */
        private fun List<EqPresetType>.eqPresetFor(index: Int): UiText? {
            return getOrNull(index)?.let {
                UiText.ResourceString(
                    EqPresetType.getPresetNameResId(it, eqActionsEnabled.value),
                    textFormat = UiTextFormat.CAPITALIZE_FIRST
                )
            }
        }

        // The description depends on the selected action and on the side of the selected earbud
        private fun abActionToDescription(abActionType: ABActionType) =
            when (abActionType) {
                // NONE and all four noise-control actions share one pair of ids. LEFT picks the
                // first id, and any other side, including no selection, picks the second:
                // VOLUME_UP on RIGHT gives 2131886174.
                ABActionType.NONE, ABActionType.NOISE_CONTROL_OFF_TRA, ABActionType.NOISE_CONTROL_OFF_ANC_TRA, ABActionType.NOISE_CONTROL_ANC_TRA, ABActionType.NOISE_CONTROL_OFF_ANC -> if (selectedActionSettings.value?.abTypeRef == ABType.LEFT) 2131886145 else 2131886146
                ABActionType.EQUALIZER -> if (selectedActionSettings.value?.abTypeRef == ABType.LEFT) 2131886140 else 2131886142
                ABActionType.DEFAULT_VOICE_ASSISTANT -> if (selectedActionSettings.value?.abTypeRef == ABType.LEFT) 2131886134 else 2131886135
                ABActionType.VOLUME_UP -> if (selectedActionSettings.value?.abTypeRef == ABType.LEFT) 2131886173 else 2131886174
                ABActionType.VOLUME_DOWN -> if (selectedActionSettings.value?.abTypeRef == ABType.LEFT) 2131886169 else 2131886170
                else -> throw IllegalArgumentException("Illegal argument: $abActionType")
            }

        /**
         * Unlike the description, the label ignores the earbud side, and volume up and down share
         * one id.
         */
        private fun abActionToLabel(abActionType: ABActionType) =
            when (abActionType) {
                ABActionType.EQUALIZER -> 2131886143
                ABActionType.DEFAULT_VOICE_ASSISTANT -> 2131886133
                ABActionType.NOISE_CONTROL_OFF_TRA, ABActionType.NOISE_CONTROL_OFF_ANC_TRA, ABActionType.NOISE_CONTROL_ANC_TRA, ABActionType.NOISE_CONTROL_OFF_ANC, ABActionType.NONE -> 2131886147
                ABActionType.VOLUME_UP, ABActionType.VOLUME_DOWN -> 2131886172
                else -> throw IllegalArgumentException("Illegal argument: $abActionType")
            }

        /**
         * This check and the two after it mirror the modes in the action name;
         * NOISE_CONTROL_ANC_TRA gives anc true, transparency true and off false.
         * onNoiseControlChanged turns these three flags back into an action.
         */
        private fun abActionToAncEnabled(abActionType: ABActionType) = when (abActionType) {
            ABActionType.NOISE_CONTROL_OFF_ANC_TRA, ABActionType.NOISE_CONTROL_ANC_TRA, ABActionType.NOISE_CONTROL_OFF_ANC -> true
            else -> false
        }

        private fun abActionToOffEnabled(abActionType: ABActionType) = when (abActionType) {
            ABActionType.NOISE_CONTROL_OFF_TRA, ABActionType.NOISE_CONTROL_OFF_ANC_TRA, ABActionType.NOISE_CONTROL_OFF_ANC -> true
            else -> false
        }

        private fun abActionToTransparencyEnabled(abActionType: ABActionType) = when (abActionType) {
            ABActionType.NOISE_CONTROL_OFF_TRA, ABActionType.NOISE_CONTROL_OFF_ANC_TRA, ABActionType.NOISE_CONTROL_ANC_TRA -> true
            else -> false
        }

        /**
         * Ending the subscriptions here stops device updates from reaching LiveData once the
         * ViewModel is gone.
         */
        override fun onCleared() {
            super.onCleared()
            onDestroyCleanup()
        }

        /**
         * The switch state is the inverse of the device lock flag: locked true shows touch
         * controls as disabled.
         */
        private fun initTouchControlsObserver() {
            device?.let { baseDevice ->
                baseDevice.stateController?.status?.observeTouchControls()
                    ?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                        touchControlsEnabled.setValue(!it.areTouchControlsLocked)
                    }?.let {
                        disposables.add(it)
                    }
            }
        }

        /**
         * combineLatest produces a value only after both streams have emitted. take(1) then ends
         * the subscription, so selectedTab and legendState reflect only the first pairing of
         * configuration and touch state.
         */
        private fun initViewState() {
            val baseDevice = device ?: return
            val controller = baseDevice.stateController ?: return

            if (controller.isFeatureSupported(Feature.ACTION_BUTTON_EARBUDS)) {
                Observable.combineLatest(
                    controller.status.observeEarbudsActionButton(),
                    controller.status.observeTouchControls()
                ) { earbudConfig: EarbudsABConfiguration, touchData: TouchControlsInfo ->
                    selectedTab.setValue(
                        SelectedTab(
                            !touchData.areTouchControlsLocked,
                            earbudConfig,
                            isErgonomicTouchFeatureAvailable()
                        )
                    )
                    // The detected data type picks the legend: MINI and STANDARD get rows built
                    // from the configuration, and OTHER gets a flagged legend.
                    when (earbudConfig.detectDataType(isErgonomicTouchFeatureAvailable())) {
                        ABDataType.MINI, ABDataType.STANDARD -> LegendState.LegendRows(
                            true,
                            TouchControlLegendUtil.buildLegend(
                                earbudConfig,
                                isErgonomicTouchFeatureAvailable()
                            )
                        )

                        ABDataType.OTHER -> LegendState.FlaggedLegend(true)
                    }
                }
            } else {
                // Without the action-button feature, the first touch-controls emission yields a
                // FlaggedLegend(false).
                controller.status.observeTouchControls().map {
                    LegendState.FlaggedLegend(false)
                }
            }.observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe {
                    legendState.setValue(it)
                }.let {
                    disposables.add(it)
                }
        }

        /**
         * Reports false while no device has been found.
         */
        private fun isErgonomicTouchFeatureAvailable(): Boolean =
            device?.stateController?.isFeatureSupported(Feature.ERGONOMIC_TOUCH_CONTROLS) ?: false

        override fun onTouchControlsChanged(view: CompoundButton, isChecked: Boolean) {
            // Ignores calls where the stored state already matches the switch, so no duplicate
            // command is sent.
            if (touchControlsEnabled.value != isChecked) {
                touchControlsEnabled.setValue(isChecked)
                updateTouchControlsSettings()
            }
        }

        /**
         * Combines the toggled mode with the current state of the other two modes. For example,
         * from NOISE_CONTROL_OFF_ANC (anc and off), checking TRANSPARENCY gives all three, so
         * NOISE_CONTROL_OFF_ANC_TRA. Unchecking down to a single mode hits the else branch, and
         * nothing changes.
         */
        override fun onNoiseControlChanged(isChecked: Boolean, noiseControlTypes: NoiseControlTypes) {
            val ancEnabled = if (NoiseControlTypes.ANC == noiseControlTypes) {
                isChecked
            } else {
                this.ancEnabled.value ?: false
            }
            val transparencyEnabled = if (NoiseControlTypes.TRANSPARENCY == noiseControlTypes) {
                isChecked
            } else {
                this.transparencyEnabled.value ?: false
            }
            val offEnabled = if (NoiseControlTypes.OFF == noiseControlTypes) {
                isChecked
            } else {
                this.offEnabled.value ?: false
            }
            val action = when {
                ancEnabled && transparencyEnabled && offEnabled ->
                    ABActionType.NOISE_CONTROL_OFF_ANC_TRA

                ancEnabled && transparencyEnabled ->
                    ABActionType.NOISE_CONTROL_ANC_TRA

                ancEnabled && offEnabled ->
                    ABActionType.NOISE_CONTROL_OFF_ANC

                transparencyEnabled && offEnabled ->
                    ABActionType.NOISE_CONTROL_OFF_TRA

                else -> {
                    // No supported option is selected
                    return
                }
            }
            // The action is applied and sent to the device only when it differs from the current
            // one.
            if (action != selectedActionType.value) {
                onActionSelected(action)
            }
        }

        override fun onTabSelected(index: Int) {
            Timber.d("Index: $index")
            // Taps are ignored until a configuration has arrived. STANDARD and MINI enable touch
            // and rewrite the layout, DISABLED keeps the configuration with touch off, and any
            // other index throws.
            val config = currentConfiguration.value ?: return
            val (isTouchControlsEnabled, earbudsAbConfiguration) = when (index) {
                SelectedTab.TAB_STANDARD -> true to config.withStandardLayout(isErgonomicTouchFeatureAvailable())
                SelectedTab.TAB_MINI -> true to config.withMiniLayout(isErgonomicTouchFeatureAvailable())
                SelectedTab.TAB_DISABLED -> false to config
                else -> throw IllegalArgumentException("Invalid index $index")
            }
            // Updates the existing SelectedTab object through its own methods; no new value is set
            // on selectedTab.
            selectedTab.value?.let {
                it.updateTouchControlsEnabled(isTouchControlsEnabled)
                it.updateConfiguration(earbudsAbConfiguration)
            }
            // The event is reported only when the touch controls state or the configuration changed
            var shouldReportEarbudsPage = false
            var shouldReportTouchControlsState = false
            if (isTouchControlsEnabled != touchControlsEnabled.value) {
                touchControlsEnabled.setValue(isTouchControlsEnabled)
                // TouchControlsInfo takes the locked flag, so enabling touch sends locked false.
                device?.stateController?.commands?.setTouchControls(TouchControlsInfo(!isTouchControlsEnabled))
                shouldReportEarbudsPage = true
            }
            // A new configuration is stored and sent only when it differs from the previous one by
            // !=.
            if (earbudsAbConfiguration != config) {
                currentConfiguration.setValue(earbudsAbConfiguration)
                device?.stateController?.commands?.setAbSettings(earbudsAbConfiguration)
                shouldReportTouchControlsState = true
            }
            // Either change leads to a single logTouchMode call with the tab index.
            if (shouldReportEarbudsPage || shouldReportTouchControlsState) {
                applicationEventManager.logTouchMode(index, device)
            }
        }

        /**
         * Sends the lock flag as the inverse of the switch; a null switch value counts as disabled
         * and sends locked true.
         */
        private fun updateTouchControlsSettings() {
            device?.stateController?.commands?.setTouchControls(
                TouchControlsInfo(!(touchControlsEnabled.value ?: false))
            )
        }

        /**
         * Only logs the chosen button; no state changes here.
         */
        override fun onButtonTypeSelected(buttonType: ABType) {
            applicationEventManager.logTouchCustomAction(buttonType, device)
        }

        /**
         * Needs a current selection. If currentConfiguration is still null, the selection changes
         * locally and nothing is sent. Otherwise only the selected side is replaced: LEFT with
         * VOLUME_UP gives a configuration of the new left settings, the old right settings and the
         * same scheme.
         */
        override fun onActionSelected(abActionType: ABActionType) {
            val actionButtonSettings = selectedActionSettings.value ?: return
            val abSettingsData = actionButtonSettings.withAction(abActionType)
            selectedActionSettings.setValue(abSettingsData)
            val currentConfig = currentConfiguration.value ?: return
            val earbudsAbConfiguration = when (abSettingsData.abTypeRef) {
                ABType.LEFT -> EarbudsABConfiguration(
                    abSettingsData,
                    currentConfig.rightConfig,
                    currentConfig.scheme
                )

                ABType.RIGHT -> EarbudsABConfiguration(
                    currentConfig.leftConfig,
                    abSettingsData,
                    currentConfig.scheme
                )

                else -> throw IllegalArgumentException("Unsupported button type: ${abSettingsData.abTypeRef}")
            }
            currentConfiguration.setValue(earbudsAbConfiguration)
            device?.stateController?.commands?.setAbSettings(earbudsAbConfiguration)
        }

        /**
         * clear disposes the subscriptions but keeps the container usable, unlike dispose.
         */
        private fun onDestroyCleanup() {
            disposables.clear()
        }
    }
}
