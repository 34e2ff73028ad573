/*
 * Exposes a device's touch-lock flag and its left and right long-press action settings to a
 * settings screen as LiveData, and writes user changes back to the device. Setup starts in the
 * constructor. Once the device manager reports the service ready, the device is looked up by id. A
 * CONNECTED state starts the touch-lock and action-configuration subscriptions, while a missing
 * device or a DISCONNECTED state sends the screen home. abDataSelected is the single source for
 * the per-earbud outputs: toolbar title, action, descriptions and the three noise-control flags
 * are all derived from it with Transformations.map. All Rx subscriptions share one
 * CompositeDisposable, which is cleared in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import android.widget.CompoundButton
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABData
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.Feature
import io.reactivex.disposables.CompositeDisposable

/**
 * Groups the Inputs and Outputs contracts with Body, which implements both.
 */
interface TouchControlsViewModel {

    interface Inputs {
        /** Call when the touch controls switch is hit with a new value.  */
        fun onTouchControlsSwitched(view: CompoundButton, isChecked: Boolean)

        /** Call when action over earbuds changed.  */
        fun onActionChanged(abActionType: ABActionType)

        /** Call when noise control type changed.  */
        fun onNoiseControlTypeChanged(enabled: Boolean, noiseControlTypes: NoiseControlTypes)
    }

    interface Outputs {
        /** Emits when the value of touch controls changes.  */
        val notifyTouchControlsEnabled: LiveData<Boolean>

        /** Emits the view change.  */
        val notifyViewChanged: LiveData<ViewFlowController.ViewType?>

        /** Emits the device image id.  */
        val deviceImageResourceId: LiveData<Int>

        /** Emits the action table data. */
        val actionList: LiveData<List<ABData>>

        /** Emits custom action feature state */
        val customActionSupported: LiveData<Boolean>

        /** Emits specific AB configuration */
        val abDataSelected: LiveData<ABData>

        /** Emits toolbar description determined by it earbud position */
        val toolbarDescription: LiveData<Int>

        /** Emits action that is in use */
        val actionSelected: LiveData<ABActionType>

        /** Emits whether we are in noise controls mode */
        val noiseControlSelected: LiveData<Boolean>

        /** Emits selected action description */
        val actionDescription: LiveData<String>

        /** Emits selected action section description */
        val sectionDescription: LiveData<String>

        /** Emits if anc is selected */
        val ancSelected: LiveData<Boolean>

        /** Emits if transparency is selected */
        val transparencySelected: LiveData<Boolean>

        /** Emits if off is selected */
        val offSelected: LiveData<Boolean>

    }

    /**
     * Needs the device id at construction, because setup begins in init before any view is
     * attached.
     */
    class Body(val app: Application, val deviceId: String) :
            AndroidViewModel(app),
            Inputs,
            Outputs {

        /**
         * Stays null until the service is ready and the lookup succeeds. Every device call goes
         * through safe calls, so input that arrives before then changes only local LiveData.
         */
        private var device: BaseDevice? = null

        /**
         * Both views return this object, so a screen can address inputs and outputs separately.
         */
        val inputs: Inputs = this
        val outputs: Outputs = this

        private var deviceManager = DeviceManager(app)
        private val disposables = CompositeDisposable()

        override val notifyTouchControlsEnabled = MutableLiveData<Boolean>()
        override val notifyViewChanged = MutableLiveData<ViewFlowController.ViewType?>()
        override val deviceImageResourceId = MutableLiveData<Int>()
        override val actionList = MutableLiveData<List<ABData>>()
        override val customActionSupported =
                MutableLiveData<Boolean>()

        /**
         * Nothing in this class picks the earbud; a caller must post an ABData here before any of
         * the derived outputs below emit.
         */
        override val abDataSelected: MutableLiveData<ABData> = MutableLiveData()

        /**
         * LEFT and RIGHT map to title strings; a SINGLE entry throws inside the mapping.
         */
        override val toolbarDescription: LiveData<Int> =
                Transformations.map(abDataSelected, abTypeToToolbarResourceTransformer())

        /**
         * Re-emits whenever abDataSelected is reassigned, even with the same object, which
         * onActionChanged relies on.
         */
        override val actionSelected: LiveData<ABActionType> =
                Transformations.map(abDataSelected) { it.actions.longPress }

        /**
         * Enum comparison uses declaration order: this is true for every ABActionType declared
         * from NOISE_CONTROL_OFF_TRA through NOISE_CONTROL_OFF_ANC inclusive, so reordering the
         * enum changes the result.
         */
        override val noiseControlSelected: LiveData<Boolean> =
                Transformations.map(actionSelected) { it >= ABActionType.NOISE_CONTROL_OFF_TRA
                        && it <= ABActionType.NOISE_CONTROL_OFF_ANC }

        override val actionDescription: LiveData<String> =
                Transformations.map(actionSelected, abActionTypeToDescriptionTransformer())

        override val sectionDescription: LiveData<String> =
                Transformations.map(actionSelected, abActionTypeToLabelTransformer())

        /**
         * These three flags are read back by onNoiseControlTypeChanged. A mapped LiveData only
         * updates while observed, so an unobserved flag reads as null there and falls back to
         * false.
         */
        override val ancSelected: LiveData<Boolean> =
                Transformations.map(actionSelected, abActionTypeToANCenabled())

        override val transparencySelected: LiveData<Boolean> =
                Transformations.map(actionSelected, abActionTypeToTransparencyEnabled())

        override val offSelected: LiveData<Boolean> =
                Transformations.map(actionSelected, abActionTypeToOffEnabled())

        /**
         * Runs setup at construction, so subscriptions exist before the first observer attaches.
         */
        init {
            initObservers(deviceId)
        }

        /**
         * Stores the switch state first, because updateTouchControlsValues reads it back from
         * notifyTouchControlsEnabled.
         */
        override fun onTouchControlsSwitched(view: CompoundButton, isChecked: Boolean) {
            notifyTouchControlsEnabled.value = isChecked
            updateTouchControlsValues()
        }

        /**
         * Does nothing until abDataSelected has a value. The selected entry is mutated in place
         * and then reassigned, so observers re-run.
         */
        override fun onActionChanged(abActionType: ABActionType) {
            abDataSelected.value?.let {
                it.actions.longPress = abActionType
                abDataSelected.value = it

                // Update the model with the new values
                actionList.value?.apply {
                    // Copies the new action into the list entry with the same abType, in case that
                    // entry is a different object from the selected one.
                    this.firstOrNull { data -> data.abType == it.abType }
                            ?.actions?.let { actions -> actions.longPress = it.actions.longPress }

                    // Reassigning the same list notifies observers of the in-place change.
                    this@Body.actionList.value = this
                    device?.baseDeviceStateController?.inputs?.apply {
                        // The device always receives both sides together; first throws
                        // NoSuchElementException if actionList lacks either a LEFT or a RIGHT
                        // entry.
                        val leftData = first { it.abType == ABType.LEFT }
                        val rightData = first { it.abType == ABType.RIGHT }

                        setABConfig(EarbudsABConfiguration(leftData, rightData))
                    }
                }
            }
        }

        /**
         * Rebuilds the combined action from three flags: the changed type takes the new value, and
         * the others keep their current ones. Example: from NOISE_CONTROL_OFF_ANC (ANC and off
         * on), enabling TRANSPARENCY gives all three, which is NOISE_CONTROL_OFF_ANC_TRA.
         * Disabling ANC leaves only off, which matches no pair, so the method returns without
         * change. At least two modes therefore always stay selected.
         */
        override fun onNoiseControlTypeChanged(enabled: Boolean, noiseControlTypes: NoiseControlTypes) {
            val eAnc = if (NoiseControlTypes.ANC == noiseControlTypes) enabled else ancSelected.value
                    ?: false
            val eTransparency =
                    if (NoiseControlTypes.TRANSPARENCY == noiseControlTypes) enabled else transparencySelected.value
                            ?: false
            val eOff = if (NoiseControlTypes.OFF == noiseControlTypes) enabled else offSelected.value
                    ?: false

            val value = when {
                eAnc && eTransparency && eOff -> ABActionType.NOISE_CONTROL_OFF_ANC_TRA
                eAnc && eTransparency -> ABActionType.NOISE_CONTROL_ANC_TRA
                eAnc && eOff -> ABActionType.NOISE_CONTROL_OFF_ANC
                eTransparency && eOff -> ABActionType.NOISE_CONTROL_OFF_TRA
                else -> return
            }

            // Skips the device write when the combination equals the current action.
            if (value != actionSelected.value) {
                onActionChanged(value)
            }
        }

        /**
         * Stops all device subscriptions when the view model is destroyed.
         */
        override fun onCleared() {
            super.onCleared()
            dispose()
        }

        /**
         * The device takes a locked flag, so the enabled state is inverted; a null state counts as
         * disabled and sends locked = true.
         */
        private fun updateTouchControlsValues() {
            device?.baseDeviceStateController?.inputs?.setTouchControlsInfo(TouchControlsInfo(areTouchControlsLocked = (notifyTouchControlsEnabled.value
                    ?: false).not()))
        }

        private fun initObservers(deviceId: String) {
            setupDevice(deviceId)
        }

        /**
         * Only true readiness values pass the filter. If no device matches the id, the screen is
         * sent home instead.
         */
        private fun setupDevice(deviceId: String) {
            disposables.apply {
                add(deviceManager.isServiceReady()
                        .filter { it }
                        .subscribe {
                            device = deviceManager.getDeviceFromId(deviceId)
                            if (device != null) {
                                initConnectionObserver()
                            } else {
                                notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                            }
                        })
            }
        }

        /**
         * On each CONNECTED emission, sets the image and starts the touch and action
         * subscriptions. The lock read is requested after subscribing, so a reply published on
         * touchControlsInfo already has a listener.
         */
        private fun initConnectionObserver() {
            disposables.apply {
                device?.baseDeviceStateController?.outputs?.connectionState?.subscribe { connectionState ->
                    if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
                        deviceImageResourceId.value = deviceManager.getImageResourceId(deviceId, DeviceService.DeviceImageType.TOUCH_CONTROL)

                        initTouchControlsObserver()
                        initCustomActions()
                        device?.baseDeviceStateController?.inputs?.readTouchLockStatus()
                    } else if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                        notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                    }
                }?.let { add(it) }
            }
        }

        /**
         * Inverts the device's locked flag into the enabled state the switch shows.
         */
        private fun initTouchControlsObserver() {
            device?.baseDeviceStateController?.outputs?.touchControlsInfo?.subscribe {
                notifyTouchControlsEnabled.value = it.areTouchControlsLocked.not()
            }?.also { disposables.add(it) }
        }

        /**
         * With no device, the feature counts as unsupported and nothing more happens.
         */
        private fun initCustomActions() {
            customActionSupported.value =
                    device?.baseDeviceStateController?.isFeatureSupported(Feature.ACTION_BUTTON_EARBUDS)
                            ?: false

            // Only when supported does it subscribe to the action configuration and then request a
            // read. The list is always ordered left, then right.
            customActionSupported.value?.takeIf { it }?.let {
                disposables.apply {
                    device?.baseDeviceStateController?.outputs?.earbudsABConfig?.subscribe { data ->
                        actionList.value = listOf(data.leftConfig, data.rightConfig)
                    }?.let { add(it) }
                }

                device?.baseDeviceStateController?.inputs?.readABConfig()
            }
        }

        /**
         * clear disposes the current subscriptions but leaves the container usable.
         */
        private fun dispose() {
            disposables.clear()
        }

        /**
         * Resets the navigation request to null, because LiveData redelivers its last value to new
         * observers and would otherwise repeat the navigation.
         */
        fun onDetailScreenStarted() {
            notifyViewChanged.value = null
        }

        /**
         * A SINGLE type throws UnsupportedOperationException, so only LEFT or RIGHT data may be
         * posted to abDataSelected.
         */
        private fun abTypeToToolbarResourceTransformer(): (ABData) -> Int {
            return { type: ABData ->
                when (type.abType) {
                    ABType.SINGLE -> throw UnsupportedOperationException()
                    ABType.RIGHT -> R.string.ab_right_earbud_navigation_title_uc
                    ABType.LEFT -> R.string.ab_left_earbud_navigation_title_uc
                }
            }
        }

        /**
         * Picks the left-earbud text only when the selected type is LEFT; RIGHT, or no selection,
         * gets the right-earbud text. NONE shares the noise-control description.
         */
        private fun abActionTypeToDescriptionTransformer(): (ABActionType) -> String {
            return { type: ABActionType ->
                ViewTranslationBridge.translateViewKey(
                        app.resources, when (type) {
                    ABActionType.NONE,
                    ABActionType.NOISE_CONTROL_OFF_ANC,
                    ABActionType.NOISE_CONTROL_ANC_TRA,
                    ABActionType.NOISE_CONTROL_OFF_ANC_TRA,
                    ABActionType.NOISE_CONTROL_OFF_TRA -> {
                        if (abDataSelected.value?.abType == ABType.LEFT) {
                            R.string.ab_noise_control_description_left_earbud
                        } else {
                            R.string.ab_noise_control_description_right_earbud
                        }
                    }
                    ABActionType.EQUALIZER -> {
                        if (abDataSelected.value?.abType == ABType.LEFT) {
                            R.string.ab_equalizer_description_left_earbud
                        } else {
                            R.string.ab_equalizer_description_right_earbud
                        }
                    }
                    ABActionType.DEFAULT_VOICE_ASSISTANT -> {
                        if (abDataSelected.value?.abType == ABType.LEFT) {
                            R.string.ab_dva_description_left_earbud
                        } else {
                            R.string.ab_dva_description_right_earbud
                        }
                    }
                })
            }
        }

        /**
         * Section titles do not depend on the side; NONE falls under the noise-control section.
         */
        private fun abActionTypeToLabelTransformer(): (ABActionType) -> String {
            return { type: ABActionType ->
                ViewTranslationBridge.translateViewKey(
                        app.resources, when (type) {
                    ABActionType.NONE,
                    ABActionType.NOISE_CONTROL_OFF_ANC,
                    ABActionType.NOISE_CONTROL_ANC_TRA,
                    ABActionType.NOISE_CONTROL_OFF_ANC_TRA,
                    ABActionType.NOISE_CONTROL_OFF_TRA -> R.string.ab_noise_control_section_title_uc
                    ABActionType.EQUALIZER -> R.string.ab_equalizer_section_title_uc
                    ABActionType.DEFAULT_VOICE_ASSISTANT -> R.string.ab_default_va_section_title_uc
                })
            }
        }

        /**
         * True when the combined action includes ANC, such as NOISE_CONTROL_OFF_ANC; false for
         * NONE and for any other action.
         */
        private fun abActionTypeToANCenabled(): (ABActionType) -> Boolean {
            return { type: ABActionType ->
                when (type) {
                    ABActionType.NONE,
                    ABActionType.NOISE_CONTROL_OFF_TRA -> false
                    ABActionType.NOISE_CONTROL_OFF_ANC,
                    ABActionType.NOISE_CONTROL_ANC_TRA,
                    ABActionType.NOISE_CONTROL_OFF_ANC_TRA -> true
                    else -> false
                }
            }
        }

        /**
         * True when the combined action includes transparency; NOISE_CONTROL_OFF_ANC yields false.
         */
        private fun abActionTypeToTransparencyEnabled(): (ABActionType) -> Boolean {
            return { type: ABActionType ->
                when (type) {
                    ABActionType.NONE,
                    ABActionType.NOISE_CONTROL_OFF_ANC -> false
                    ABActionType.NOISE_CONTROL_OFF_TRA,
                    ABActionType.NOISE_CONTROL_OFF_ANC_TRA,
                    ABActionType.NOISE_CONTROL_ANC_TRA -> true
                    else -> false
                }
            }
        }

        /**
         * True when the combined action includes off; NOISE_CONTROL_ANC_TRA and NONE yield false.
         */
        private fun abActionTypeToOffEnabled(): (ABActionType) -> Boolean {
            return { type: ABActionType ->
                when (type) {
                    ABActionType.NONE,
                    ABActionType.NOISE_CONTROL_ANC_TRA -> false
                    ABActionType.NOISE_CONTROL_OFF_ANC_TRA,
                    ABActionType.NOISE_CONTROL_OFF_ANC,
                    ABActionType.NOISE_CONTROL_OFF_TRA -> true
                    else -> false
                }
            }
        }

    }

}
