/*
 * Drives a device pairing screen by turning Bluetooth bond events into LiveData values and
 * handling cancellation. Body finds its device from the "deviceId" saved-state entry and builds a
 * hero image from it. Once the device manager reports ready, Body subscribes to bond state events
 * and publishes bonded addresses. Events from a device named "MINOR III" go through a separate
 * path that updates raw data before publishing. All Rx subscriptions share one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice.BOND_BONDED
import android.bluetooth.BluetoothDevice.BOND_NONE
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.device.DeviceManager
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.classic.DeviceBondEvent
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.utils.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

interface UnsupportedDevicePairingViewModel {

    /**
     * Read side observed by the screen; each getter returns the same backing LiveData on every
     * call, and heroImageState is null when no device was found.
     */
    interface PairingState {
        fun bondedAddressState(): LiveData<OneShot<String>>
        fun heroImageState(): LiveData<ImageSource>?
        fun recentDeviceState(): LiveData<OneShot<RecentDevice?>>
        fun jettBondedAddressState(): LiveData<OneShot<String>>
    }

    interface CancelListener {
        fun onCancel()
    }

    @HiltViewModel
    class Body @Inject constructor(
        val deviceManager: DeviceManager,
        val savedStateHandle: SavedStateHandle,
        val commonPreferences: AppPreferences,
        val asyncImageRepository: AsyncImageRepository
    ) : ViewModel(),
        CancelListener,
        PairingState {

        val compositeDisposable = CompositeDisposable()
        private val jettBondedAddress = MutableLiveData<OneShot<String>>()
        private val bondedAddress = MutableLiveData<OneShot<String>>()
        private val recentDevice = MutableLiveData<OneShot<RecentDevice?>>()
        /**
         * Looked up once at construction; stays null if the saved-state entry is missing or
         * unknown, which leaves heroImage null and makes onCancel do nothing.
         */
        private var device: BaseDevice? = deviceManager.findDevice(
            savedStateHandle.get<String>("deviceId")
        )
        /**
         * Quick guide image chosen by the device subtype and the fixed "1a" key, exposed as
         * LiveData so the fragment can observe it.
         */
        private val heroImage = device?.let {
            asyncImageRepository.getImage(
                ImageResourceProvider.QuickGuide.quickGuideImageById(
                    it.subType,
                    "1a",
                )
            )
        }?.asLiveData()

        init {
            // Each true value from readyObservable calls initObservers; false values are ignored.
            compositeDisposable.add(deviceManager.readyObservable.subscribe {
                if (it) {
                    initObservers()
                }
            })
        }

        @SuppressLint("MissingPermission")
        private fun initObservers() {
            // The outer take(1) subscription waits for the first state event and only then opens
            // the long-lived inner subscription that handles events. Both disposables go into
            // compositeDisposable so that onCleared stops them. If stateEvents is null, nothing is
            // subscribed.
            deviceManager.stateEvents
                ?.take(1)
                ?.subscribe { _ ->
                    deviceManager.stateEvents
                        ?.subscribe { bondEvent ->
                            if (bondEvent.device?.name == "MINOR III") {
                                handleJettBondEvent(bondEvent)
                            } else {
                                handleBondEvent(bondEvent)
                            }
                        }
                        ?.let {
                            compositeDisposable.add(it)
                        }
                }?.let {
                    compositeDisposable.add(it)
                }
        }

        private fun handleJettBondEvent(result: DeviceBondEvent) {
            Timber.d("handleJettBondEvent")
            // Bond states other than BOND_BONDED and BOND_NONE, such as bonding in progress, fall
            // through both branches and are ignored.
            if (result.bondState == BOND_BONDED) {
                handleJettBonded(result.device?.address)
            } else if (result.bondState == BOND_NONE) {
                handleJettUnbonded()
            }
        }

        private fun handleBondEvent(result: DeviceBondEvent) {
            if (result.bondState == BOND_BONDED) {
                notifyBonded(result.device?.address)
            } else if (result.bondState == BOND_NONE) {
                notifyUnbonded()
            }
        }

        private fun notifyBonded(address: String?) {
            // A null address publishes nothing, so observers only ever receive non-null addresses.
            if (address != null) {
                bondedAddress.value = OneShot(address)
            }
        }

        private fun notifyUnbonded() {
        }

        private fun handleJettBonded(address: String?) {
            if (address != null) {
                // Raw data is updated before the address is published, so observers of
                // jettBondedAddressState react after the update call has been made.
                deviceManager.updateJettRawData(address)
                jettBondedAddress.value = OneShot(address)
            }
        }

        private fun handleJettUnbonded() {
        }

        override fun bondedAddressState(): LiveData<OneShot<String>> = bondedAddress

        override fun heroImageState() = heroImage
        override fun recentDeviceState(): LiveData<OneShot<RecentDevice?>> {
            return recentDevice
        }

        override fun jettBondedAddressState(): LiveData<OneShot<String>> = jettBondedAddress

        override fun onCancel() {
            device?.let {
                // Raw data cleanup must complete before the most recent device is queried. The
                // work runs on the IO scheduler, and results come back on the main thread, where
                // LiveData.value may be set.
                deviceManager.cleanUpRawJettData(it)
                    .andThen(deviceManager.getMostRecentDevice())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { recentDeviceValue ->
                            recentDevice.value = OneShot(recentDeviceValue)
                        }, {
                            // An error in either cleanup or lookup clears the cached device id and
                            // publishes null, so the screen still receives a result.
                            commonPreferences.clearCachedDeviceId()
                            recentDevice.value = OneShot(null)
                        }
                    )
                    .let { compositeDisposable.add(it) }
            }
        }

        override fun onCleared() {
            super.onCleared()
            // Stops the bond-event and cancel subscriptions; a disposed CompositeDisposable
            // disposes anything added to it later.
            compositeDisposable.dispose()
        }
    }
}
