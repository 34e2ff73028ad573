/*
 * Drives the M-button settings screen. It offers three actions with translated titles and reports
 * which one the device has selected as a list index. The device is looked up once in init. Each
 * true service-ready emission replaces the observers for connection state and the M-button action
 * type. When AUX is not configurable, it also replaces the observer for AUX source activity. It
 * then requests a read of the current action. Selecting a row writes the action to the device;
 * GOOGLE_ASSISTANT also emits a navigation to its detail view. Disconnection emits HOME_SCREEN,
 * and onCleared disposes each stored subscription.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.model.devicesettings.MButtonSettingsItem
import com.bramevel.marshallbt.ui.ViewFlowController
import io.reactivex.disposables.Disposable

/**
 * Groups the Inputs and Outputs contracts with Body, which implements both.
 */
interface MButtonViewModel {

    interface Inputs {

        fun onMButtonRowSelected(type: MButtonSettingsItem.MButtonActionType)
    }

    interface Outputs {

        val notifyDetailedViewSelected: LiveData<MButtonSettingsItem.MButtonActionType>

        val notifyIsAuxSourceActive: LiveData<Boolean>

        val settingsItemList: List<MButtonSettingsItem>

        val notifyMButtonValue: MutableLiveData<Int>

        val viewChanged: MutableLiveData<ViewFlowController.ViewType>
    }

    class Body(
            val app: Application,
            val deviceId: String
    ) : AndroidViewModel(app), Inputs, Outputs {

        override fun onMButtonRowSelected(type: MButtonSettingsItem.MButtonActionType) {

            // The write happens for every type. Only GOOGLE_ASSISTANT adds navigation; other types
            // leave viewChanged untouched.
            device?.baseDeviceStateController?.inputs?.setMButtonActionType(type)

            when (type) {
                MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT -> {
                    // Show the detail view, then reset the navigation event
                    viewChanged.value = ViewFlowController.ViewType.M_BUTTON_GVA_DETAIL
                    viewChanged.value = ViewFlowController.ViewType.UNKNOWN
                }
                else -> {
                }
            }
        }

        private val detailedViewSelected = MutableLiveData<MButtonSettingsItem.MButtonActionType>()
        override val notifyDetailedViewSelected: LiveData<MButtonSettingsItem.MButtonActionType>
            get() = detailedViewSelected

        /**
         * The order must match getIndexFromActionType. For example, a device reporting
         * NATIVE_ASSISTANT emits index 2, which is the third item here.
         */
        override val settingsItemList: List<MButtonSettingsItem> = listOf(
                MButtonSettingsItem(
                        MButtonSettingsItem.MButtonActionType.EQUALIZER,
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.m_button_screen_option_eq_title),
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.m_button_screen_option_eq_subtitle)
                ),

                MButtonSettingsItem(
                        MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT,
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.m_button_screen_option_gva_title),
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.m_button_screen_option_gva_subtitle)
                ),

                MButtonSettingsItem(
                        MButtonSettingsItem.MButtonActionType.NATIVE_ASSISTANT,
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.m_button_screen_option_nva_title),
                        ViewTranslationBridge.translateViewKey(app.resources, R.string.m_button_screen_option_nva_subtitle)
                )
        )

        private val isAuxSourceActive = MutableLiveData<Boolean>()
        override val notifyIsAuxSourceActive: LiveData<Boolean>
            get() = isAuxSourceActive

        /**
         * Each stream keeps its own disposable, so initObservers can dispose and replace them one
         * by one when readiness is reported again.
         */
        private var serviceReadyDisposable: Disposable? = null
        private var connectionDisposable: Disposable? = null

        override val notifyMButtonValue = MutableLiveData<Int>()
        private var mButtonDataDisposable: Disposable? = null

        override val viewChanged = MutableLiveData<ViewFlowController.ViewType>()

        /**
         * Set once in init and never looked up again. If it is null, initObservers subscribes to
         * nothing and row selections write nothing.
         */
        private var device: BaseDevice? = null
        private val deviceManager = DeviceManager(app)

        private var auxSourceActiveDisposable: Disposable? = null

        init {
            device = deviceManager.getDeviceFromId(deviceId)
            serviceReadyDisposable = deviceManager.isServiceReady().subscribe {
                // A true emission starts the observers; earlier subscriptions are replaced.
                if (it == true) {
                    initObservers()
                }
            }
        }

        /**
         * Both expose the full Body type rather than just Inputs or Outputs; they are the same
         * instance.
         */
        val inputs: Body = this

        val outputs: Body = inputs

        private fun initObservers() {

            // Disposing before resubscribing keeps at most one subscription per stream across
            // repeated ready emissions.
            connectionDisposable?.dispose()
            mButtonDataDisposable?.dispose()
            auxSourceActiveDisposable?.dispose()

            connectionDisposable = device?.baseDeviceStateController?.outputs
                    ?.connectionState
                    ?.subscribe {
                        // Only DISCONNECTED triggers navigation; other connection states are
                        // ignored here.
                        if (it == BaseDevice.ConnectionState.DISCONNECTED) {
                            viewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                        }
                    }

            // distinctUntilChanged means notifyMButtonValue is only set when the reported action
            // actually differs from the previous one.
            mButtonDataDisposable = device?.baseDeviceStateController
                    ?.outputs
                    ?.mButtonActionType
                    ?.distinctUntilChanged()
                    ?.subscribe({ action ->
                        notifyMButtonValue.value = getIndexFromActionType(action)
                    })

            device?.baseDeviceStateController?.apply {
                // AUX activity is watched only when AUX is not configurable; otherwise
                // isAuxSourceActive is never set and its observers receive nothing.
                if (!this.outputs.isAuxConfigurable) {
                    auxSourceActiveDisposable = this.outputs.isSourceActive(BaseDevice.SourceType.AUX)
                            .subscribe {
                                handleAuxSourceActive(it)
                            }
                }
            }

            // The read is requested after the mButtonActionType subscription is in place, so a
            // value it produces on that stream reaches notifyMButtonValue.
            device?.baseDeviceStateController?.inputs?.readMButtonActionType()
        }

        private fun handleAuxSourceActive(it: Boolean?) {
            isAuxSourceActive.value = it
        }

        override fun onCleared() {
            // Each stored subscription is disposed if present; ones never created stay null and
            // are skipped.
            serviceReadyDisposable?.dispose()
            connectionDisposable?.dispose()
            mButtonDataDisposable?.dispose()
            auxSourceActiveDisposable?.dispose()
        }

        /**
         * NONE maps to -1, which is no valid index in the three-item list. The when has no else
         * branch, so any new enum value stops compilation until it is mapped.
         */
        private fun getIndexFromActionType(actionType: MButtonSettingsItem.MButtonActionType): Int {

            return when (actionType) {
                MButtonSettingsItem.MButtonActionType.NONE -> -1
                MButtonSettingsItem.MButtonActionType.EQUALIZER -> 0
                MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT -> 1
                MButtonSettingsItem.MButtonActionType.NATIVE_ASSISTANT -> 2
            }
        }

    }
}
