/*
 * Runs automatic Bluetooth pairing for the device whose id comes from the navigation arguments,
 * and supplies the screen's texts and states. The init block waits for the device service to
 * connect. It then looks the device up, or sends the user home if the device is not found. Next it
 * starts pairing: a disconnect request, a check for a pairing restored from saved state, and,
 * after a delay, a subscription to bond events. That subscription maps bonded to DONE and none to
 * ERROR. Text getters map the device subtype to string resources, onCancel saves the device as
 * recent, and cleanup runs when the view model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto

import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import app.preferences.AppPreferences
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType.EMBERTON_II
import com.bramevel.marshallbt.model.device.DeviceSubType.FILIPPA
import com.bramevel.marshallbt.model.device.DeviceSubType.GAHAN
import com.bramevel.marshallbt.model.device.DeviceSubType.IGGY
import com.bramevel.marshallbt.model.device.DeviceSubType.JETT
import com.bramevel.marshallbt.model.device.DeviceSubType.LENNOX
import com.bramevel.marshallbt.model.device.DeviceSubType.MOON
import com.bramevel.marshallbt.model.device.DeviceSubType.OZZY
import com.bramevel.marshallbt.model.device.DeviceSubType.SAMMY
import com.bramevel.marshallbt.model.device.DeviceSubType.SAXON
import com.bramevel.marshallbt.model.device.DeviceSubType.TYLER_L
import com.bramevel.marshallbt.model.device.DeviceSubType.TYLER_M
import com.bramevel.marshallbt.model.device.DeviceSubType.TYLER_S
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.HOME_SCREEN
import com.bramevel.marshallbt.ui.fragment.pairing.auto.EnablePairingViewState.DONE
import com.bramevel.marshallbt.ui.fragment.pairing.auto.EnablePairingViewState.ERROR
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Groups the view model with the two interfaces it implements and exposes to the screen.
 */
internal interface PairingViewModel {
    /**
     * Hilt-injected view model; it reads the system bond state directly, which the class-wide
     * MissingPermission suppression covers.
     */
    @HiltViewModel
    @StabilityInferred(parameters = 0)
    @SuppressLint("MissingPermission")
    class Body @Inject constructor(
        context: Application,
        private val savedStateHandle: SavedStateHandle,
        private val systemBluetoothHelper: SystemBluetoothHelper,
        private val appEventManager: ApplicationEventManager,
        private val deviceManager: DeviceManager
    ) : AndroidViewModel(context), PairingViewState, CancelListener {
        /**
         * Holds only the active bond-event subscription, apart from compositeDisposable, so it can
         * be disposed on success or replaced without touching other subscriptions.
         */
        private var pairingDisposable: Disposable? = null
        /**
         * Only ever set to DONE or ERROR in this class.
         */
        private val pairingStateLiveData = MutableLiveData<EnablePairingViewState>()
        /**
         * Only set to HOME_SCREEN, when the requested device cannot be found.
         */
        private val viewFlowLiveData = MutableLiveData<ViewType>()
        /**
         * Receives the saved device from onCancel, or null when saving fails.
         */
        private val recentDeviceLiveData = MutableLiveData<RecentDevice>()

        /**
         * Runs the delayed bond observation; cleanUp removes pending posts so none fires after the
         * view model is cleared.
         */
        private val mainHandler: Handler = Handler(Looper.getMainLooper())
        private val compositeDisposable: CompositeDisposable = CompositeDisposable()

        /**
         * Null until onDeviceServiceReady finds the device; while null every text getter returns
         * an empty string.
         */
        private var currentDevice: BaseDevice? = null

        /**
         * Resource 0 in the else branch makes getPairingString return ""; for example TYLER_M
         * yields the tyler title.
         */
        override fun pairingTitle(): String = getPairingString(
            when (currentDevice?.subType) {
                OZZY -> R.string.ozzy_auto_pairing_title
                SAXON -> R.string.saxon_auto_pairing_title
                SAMMY, JETT, FILIPPA, GAHAN, MOON -> R.string.window_auto_pairing_title
                LENNOX, IGGY, EMBERTON_II -> R.string.emberton_auto_pairing_title
                TYLER_S, TYLER_M, TYLER_L -> R.string.tyler_auto_pairing_title
                else -> 0
            }
        )

        /**
         * LENNOX, IGGY and EMBERTON_II get the emberton_3 subtitle; every other listed subtype
         * gets the emberton_4 one.
         */
        override fun pairingSubtitle(): String = getPairingString(
            when (currentDevice?.subType) {
                OZZY, SAXON, SAMMY, JETT, FILIPPA, GAHAN, MOON, TYLER_S, TYLER_M, TYLER_L -> R.string.emberton_4_auto_pairing_subtitle
                LENNOX, IGGY, EMBERTON_II -> R.string.emberton_3_auto_pairing_subtitle
                else -> 0
            }
        )

        /**
         * For LENNOX, IGGY and EMBERTON_II the description text comes from the emberton_4 subtitle
         * resource.
         */
        override fun pairingDescription(): String = getPairingString(
            when (currentDevice?.subType) {
                OZZY -> R.string.ozzy_auto_pairing_description
                SAXON -> R.string.saxon_auto_pairing_description
                SAMMY, JETT, FILIPPA, GAHAN, MOON -> R.string.window_auto_pairing_description
                LENNOX, IGGY, EMBERTON_II -> R.string.emberton_4_auto_pairing_subtitle
                TYLER_S, TYLER_M, TYLER_L -> R.string.tyler_auto_pairing_description
                else -> 0
            }
        )

        override val pairingState: LiveData<EnablePairingViewState>
            get() = pairingStateLiveData

        override val viewFlow: LiveData<ViewType>
            get() = viewFlowLiveData

        /**
         * LENNOX, IGGY and EMBERTON_II are absent here, so their footer is an empty string.
         */
        override fun pairingFooter(): String = getPairingString(
            when (currentDevice?.subType) {
                OZZY, SAXON, SAMMY, JETT, FILIPPA, GAHAN, MOON, TYLER_S, TYLER_M, TYLER_L -> R.string.emberton_3_auto_pairing_subtitle
                else -> 0
            }
        )

        /**
         * Evaluated once on first read: if read before currentDevice is set it stays false for
         * this instance; otherwise it is false only for LENNOX, IGGY and EMBERTON_II.
         */
        override val hasExtendedDescription: Boolean by lazy {
            val device: BaseDevice? = currentDevice
            device?.let {
                when (currentDevice?.subType) {
                    LENNOX, IGGY, EMBERTON_II -> false
                    else -> true
                }
            } ?: Timber.d("Device is null, hasExtendedDescription -> false").let { false }
        }

        /**
         * Does nothing while no device is loaded; saving runs on the io scheduler and results are
         * delivered on the main thread, and the subscription joins compositeDisposable so cleanUp
         * cancels it.
         */
        override fun onCancel() {
            currentDevice?.let { device ->
                val disposable: Disposable = deviceManager.saveRecentDevice(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // doOnError runs before the error consumer, so observers receive null
                        // before the failure is logged.
                        recentDeviceLiveData.value = null
                    }
                    .subscribe({
                        AppPreferences(getApplication()).setCachedDeviceId(it.address)
                        recentDeviceLiveData.value = it
                    }, { throwable ->
                        Timber.e(throwable, "Could not save recent device")
                    })
                compositeDisposable.add(disposable)
            }
        }

        override fun onCleared() {
            cleanUp()
        }

        override val recentDevice: LiveData<RecentDevice>
            get() = recentDeviceLiveData

        /**
         * The device id comes from the saved navigation arguments; pairing only begins once the
         * service reports connected.
         */
        init {
            val deviceId: String = PairingFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
            initDeviceServiceObserver(deviceId)
        }

        /**
         * Order matters: checkAlreadyPairing may report success at once, and bond events are
         * observed only after the POST_DELAY wait, even after such a success.
         */
        private fun startPairing() {
            Timber.d("Start pairing")
            requestDeviceDisconnect()
            checkAlreadyPairing()
            mainHandler.postDelayed(
                {
                    observeBondEvents()
                },
                POST_DELAY.toLong()
            )
        }

        /**
         * If connectionEvents is null nothing is observed and the state never changes; states
         * other than bonded and none, such as bonding, are ignored.
         */
        private fun observeBondEvents() {
            deviceManager.connectionEvents?.let { observable ->
                val disposable: Disposable? = observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (address, bondState) ->
                        if (isCurrentDevice(address)) {
                            when (bondState) {
                                BluetoothDevice.BOND_BONDED -> {
                                    onPairingSuccess()
                                }
                                BluetoothDevice.BOND_NONE -> {
                                    onPairingFailed()
                                }
                            }
                        }
                    }, { throwable ->
                        onPairingError(throwable)
                    })
                // Disposing the previous subscription first keeps repeated startPairing calls from
                // stacking listeners.
                pairingDisposable?.dispose()
                pairingDisposable = disposable
            }
        }

        /**
         * Disposing first means a later BOND_NONE, for example after the disconnect below, cannot
         * switch the state to ERROR.
         */
        private fun onPairingSuccess() {
            Timber.d("Pairing successful!")
            pairingDisposable?.dispose()
            val devicePairedEventType = currentDevice?.subType?.toEventDeviceType()
            appEventManager.logPairResult(true, devicePairedEventType)
            pairingStateLiveData.value = DONE
            requestDeviceDisconnect()
        }

        /**
         * The subscription stays active here, so a later BOND_BONDED for the same address can
         * still switch the state to DONE.
         */
        private fun onPairingFailed() {
            Timber.d("Pairing failed, set error state")
            val devicePairedEventType = currentDevice?.subType?.toEventDeviceType()
            appEventManager.logPairResult(false, devicePairedEventType)
            pairingStateLiveData.value = ERROR
            requestDeviceDisconnect()
        }

        // A bond that already completed before the state was restored counts as success
        private fun checkAlreadyPairing() {
            // The key is written on every startPairing call, so the first run skips this check and
            // only a run after a restored saved state reads the system bond state.
            if (savedStateHandle.contains(PAIRING_STARTED_KEY)) {
                currentDevice?.deviceInfo?.id?.let { address ->
                    val device = systemBluetoothHelper.getRemoteDevice(address)
                    val bondState = device.bondState
                    Timber.i("Pairing was already started, bondState is $bondState")
                    if (bondState == BluetoothDevice.BOND_BONDED) {
                        onPairingSuccess()
                    }
                }
            }
            savedStateHandle[PAIRING_STARTED_KEY] = true
        }

        /**
         * No-op when the device, its state controller or its commands are null.
         */
        private fun requestDeviceDisconnect() {
            Timber.d("Request device disconnect")
            currentDevice?.stateController?.commands?.onConnectionStateChanged(BaseDevice.ConnectionState.DISCONNECTED)
        }

        /**
         * Removes the pending delayed observation before disposing subscriptions so it cannot
         * resubscribe afterwards.
         */
        private fun cleanUp() {
            mainHandler.removeCallbacksAndMessages(null)
            compositeDisposable.clear()
            pairingDisposable?.dispose()
        }

        /**
         * Any resource id of 0 or below yields an empty string rather than a lookup.
         */
        private fun getPairingString(resId: Int): String = if (resId > 0) {
            ViewTranslationBridge.translateViewKey(getApplication<Application>().resources, resId)
        } else {
            ""
        }

        /**
         * Stream errors are treated as a failed pairing, with the same logging, ERROR state and
         * disconnect.
         */
        private fun onPairingError(throwable: Throwable) {
            Timber.e(throwable, "Caught an error during pairing")
            onPairingFailed()
        }

        /**
         * No scheduler is applied, so emissions must arrive on the main thread because
         * onDeviceServiceReady assigns LiveData values; each true emission restarts pairing.
         */
        private fun initDeviceServiceObserver(deviceId: String) {
            val disposable = deviceManager.connectedObservable.subscribe { serviceConnected ->
                if (serviceConnected) {
                    onDeviceServiceReady(deviceId)
                }
            }
            compositeDisposable.add(disposable)
        }

        /**
         * A Joplin device is marked ERROR, yet pairing still starts afterwards.
         */
        private fun onDeviceServiceReady(deviceId: String) {
            deviceManager.setSessionActive(false)
            val device = deviceManager.findDevice(deviceId)
            currentDevice = device
            if (null == device) {
                viewFlowLiveData.value = HOME_SCREEN
                return
            }
            if (device.isJoplinDevice()) {
                Timber.d("Joplin - if we're there, it's pairing error")
                pairingStateLiveData.value = ERROR
            }
            startPairing()
        }

        /**
         * Compares the event address with the device id; when both are null they compare equal.
         */
        private fun isCurrentDevice(deviceId: String?) =
            deviceId == currentDevice?.deviceInfo?.id

        /**
         * Exposes this same instance through the narrower PairingViewState interface.
         */
        val pairingViewState: PairingViewState = this

        val cancelListener: CancelListener = this

        companion object {
            /**
             * Delay in milliseconds before bond events are observed.
             */
            private const val POST_DELAY: Int = 1000
            /**
             * Saved-state key whose presence shows that pairing was started earlier.
             */
            private const val PAIRING_STARTED_KEY: String = "PairingStarted"
        }
    }

    /**
     * Contract the pairing screen reads for its texts, states and the saved recent device.
     */
    interface PairingViewState {
        fun pairingTitle(): String

        fun pairingSubtitle(): String

        fun pairingDescription(): String

        val pairingState: LiveData<EnablePairingViewState>

        val viewFlow: LiveData<ViewType>

        fun pairingFooter(): String

        val hasExtendedDescription: Boolean

        val recentDevice: LiveData<RecentDevice>
    }

    /**
     * Called when the user cancels pairing; Body uses it to save the current device as a recent
     * device.
     */
    interface CancelListener {
        fun onCancel()
    }
}
