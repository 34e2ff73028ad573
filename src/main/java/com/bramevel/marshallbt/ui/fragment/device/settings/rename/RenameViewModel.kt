/*
 * Runs a device-rename screen. Once the device manager reports ready, it looks up the device by
 * the saved id and shows the device's current name, hero image and a length hint. It then checks
 * each text edit against the device. Results reach the screen only through LiveData fields: name,
 * message, submit-control visibility, image and the next screen to show. The readiness and
 * connection subscriptions are kept as disposables and dropped in onCleared, while the image is
 * collected in viewModelScope.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.rename

import android.app.Application
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.SpeakerInfo
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.ViewFlowController
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch

interface RenameViewModel {

    interface RenameListener {

        fun onTextChanged(
            sequence: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        )

        fun onSubmitClick(view: View?)
    }

    interface RenameViewState {
        val viewFlow: MutableLiveData<ViewFlowController.ViewType>
        val visibility: MutableLiveData<Int>
        val nameText: MutableLiveData<String>
        val messageText: MutableLiveData<String>
        val imageState: MutableLiveData<ImageSource>
    }

    /**
     * Implements both interfaces itself, so the listener and the view state that callers get are
     * this same object.
     */
    @HiltViewModel
    class Body @Inject @VisibleForTesting constructor(
        application: Application,
        savedStateHandle: SavedStateHandle,
        val deviceManager: DeviceManager,
        val aem: ApplicationEventManager,
        private val asyncImageRepository: AsyncImageRepository,
    ) :
        AndroidViewModel(application),
        RenameListener,
        RenameViewState {

        /**
         * Readiness subscription made from init; disposed in onCleared.
         */
        private var nameDisposable: Disposable? = null

        /**
         * Stays null when the device or any step of the chain to its connection status is null.
         */
        private var connectionDisposable: Disposable? = null

        /**
         * Null until the ready observable emits true and findDevice returns a match; onTextChanged
         * and onSubmitClick dereference it with !!, so they depend on that having happened.
         */
        private var device: BaseDevice? = null

        private val deviceId: String

        @JvmField
        val listener: RenameListener = this

        @JvmField
        val viewState: RenameViewState = this

        override val viewFlow: MutableLiveData<ViewFlowController.ViewType> = MutableLiveData()

        override val visibility: MutableLiveData<Int> = MutableLiveData()

        override val nameText: MutableLiveData<String> = MutableLiveData()

        override val messageText: MutableLiveData<String> = MutableLiveData()

        override val imageState: MutableLiveData<ImageSource> = MutableLiveData()

        /**
         * Last text passed to onTextChanged. It stays empty until the first edit, and it is the
         * value onSubmitClick sends.
         */
        private var currentName: String = ""

        init {
            // The id must be present in the saved state; a missing key throws here, before any
            // subscription is made.
            deviceId = savedStateHandle.get<String>("deviceId")!!

            setupDeviceName(deviceId)
        }

        private fun disposeSubscriptions() {
            nameDisposable?.dispose()
            connectionDisposable?.dispose()
        }

        private fun initConnectionObserver() {
            connectionDisposable = device
                ?.stateController
                ?.status
                ?.observeConnectionState()
                ?.subscribe { state ->
                    if (state == BaseDevice.ConnectionState.DISCONNECTED) {
                        viewFlow.setValue(ViewFlowController.ViewType.HOME_SCREEN)
                    }
                }
        }

        private fun showCurrentName() {
            // Initial state: a neutral flow with the submit control hidden.
            viewFlow.setValue(ViewFlowController.ViewType.UNKNOWN)
            visibility.setValue(View.INVISIBLE)
            // deviceType is passed as the count, so before any edit the hint shows the full
            // allowance; for example, a value of 20 formats the length message with 20.
            showMessage(
                R.string.UI_rename_length_message,
                device!!.deviceType,
            )
        }

        private fun showNameLengthHint(freeSpace: Int) {
            // At zero the save header is shown. Since showMessage formats only positive counts,
            // this header is looked up without an argument.
            if (freeSpace == 0) {
                showMessage(
                    R.string.UI_rename_saved_message_header_save,
                    freeSpace,
                )
            } else {
                showMessage(
                    R.string.UI_rename_length_message,
                    freeSpace,
                )
            }
        }

        // A positive count is passed to the string as a format argument.
        private fun showMessage(
            @StringRes resId: Int,
            count: Int,
        ) {
            messageText.setValue(
                getApplication<Application>().let {
                    // A zero or negative count, such as the one from an over-long name, falls back
                    // to the plain string with no argument.
                    if (count > 0) {
                        ViewTranslationBridge.translateViewFormatted(it.resources, resId, count)
                    } else {
                        ViewTranslationBridge.translateViewKey(it.resources, resId)
                    }
                },
            )
        }

        private fun setupDeviceName(id: String) {
            nameDisposable = deviceManager.readyObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isReady ->
                    if (isReady) {
                        device = deviceManager.findDevice(id)

                        if (device != null) {
                            device!!.stateController.status.currentSpeakerInfo().deviceName.let {
                                nameText.setValue(it)
                            }
                            initConnectionObserver()
                            showCurrentName()

                            // Runs in viewModelScope, so the image collection ends when the view
                            // model is cleared, separately from the Rx disposables.
                            viewModelScope.launch {
                                val imageResourceProvider = ImageResourceProvider.heroImage(
                                    deviceSubType = device!!.subType,
                                    color = device!!.color,
                                )

                                asyncImageRepository.getImage(
                                    imageResource = imageResourceProvider,
                                ).collect {
                                    imageState.setValue(
                                        it,
                                    )
                                }
                            }
                        } else {
                            // An unknown id sends the user home instead of leaving an empty
                            // screen.
                            viewFlow.setValue(ViewFlowController.ViewType.HOME_SCREEN)
                        }
                    }
                }
        }

        /**
         * Only the Rx subscriptions need disposing here; the image coroutine is cancelled with
         * viewModelScope.
         */
        override fun onCleared() {
            disposeSubscriptions()
        }

        override fun onTextChanged(
            sequence: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Free space is deviceType minus the text length. For example, with 20 and the text
            // "Kitchen" (7 characters) it is 13, and with 25 characters it is -5.
            val freeSpace: Int = device!!.deviceType - sequence.length

            currentName = sequence.toString()

            // The device's own validateName picks the case, and only VALID shows the submit
            // control.
            when (device!!.validateName(currentName)) {
                BaseDevice.NameState.VALID -> {
                    visibility.setValue(
                        View.VISIBLE,
                    )
                    showNameLengthHint(
                        freeSpace,
                    )
                }
                BaseDevice.NameState.TOO_LONG -> {
                    visibility.setValue(View.INVISIBLE)
                    // With a negative freeSpace, as in the -5 example, showMessage shows the limit
                    // string without formatting it.
                    showMessage(R.string.UI_rename_limit_message, freeSpace)
                }
                BaseDevice.NameState.EMPTY -> {
                    visibility.setValue(View.INVISIBLE)
                    // An empty name has length 0, so the hint receives the whole deviceType value.
                    showNameLengthHint(
                        freeSpace,
                    )
                }
            }
        }

        /**
         * Reads currentName, so submitting before any edit sends an empty name.
         */
        override fun onSubmitClick(view: View?) {
            SpeakerInfo().apply {
                deviceName = currentName
            }.also {
                // The name goes to the device first and then to the device manager under deviceId.
                // The event is logged after that, and only then does the flow move back.
                device!!.stateController.commands.setSpeakerInfo(it)
            }

            deviceManager.renameDevice(
                deviceId,
                currentName,
            )

            aem.logEventForDevice(
                "rename_submitted",
                device,
            )

            viewFlow.setValue(ViewFlowController.ViewType.BACK)
        }
    }
}
