/*
 * Backs the M-button settings screen by turning device state into LiveData the fragment observes
 * and turning the user's choice into a device command. At construction it reads the device id from
 * the navigation arguments, looks the device up and starts loading the header image. It subscribes
 * to the device manager's ready stream, and each non-null emission rebuilds the connection, action
 * and aux subscriptions. A selected action is sent to the device, may trigger navigation, and is
 * logged. All Rx subscriptions are held in fields and disposed in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Groups the listener, the observable contract and its Hilt-injected implementation under one
 * name.
 */
interface MButtonViewModel {

    /**
     * Callback the list rows use to report which action the user tapped.
     */
    interface ActionListener {
        fun onActionSelected(type: MButtonSettingsItem.MButtonActionType)
    }

    /**
     * State the fragment observes; only navigation and actionIndex are exposed as mutable.
     */
    interface ViewModelContract {
        val navigation: MutableLiveData<ViewFlowController.ViewType>
        val items: List<MButtonSettingsItem>
        val selectedAction: LiveData<MButtonSettingsItem.MButtonActionType>
        val actionIndex: MutableLiveData<Int>
        val auxEnabled: LiveData<Boolean>
        val headerImage: LiveData<ImageSource>
    }

    @HiltViewModel
    class Body @Inject constructor(
        val app: Application,
        private val imageRepository: AsyncImageRepository,
        private val eventManager: ApplicationEventManager,
        deviceManager: DeviceManager,
        savedStateHandle: SavedStateHandle
    ) : AndroidViewModel(app), ViewModelContract, ActionListener {

        /**
         * Set to HOME_SCREEN when the device disconnects, and to M_BUTTON_GVA_DETAIL followed by
         * UNKNOWN after Google Assistant is picked.
         */
        override val navigation = MutableLiveData<ViewFlowController.ViewType>()

        /**
         * Order must match toIndex (0, 1, 2), because actionIndex selects a row by position; the
         * strings are resolved once, when the view model is built.
         */
        override val items = listOf(
            MButtonSettingsItem(
                MButtonSettingsItem.MButtonActionType.EQUALIZER,
                ViewTranslationBridge.translateViewKey(app.resources, R.string.device_settings_mbutton_equalizer),
                ViewTranslationBridge.translateViewKey(app.resources, R.string.device_settings_mbutton_equalizer_sub)
            ),
            MButtonSettingsItem(
                MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT,
                ViewTranslationBridge.translateViewKey(app.resources, R.string.device_settings_mbutton_google_assistant),
                ViewTranslationBridge.translateViewKey(app.resources, R.string.device_settings_mbutton_google_assistant_sub)

            ),
            MButtonSettingsItem(
                MButtonSettingsItem.MButtonActionType.NATIVE_ASSISTANT,
                ViewTranslationBridge.translateViewKey(app.resources, R.string.device_settings_mbutton_native_assistant),
                ViewTranslationBridge.translateViewKey(app.resources, R.string.device_settings_mbutton_native_assistant_sub)
            ),
        )
        override val selectedAction = MutableLiveData<MButtonSettingsItem.MButtonActionType>()
        /**
         * Set from the device's reported action through toIndex, so NONE arrives as -1 and no row
         * matches.
         */
        override val actionIndex = MutableLiveData<Int>()
        /**
         * Only written when the device's aux source is not configurable; otherwise it never gets a
         * value.
         */
        override val auxEnabled = MutableLiveData<Boolean>()
        override val headerImage = MutableLiveData<ImageSource>()

        val self: Body = this
        val selfAlias: Body = this

        /**
         * Null when findDevice returns nothing; every device-driven step below then becomes a
         * no-op through safe calls.
         */
        private var device: BaseDevice? = null
        private var managerDisposable: Disposable? = null
        private var actionDisposable: Disposable? = null
        private var connectionDisposable: Disposable? = null
        private var auxDisposable: Disposable? = null

        init {
            val args = MButtonSettingsFragmentArgs.fromSavedStateHandle(savedStateHandle)
            device = deviceManager.findDevice(args.deviceId)
            // The header image is loaded only when the device was found.
            device?.let { initHeaderImage(it) }

            // This can fire more than once; initObservers disposes the previous subscriptions
            // before it creates new ones.
            managerDisposable = deviceManager.readyObservable.subscribe {
                if (it != null) initObservers()
            }
        }

        // Position of the action in the items list; NONE has no position.
        private fun toIndex(type: MButtonSettingsItem.MButtonActionType) = when (type) {
            MButtonSettingsItem.MButtonActionType.EQUALIZER -> 0
            MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT -> 1
            MButtonSettingsItem.MButtonActionType.NATIVE_ASSISTANT -> 2
            MButtonSettingsItem.MButtonActionType.NONE -> -1
        }

        private fun setAuxEnabled(enabled: Boolean) {
            auxEnabled.value = enabled
        }

        /**
         * The flow is collected in viewModelScope, so every emitted image replaces the header
         * until the scope is cancelled when the view model is cleared.
         */
        private fun initHeaderImage(device: BaseDevice) {
            viewModelScope.launch {
                imageRepository.getImage(
                    ImageResourceProvider.MButtonImages.mButtonImage(device.subType, device.color)
                )
                    .collect {
                        headerImage.value = it
                    }
            }
        }

        private fun initObservers() {
            // Disposing first stops repeated ready emissions from stacking duplicate
            // subscriptions.
            connectionDisposable?.dispose()
            actionDisposable?.dispose()
            auxDisposable?.dispose()
            val status = device
                ?.stateController
                ?.status

            // Losing the connection sends the UI back to the home screen.
            connectionDisposable = status
                ?.observeConnectionState()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { if (it == BaseDevice.ConnectionState.DISCONNECTED) {
                    navigation.value = ViewFlowController.ViewType.HOME_SCREEN
                }}

            // distinctUntilChanged stops repeated reports of the same action from being posted
            // again; for example, GOOGLE_ASSISTANT is posted as index 1.
            actionDisposable = status
                ?.observeMButtonAction()
                ?.distinctUntilChanged()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { actionIndex.value = toIndex(it) }

            // Comparing with false also skips this block when status is null, because a null
            // result is not equal to false.
            if (status?.isAuxSourceConfigurable() == false) {
                auxDisposable = status
                    .observeSourceAvailable(BaseDevice.SourceType.AUX)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { setAuxEnabled(it) }
            }

            // Sent after all subscriptions above are in place.
            device?.stateController?.commands?.requestAudioSource()
        }

        override fun onActionSelected(type: MButtonSettingsItem.MButtonActionType) {
            // The command goes out for every type, including NONE; with no device, nothing is
            // sent.
            device?.stateController?.commands?.setMButtonAction(type)

            // Only Google Assistant opens a detail screen; the other actions stay on this screen.
            when(type) {
                MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT -> {
                    // Navigate, then reset so the event is not delivered again
                    navigation.value = ViewFlowController.ViewType.M_BUTTON_GVA_DETAIL
                    navigation.value = ViewFlowController.ViewType.UNKNOWN
                }
                else -> {  }
            }

            // Logged even when device is null, in which case null is passed on.
            eventManager.logMButtonSettingsAction(type, device)
        }

        /**
         * The header-image coroutine is not listed here because viewModelScope cancels it by
         * itself.
         */
        override fun onCleared() {
            managerDisposable?.dispose()
            actionDisposable?.dispose()
            connectionDisposable?.dispose()
            auxDisposable?.dispose()
        }
    }

}
