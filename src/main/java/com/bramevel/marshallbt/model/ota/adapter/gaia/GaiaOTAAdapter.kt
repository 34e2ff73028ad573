/*
 * Runs a firmware update through the GAIA request API behind the IOTAService interface.
 * startOTAUpdate creates the state and progress subjects and asks the device to drop its normal
 * connection. It then opens an RFCOMM link through GaiaConnectionAdapter, and the first CONNECTED
 * event schedules a StartUpgradeRequest. Events from the library's UpgradeSubscriber are turned
 * into emissions on two BehaviorSubjects. Completion, error and abort terminate those subjects,
 * null them and reset the flags, so callers must fetch the observables again after each
 * startOTAUpdate. All delayed and posted work shares one Handler, whose queue keeps it in order.
 */
package com.bramevel.marshallbt.model.ota.adapter.gaia

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.qualcomm.qti.gaiaclient.core.data.upgrade.ErrorStatus
import com.qualcomm.qti.gaiaclient.core.data.upgrade.UpgradeConfirmation
import com.qualcomm.qti.gaiaclient.core.data.upgrade.UpgradeFail
import com.qualcomm.qti.gaiaclient.core.data.upgrade.UpgradeInfo
import com.qualcomm.qti.gaiaclient.core.data.upgrade.UpgradeInfoType
import com.qualcomm.qti.gaiaclient.core.data.upgrade.UpgradeState
import com.qualcomm.qti.gaiaclient.core.requests.RequestManager
import com.qualcomm.qti.gaiaclient.core.requests.common.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.impl.AbortUpgradeRequest
import com.qualcomm.qti.gaiaclient.core.requests.impl.ConfirmUpgradeRequest
import com.qualcomm.qti.gaiaclient.core.requests.impl.StartUpgradeRequest
import com.qualcomm.qti.gaiaclient.core.subscribers.PublisherManager
import com.qualcomm.qti.gaiaclient.core.subscribers.impl.subscribers.UpgradeSubscriber
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.ota.IOTAService
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable
import com.bramevel.marshallbt.model.ota.adapter.gaia.connection.GaiaConnectionAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import java.io.File

class GaiaOTAAdapter(
    private val context: Context,
    private val requestManager: RequestManager,
    publisherManager: PublisherManager
) : IOTAService {
    /**
     * Assigned in init only after the upgrade subscriber is registered; it owns the RFCOMM link
     * that is opened for the update and dropped again on completion or error.
     */
    private val connectionRepository: GaiaConnectionAdapter
    private val disposables = CompositeDisposable()
    private var device: BaseDevice? = null
    /**
     * Null between updates. BehaviorSubject lets late subscribers get the latest state, and
     * evaluateBatteryState reads its current value.
     */
    private var upgradeState: BehaviorSubject<IOTAService.UpdateState>? = null
    private var upgradeProgress: BehaviorSubject<Double>? = null
    /**
     * Set by the first RFCOMM CONNECTED event, which starts the upgrade; any later CONNECTED event
     * is treated as a reconnection.
     */
    private var isInProgress: Boolean = false
    /**
     * False from the UPLOAD state until VALIDATION. Only while it is false do RFCOMM disconnects
     * emit DISCONNECTED and reconnects broadcast the finish action.
     */
    private var isDisconnectionAllowed = true
    /**
     * Toggled by handleDisconnected so that only every second disconnect during upload emits.
     * Starting true means the first one is swallowed.
     */
    private var isObsoleteDisconnect = true
    private val handler = Handler()

    init {
        initSubscriber(publisherManager)
        connectionRepository = GaiaConnectionAdapter(
            publisherManager,
            requestManager
        )
    }

    /**
     * hide() keeps callers from pushing values into the subject; the result is null before the
     * first start and after the subjects are cleared.
     */
    override fun getFirmwareUpdateProgress(device: BaseDevice): Observable<Double>? =
        upgradeProgress?.hide()

    override fun getFirmwareUpdateState(device: BaseDevice): Observable<IOTAService.UpdateState>? =
        upgradeState?.hide()

    override fun startOTAUpdate(device: BaseDevice, file: File) {
        isObsoleteDisconnect = true
        
        // A pending low-battery confirmation is answered instead of starting a new update
        if (evaluateBatteryState()) return
        
        this.device = device
        // Existing subjects are kept, so subscribers that already hold them keep receiving values.
        initSubjects()
        setupUpdate(file, device)
    }

    override fun isOTAInProgress() = isInProgress

    /**
     * Flags and subscriptions are cleared first so stale RFCOMM events cannot act. Subscribers
     * then see 0.0 and NOT_STARTED before completion, and the fields are nulled last.
     */
    override fun abortOTA() {
        clearInternalStates()
        // Drops pending start, reconnect and completion runnables. It must run before abortUpgrade
        // posts the abort, or that runnable would be removed too.
        handler.removeCallbacksAndMessages(null)
        abortUpgrade(context)
        upgradeProgress?.onNext(0.0)
        upgradeState?.onNext(IOTAService.UpdateState.NOT_STARTED)
        upgradeProgress?.onComplete()
        upgradeState?.onComplete()
        clearSubjects()
    }

    private fun startUpgrade(uri: Uri) {
        Log.d(TAG, "Update started with file: " + uri.path)
        // Waits GAIA_OTA_START_UPDATE_DELAY (2000 ms) after RFCOMM reports CONNECTED before
        // sending the start request.
        handler.postDelayed({
            executeUpgrade(context, uri)
        }, GAIA_OTA_START_UPDATE_DELAY)
    }

    /**
     * Posted rather than called directly, so the abort runs after the current callback and after
     * the Handler's earlier queued work.
     */
    private fun abortUpgrade(context: Context) = handler.post {
        executeAbort(context)
    }

    private fun confirmUpgrade(
        context: Context,
        confirmation: UpgradeConfirmation,
        isConfirmed: Boolean
    ) = handler.post {
        executeConfirmation(context, confirmation, isConfirmed)
    }

    /**
     * The anonymous subscriber only forwards each callback to the matching handler on this class.
     */
    private fun initSubscriber(publisherManager: PublisherManager) {
        val upgradeSubscriber = object : UpgradeSubscriber {
            override fun onProgress(progress: UpgradeInfo) {
                onUpgradeProgress(progress)
            }

            override fun onComplete() {
                onUpgradeComplete()
            }

            override fun onError(error: UpgradeFail) {
                onUpgradeError(error)
            }
        }
        publisherManager.subscribe(upgradeSubscriber)
    }

    /**
     * Example: the device asks for BATTERY_LOW_ON_DEVICE, so the state becomes BATTERY_LOW. A
     * later startOTAUpdate call then sends a confirmation with true and continues the running
     * session instead of starting a new one.
     */
    private fun evaluateBatteryState(): Boolean {
        if (upgradeState?.value == IOTAService.UpdateState.BATTERY_LOW) {
            executeConfirmation(context, UpgradeConfirmation.BATTERY_LOW_ON_DEVICE, true)
            return true
        }

        return false
    }

    private fun executeUpgrade(context: Context, uri: Uri) {
        // A failure of this request reaches onUpgradeError. That method ignores the status, so
        // subscribers always get SDK_FLASHING_ERROR.
        val request = StartUpgradeRequest(uri, buildUpgradeProgressListener(ErrorStatus.GAIA_INITIALISATION_ERROR))
        requestManager.request(context.applicationContext, request)
    }

    private fun executeAbort(context: Context) {
        // The stop listener ignores every callback, so a failed abort produces no further action.
        val request = AbortUpgradeRequest(buildStopUpgradeListener())
        requestManager.request(context.applicationContext, request)
    }

    private fun executeConfirmation(
        context: Context,
        confirmation: UpgradeConfirmation,
        isConfirmed: Boolean
    ) {
        val request = ConfirmUpgradeRequest(confirmation, isConfirmed, buildUpgradeProgressListener(ErrorStatus.UPGRADE_PROCESS_ERROR))
        requestManager.request(context.applicationContext, request)
    }

    /**
     * Timeline: COMPLETED is emitted at once and RFCOMM is dropped. At 3000 ms the device is asked
     * to reconnect its normal connection. At 5000 ms COMPLETED is emitted again, both subjects
     * complete and all state is reset.
     */
    private fun onUpgradeComplete() {
        upgradeState?.onNext(IOTAService.UpdateState.COMPLETED)

        handler.postDelayed({
            device?.let {
                it.baseDeviceStateController?.let { stateController ->
                    stateController.inputs?.requestConnectionState(BaseDevice.ConnectionState.CONNECTED)
                }
            }
        }, POST_UPDATE_BLE_CONNECTION_DELAY)

        // Runs after the reconnect is only scheduled, so the RFCOMM link is released well before
        // the 3000 ms reconnect request.
        connectionRepository.disconnect(context)

        handler.postDelayed({
            upgradeState?.onNext(IOTAService.UpdateState.COMPLETED)
            upgradeProgress?.onComplete()
            upgradeState?.onComplete()
            clearSubjects()
            clearInternalStates()
        }, GAIA_OTA_BLE_RECONNECTION_DELAY)
    }

    /**
     * Flags are reset before the abort is posted, so RFCOMM events arriving meanwhile are ignored.
     * Nulling the subjects afterwards makes a second call emit nothing, since both are already
     * terminated.
     */
    private fun onUpgradeError(upgradeFail: UpgradeFail) {
        clearInternalStates()
        abortUpgrade(context)
        connectionRepository.disconnect(context)
        upgradeState?.onError(OtaErrorThrowable(OtaErrorThrowable.ErrorType.SDK_FLASHING_ERROR))
        upgradeProgress?.onError(OtaErrorThrowable(OtaErrorThrowable.ErrorType.SDK_FLASHING_ERROR))
        clearSubjects()
    }

    private fun onUpgradeProgress(upgradeInfo: UpgradeInfo) {
        when (upgradeInfo.type) {
            UpgradeInfoType.UPLOAD_PROGRESS -> {
                // Forwards the library's upload progress as a Double, without rescaling.
                upgradeProgress?.onNext(upgradeInfo.uploadProgress.toDouble())
            }
            UpgradeInfoType.STATE -> {
                Log.d(TAG, " Upgrade state changed: ${upgradeInfo.state.name}")
                when (upgradeInfo.state) {
                    UpgradeState.UPLOAD -> {
                        // From here until VALIDATION, a dropped RFCOMM link counts as a
                        // disconnection the user must see.
                        isDisconnectionAllowed = false
                        upgradeState?.onNext(IOTAService.UpdateState.UPLOADING_TO_DEVICE)
                    }
                    UpgradeState.VALIDATION -> isDisconnectionAllowed = true
                    UpgradeState.REBOOT -> upgradeState?.onNext(IOTAService.UpdateState.REBOOT_NEEDED)
                    UpgradeState.ABORT -> {
                        // An abort reported by the device is handled like a request failure.
                        onUpgradeError(UpgradeFail(ErrorStatus.UPGRADE_PROCESS_ERROR))
                    }
                    else -> {
                    }
                }
            }
            UpgradeInfoType.CONFIRMATION -> {
                Log.d(TAG, " Upgrade requires confirmation: ${upgradeInfo.confirmation.name}")
                // A low-battery request is held for the user to decide through startOTAUpdate;
                // every other confirmation is accepted automatically.
                if (upgradeInfo.confirmation == UpgradeConfirmation.BATTERY_LOW_ON_DEVICE) {
                    upgradeState?.onNext(IOTAService.UpdateState.BATTERY_LOW)
                } else {
                    confirmUpgrade(context, upgradeInfo.confirmation, true)
                }
            }
        }
    }

    /**
     * Only onError acts; progress and completion come through the UpgradeSubscriber instead.
     */
    private fun buildUpgradeProgressListener(status: ErrorStatus): RequestListener<Void?, Void?, Void?> {
        return object : RequestListener<Void?, Void?, Void?> {
            override fun onProgress(progress: Void?) {
            }

            override fun onError(error: Void?) {
                onUpgradeError(UpgradeFail(status))
            }

            override fun onComplete(success: Void?) {
            }
        }
    }

    private fun buildStopUpgradeListener(): RequestListener<Void?, Void?, Void?> {
        return object : RequestListener<Void?, Void?, Void?> {
            override fun onProgress(progress: Void?) {
            }

            override fun onError(error: Void?) {
            }

            override fun onComplete(success: Void?) {
            }
        }
    }

    /**
     * Two paths: an already disconnected device gets RFCOMM at once, otherwise the RFCOMM connect
     * waits for the disconnect it requests.
     */
    private fun setupUpdate(file: File, device: BaseDevice) {
        if (device.baseDeviceStateController.outputs.connectionStateCurrentValue == BaseDevice.ConnectionState.DISCONNECTED) {
            // Device is already disconnected, connect RFCOMM right away
            connectRfcomm(device, file)
        } else {
            // Wait for the device to disconnect before connecting RFCOMM
            val d = device.baseDeviceStateController.outputs.connectionState
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil { it == BaseDevice.ConnectionState.DISCONNECTED }
                .subscribe { connectionState ->
                    if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                        // Waits GAIA_OTA_BLE_DISCONNECTED_START_DELAY (3000 ms) after DISCONNECTED
                        // before opening RFCOMM.
                        handler.postDelayed({
                            connectRfcomm(device, file)
                        }, GAIA_OTA_BLE_DISCONNECTED_START_DELAY)
                    }
                }

            if (d != null) {
                disposables.add(d)
            }
            // The disconnect is requested only after the subscription exists, so the DISCONNECTED
            // emission cannot be missed.
            device.baseDeviceStateController.inputs.requestConnectionState(BaseDevice.ConnectionState.DISCONNECTED)
        }
    }

    private fun connectRfcomm(
        device: BaseDevice,
        file: File
    ) {
        // The subscription below is kept in disposables, so clearInternalStates ends it. Events
        // with null resource, data or state are skipped.
        connectionRepository.connect(context, GaiaDevice(device))
        disposables.add(connectionRepository.connectedGaiaDevice.subscribe { bluetoothStatusGaiaDeviceGaiaResource ->
            bluetoothStatusGaiaDeviceGaiaResource?.let {
                it.data?.let { gaia ->
                    gaia.state?.let { state ->
                        Log.d(TAG, "RFCOMM state changed: ${state.name} ")
                        when (state) {
                            ConnectionState.CONNECTED -> {
                                handleConnected(file)
                            }
                            ConnectionState.DISCONNECTED -> {
                                handleDisconnected()
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Example: the first CONNECTED sets isInProgress and schedules the start. A CONNECTED event
     * during upload dismisses the disconnected-error screen instead.
     */
    private fun handleConnected(file: File) {
        if (!isInProgress) {
            isInProgress = true
            val uri = Uri.fromFile(file)
            startUpgrade(uri)
        } else {
            if (!isDisconnectionAllowed) {
                dismissOtaDisconnectedActivity()
            }
        }
    }

    /**
     * Trace during upload, starting with the flag true: the first disconnect sets it to false and
     * emits nothing, the second emits DISCONNECTED and sets it back to true.
     */
    private fun handleDisconnected() {
        if (!isDisconnectionAllowed) {
            isObsoleteDisconnect = if (!isObsoleteDisconnect) {
                upgradeState?.onNext(IOTAService.UpdateState.DISCONNECTED)
                true
            } else {
                false
            }
        }
    }

    /**
     * The constructor argument is replaced by the finish action, so the broadcast goes out with
     * that action only.
     */
    private fun dismissOtaDisconnectedActivity() {
        val intent = Intent("com.bramevel.marshallbt.ui.error.types.OtaDisconnectedErrorActivity")
        intent.action = "com.bramevel.marshallbt.FINISH_ACTION"
        context.sendBroadcast(intent)
    }

    private fun initSubjects() {
        if (upgradeProgress == null) {
            upgradeProgress = BehaviorSubject.create()
        }
        if (upgradeState == null) {
            upgradeState = BehaviorSubject.create()
        }
    }

    private fun clearSubjects() {
        upgradeState = null
        upgradeProgress = null
    }

    /**
     * isObsoleteDisconnect ends up false here, but startOTAUpdate sets it to true again before the
     * next run.
     */
    private fun clearInternalStates() {
        isInProgress = false
        isDisconnectionAllowed = true
        isObsoleteDisconnect = false
        disposables.clear()
    }
}

/**
 * All delays are in milliseconds and are used with the Handler's postDelayed.
 */
private const val GAIA_OTA_START_UPDATE_DELAY = 2000L
private const val GAIA_OTA_BLE_RECONNECTION_DELAY = 5000L
private const val GAIA_OTA_BLE_DISCONNECTED_START_DELAY = 3000L
private const val POST_UPDATE_BLE_CONNECTION_DELAY = 3000L
private const val TAG = "GAIAOTAAdapter"
