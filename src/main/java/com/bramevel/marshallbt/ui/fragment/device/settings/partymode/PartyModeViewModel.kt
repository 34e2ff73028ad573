/*
 * Backs the party-mode screen for one device by exposing images, a status line and party state as
 * LiveData, and by forwarding start and stop requests to that device. Body is the single
 * implementation, and its actions and state properties return the same instance seen through the
 * two narrower interfaces. The images follow deviceFlow, while the status text and party state are
 * filled in onConnected from a subscription to the device's party-mode status. startParty and
 * stopParty raise a flag before sending their command, and the subscription reads and clears that
 * flag to mark the next matching update as user-driven.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

interface PartyModeViewModel {

    interface PartyModeObservables {
        val statusText: LiveData<String>
        val deviceImage: LiveData<ImageSource>
        val secondaryImage: LiveData<ImageSource>
        val partyState: LiveData<PartyMode>
    }

    interface PartyModeActions {
        fun onAddDone()
        fun startParty()
        fun stopParty()
        fun onPartyPlay()
        fun confirmSound()
    }

    /**
     * The deviceId entry in SavedStateHandle must be present, because the !! throws otherwise.
     */
    @HiltViewModel
    class Body @Inject constructor(
        app: Application,
        savedStateHandle: SavedStateHandle,
        private val asyncImageRepository: AsyncImageRepository,
    ) : BaseDeviceViewModel(app, savedStateHandle.get<String>("deviceId")!!), PartyModeObservables, PartyModeActions {

        val actions: PartyModeActions = this
        val state: PartyModeObservables = this

        /**
         * Null devices are filtered out so no load starts before one exists, and flatMapLatest
         * drops the load for an earlier device emission once a newer one arrives.
         */
        override val deviceImage: LiveData<ImageSource> = deviceFlow.filterNotNull().flatMapLatest {
            asyncImageRepository.getImage(ImageResourceProvider.StackModeImages.stackModeImage(it.subType, it.color))
        }.asLiveData()

        /**
         * Only the subtype picks this image, yet every deviceFlow emission still restarts the
         * load.
         */
        override val secondaryImage: LiveData<ImageSource> = deviceFlow.filterNotNull().flatMapLatest {
            asyncImageRepository.getImage(ImageResourceProvider.StackModeImages.stackModeSm2Image(it.subType))
        }.asLiveData()

        /**
         * Set only in onConnected, from the string resource chosen for the device subtype.
         */
        override val statusText = MutableLiveData<String>()
        /**
         * Has no value until the status subscription reports START or STOP.
         */
        override val partyState = MutableLiveData<PartyMode>()

        // Set when the user starts or stops the party, so the next matching update is reported as user input.
        private var isStartUserInput = false
        private var isStopUserInput = false

        init {
            initDevice(deviceId)
        }

        override fun onAddDone() {
            aemManager.logEventForDevice("stackMode_add_done", device)
        }

        override fun startParty() {
            // The flag is raised before the command is sent, so an update that arrives right after
            // the send already sees it. If no START update follows, the flag stays set and marks a
            // later START as user input.
            isStartUserInput = true
            device?.stateController?.commands?.sendPartyModeCommand(PartyModeCommand.START)
            aemManager.logEventForDevice("stackMode_startParty", device)
        }

        override fun stopParty() {
            isStopUserInput = true
            device?.stateController?.commands?.sendPartyModeCommand(PartyModeCommand.STOP)
            aemManager.logEventForDevice("stackMode_add_endSession", device)
        }

        override fun onPartyPlay() {
            aemManager.logEventForDevice("stackMode_add_party_play", device)
        }

        override fun onConnected() {
            val resources = app.resources
            // Only three subtypes have a status text. Any other subtype, or a null device, throws
            // here.
            val stringResource = when (device?.subType) {
                DeviceSubType.LENNOX -> R.string.lennox_partyMode_statusBar_text
                DeviceSubType.IGGY -> R.string.iggy_partyMode_statusBar_text
                DeviceSubType.EMBERTON_II -> R.string.emberton2_partyMode_statusBar_text
                else -> throw IllegalArgumentException("Party mode does not support device: ${device?.subType}")
            }
            statusText.value = com.sydalio.android.ViewTranslationBridge.translateViewKey(resources, stringResource)

            // Nothing is subscribed if the device, its state controller or its status is null.
            // Updates are moved to the main thread because the LiveData value setter must run
            // there, and the subscription is kept in disposables.
            device?.stateController?.status?.observePartyMode()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    when (it) {
                        PartyModeCommand.START -> {
                            // For example, startParty followed by a START update gives
                            // PartyMode(START, true), while a second START with no new tap gives
                            // PartyMode(START, false).
                            partyState.value = PartyMode(
                                command = it,
                                userInput = isStartUserInput
                            )
                            // Cleared after reporting, so only the first START after a tap counts
                            // as user input.
                            isStartUserInput = false
                        }
                        PartyModeCommand.STOP -> {
                            partyState.value = PartyMode(
                                command = it,
                                userInput = isStopUserInput
                            )
                            // This is the same reset for STOP, and a START update leaves this flag
                            // untouched.
                            isStopUserInput = false
                        }
                        else -> timber.log.Timber.Forest.w("Received: $it")
                    }
                }
                ?.let { disposables.add(it) }
        }

        override fun confirmSound() {
            aemManager.logEventForDevice("stackMode_soundConfirm", device)
        }
    }
}
