/*
 * Backs the screen that couples two devices. Once the device manager reports ready, it looks up
 * the master and slave devices by id and publishes their names and thumbnail images as LiveData.
 * When the user taps done, it sends a coupling-channel command to the master and waits for it to
 * report being connected as master. Navigation goes out as one-shot ViewType events on
 * viewFlowEvents: home when the master is missing or disconnects, in-progress on done, and the
 * heads-up screen when coupling succeeds or the wait fails. setCouplingMode must be called before
 * couplingMode is read or done is tapped, because both force the stored mode to be non-null.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.utils.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

interface CouplingDoneViewModel {

    /**
     * Values the view reads; images and names stay empty until the device manager has reported
     * ready and the devices were found.
     */
    interface CouplingDoneState {
        val masterName: LiveData<String>
        val slaveName: LiveData<String>
        val masterImage: LiveData<ImageSource>
        val slaveImage: LiveData<ImageSource>
        /**
         * Each navigation request is wrapped in OneShot so an observer can consume it once.
         */
        val viewFlowEvents: MutableLiveData<OneShot<ViewType>>
        val couplingMode: BaseDevice.CouplingChannelType
    }

    interface CouplingDoneActions {

        fun setCouplingMode(mode: BaseDevice.CouplingChannelType)

        fun onDoneButtonClicked(view: View)
    }

    /**
     * Implements both the state and actions interfaces on one instance, so a single object holds
     * the device references and subscriptions that both sides share.
     */
    @HiltViewModel
    class Body @VisibleForTesting constructor(
        masterDeviceId: String,
        slaveDeviceId: String,
        private val deviceManager: DeviceManager,
        private val appEventManager: ApplicationEventManager,
        private val imageRepository: AsyncImageRepository
    ) : ViewModel(), CouplingDoneState, CouplingDoneActions {

        /**
         * Reads both device ids from the saved state. requireNonNull throws a NullPointerException
         * if either key is absent, so the screen must be opened with both arguments.
         */
        @Inject
        constructor(
            savedStateHandle: SavedStateHandle,
            deviceManager: DeviceManager,
            appEventManager: ApplicationEventManager,
            imageRepository: AsyncImageRepository
        ) : this(
            Objects.requireNonNull<String?>(savedStateHandle.get<String>("deviceId")),
            Objects.requireNonNull<String?>(
                savedStateHandle.get<String>("device_settings_coupling_slave_device_id")
            ),
            deviceManager,
            appEventManager,
            imageRepository
        )

        companion object {
            // Longest gap allowed between coupling-status emissions before the wait in
            // onDoneButtonClicked fails.
            const val timeoutSeconds = 15L
        }

        /**
         * The same instance, exposed through narrower interfaces so callers see only actions or
         * only state.
         */
        @JvmField
        val actions: CouplingDoneActions = this

        @JvmField
        val viewState: CouplingDoneState = this

        override val masterName: MutableLiveData<String> = MutableLiveData()
        override val slaveName: MutableLiveData<String> = MutableLiveData()
        /**
         * Kept mutable in private and exposed read-only through the masterImage and slaveImage
         * getters.
         */
        private val masterImageData = MutableLiveData<ImageSource>()
        private val slaveImageData = MutableLiveData<ImageSource>()
        override val viewFlowEvents = MutableLiveData<OneShot<ViewType>>()

        override val masterImage: LiveData<ImageSource>
            get() = masterImageData

        override val slaveImage: LiveData<ImageSource>
            get() = slaveImageData

        /**
         * Both stay null until a ready emission resolves them. slaveDevice also stays null when
         * the slave id is empty or is not found.
         */
        private var masterDevice: BaseDevice? = null
        private var slaveDevice: BaseDevice? = null
        private var couplingModeOrNull: BaseDevice.CouplingChannelType? = null
        private var couplingDisposable: Disposable? = null
        private var observersDisposable: Disposable? = null
        private var connectionDisposable: Disposable? = null


        /**
         * Throws if setCouplingMode has not been called yet.
         */
        override val couplingMode: BaseDevice.CouplingChannelType
            get() = couplingModeOrNull!!

        init {
            initObservers(masterDeviceId, slaveDeviceId)
        }

        /**
         * Dereferences both devices, so it must only run after both were resolved. postValue lets
         * it be called from any thread.
         */
        private fun showCoupleHeadsUp() {
            Bundle().apply {
                putString(
                    "device_settings_coupling_master_name",
                    masterDevice!!.deviceName
                )
                putString(
                    "device_settings_coupling_slave_name",
                    slaveDevice!!.deviceName
                )
            }.let {
                viewFlowEvents.postValue(OneShot(ViewType.COUPLE_HEADS_UP.setArgs(it)))
            }
        }

        /**
         * Disposes any earlier subscription first, so repeated ready emissions leave only one
         * watcher. Only DISCONNECTED triggers navigation; other states are ignored.
         */
        private fun observeConnectionState() {
            // Single device disconnected
            connectionDisposable?.dispose()
            connectionDisposable = masterDevice!!.stateController.status
                .observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connectionState: BaseDevice.ConnectionState ->
                    if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                        viewFlowEvents.setValue(OneShot(ViewType.HOME_SCREEN))
                    }
                }
        }

        /**
         * Every true emission from readyObservable looks the devices up again, and false emissions
         * do nothing. The resulting subscription is disposed in onCleared.
         */
        private fun initObservers(masterDeviceId: String, slaveDeviceId: String) {
            observersDisposable =
                deviceManager.readyObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it) {
                            //  Get device
                            masterDevice = deviceManager.findDevice(masterDeviceId)

                            // The image is collected in viewModelScope, so the collector runs
                            // until the view model is cleared, and each new value replaces the
                            // thumbnail.
                            masterDevice?.let { device ->
                                viewModelScope.launch {
                                    imageRepository.getImage(
                                        ImageResourceProvider.thumbnailImage(
                                            device.subType,
                                            device.color
                                        )
                                    ).collect {
                                        masterImageData.setValue(it)
                                    }
                                }
                                masterName.setValue(device.deviceName)
                                observeConnectionState()
                            } ?: run {
                                viewFlowEvents.setValue(OneShot(ViewType.HOME_SCREEN))
                                return@subscribe
                            }


                            // An empty slave id shows the label "Unknown". A non-empty id that
                            // matches no device leaves slaveName unset.
                            if (!TextUtils.isEmpty(slaveDeviceId)) {
                                //  Get device
                                slaveDevice = deviceManager.findDevice(slaveDeviceId)

                                slaveDevice?.let { device ->

                                    viewModelScope.launch {
                                        imageRepository.getImage(
                                            ImageResourceProvider.thumbnailImage(
                                                device.subType,
                                                device.color
                                            )
                                        ).collect {
                                            slaveImageData.setValue(it)
                                        }
                                    }
                                    slaveName.setValue(device.deviceName)
                                }

                            } else {
                                slaveName.setValue("Unknown")
                            }
                        }
                    }
        }

        /**
         * Stored without checks; onDoneButtonClicked and couplingMode both require it to be set
         * first.
         */
        override fun setCouplingMode(mode: BaseDevice.CouplingChannelType) {
            couplingModeOrNull = mode
        }

        /**
         * Shows the in-progress screen, starts waiting for the coupling result, then sends the
         * command to the master.
         */
        override fun onDoneButtonClicked(view: View) {
            deviceManager.setSessionActive(false)
            viewFlowEvents.setValue(OneShot(ViewType.COUPLE_IN_PROGRESS))

            masterDevice?.let {device ->
                couplingDisposable?.dispose()
                // timeout measures the gap between emissions. For example, a status at 10 s and
                // another at 20 s keeps the wait alive, while 15 s of silence raises an error.
                // Statuses other than connected-as-master are only logged.
                couplingDisposable =
                    device.stateController.status.observeCouplingConnection()
                        .timeout(timeoutSeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ (couplingConnectionState) ->
                            Timber.i("Coupling status %s", couplingConnectionState)
                            // Disposes its own subscription so that neither later statuses nor the
                            // timeout reach the handlers after success.
                            if (couplingConnectionState == BaseDevice.CouplingConnectionState.CONNECTED_AS_MASTER) {
                                Timber.i("Coupling done!")
                                couplingDisposable?.dispose()
                                appEventManager.logEventForDevice(
                                    "coupling_success",
                                    device
                                )
                                showCoupleHeadsUp()
                            }
                        }) {
                            //  Connection timeouted!
                            Timber.e("Coupling timeout!")
                            // Any error, the timeout included, is logged as a failure, but the
                            // heads-up screen is still shown.
                            appEventManager.logEventForDevice(
                                "coupling_fail",
                                device
                            )
                            showCoupleHeadsUp()
                        }
            }

            Timber.d("Init coupling between master: $masterDevice slave: $slaveDevice")
            // Needs the master, the slave and the coupling mode to be non-null; if any is missing
            // this throws, even after the let block above was skipped.
            masterDevice!!.stateController.commands.setCouplingChannel(
                couplingModeOrNull!!,
                slaveDevice!!.deviceInfo.id)
            // Stops the disconnect watcher, so a disconnection during coupling no longer sends the
            // user to the home screen.
            if (connectionDisposable != null) {
                connectionDisposable!!.dispose()
            }
        }

        /**
         * Releases all three Rx subscriptions. The image coroutines end with viewModelScope, which
         * the framework cancels when the view model is cleared.
         */
        override fun onCleared() {
            super.onCleared()
            if (observersDisposable != null) {
                observersDisposable!!.dispose()
            }
            if (connectionDisposable != null) {
                connectionDisposable!!.dispose()
            }
            if (couplingDisposable != null) {
                couplingDisposable!!.dispose()
            }
        }
    }
}
