/*
 * Runs a firmware upgrade through the GAIA client library and reports it as two RxJava streams:
 * progress percentages and update states. startUpgrade connects through GaiaConnector. The first
 * CONNECTED emission starts the upgrade request two seconds later. Library publications for
 * progress, state, confirmation and end arrive through the listener registered in init and are
 * mapped onto the streams. The flags validating, wasDisconnected, aborted and isStarted are shared
 * by the connection and upgrade callbacks to decide which states to emit. Both a normal end and a
 * tracker-triggered failure finish the streams, drop the subjects and destroy the client service
 * after a delay.
 */
package com.bramevel.bleprotocol.ota.gaia

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener
import com.qualcomm.qti.gaiaclient.core.requests.qtil.StartUpgradeRequest
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeInfoType
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.OtaError
import com.bramevel.bleprotocol.ota.gaia.connection.GaiaConnector
import com.bramevel.bleprotocol.ota.gaia.connection.GaiaRetryTracker
import io.reactivex.Observable
import java.io.File
import timber.log.Timber
import app.gaia.listeners.UpgradeListener

/**
 * Adapter to facilitate communication with the Qualcomm Gaia library.
 */
class GaiaOTAAdapter(private val context: Context) {

    /**
     * Created by createSubjects and set to null by clearSubjects, so progressStream is null before
     * startUpgrade and after the upgrade ends.
     */
    private var progressSubject: io.reactivex.subjects.BehaviorSubject<Double>? = null
    /**
     * Its current value is read back in confirmBatteryLow and in the VALIDATION branch, so it also
     * serves as the adapter's last known state.
     */
    private var stateSubject: io.reactivex.subjects.BehaviorSubject<IOTAService.UpdateState>? = null
    /**
     * Built on the constructing thread's looper, so every posted or delayed action here runs on
     * that thread: start, stop, confirmation and teardown.
     */
    private val handler = Handler()

    /**
     * Set by abortOta and read when END arrives, to choose ABORTED instead of COMPLETED.
     */
    private var aborted = false
    /**
     * Makes only the first CONNECTED emission send a start request; later reconnects take the
     * other branch of onUpdateFileReady.
     */
    var isStarted = false
        private set

    /**
     * While true, disconnects are not reported and reconnects do not emit CONNECTION_RESTORED;
     * only the UPLOAD state sets it to false.
     */
    private var validating = true

    /**
     * Set by startUpgrade; startUpgradeRequest does nothing while it is null.
     */
    private var deviceData: GaiaDeviceData? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Paused once connected and resumed at start and in release; each resource error is recorded,
     * and a true triggerReconnect schedules termination.
     */
    private val connectionTracker = GaiaRetryTracker()

    /**
     * Flips on each DISCONNECTED handled during upload, so only every other one is reported. It
     * starts at true, so the first drop after startUpgrade only sets it to false and the second
     * emits DISCONNECTED.
     */
    private var wasDisconnected = true

    /**
     * hide() stops callers from pushing values into the subject.
     */
    val progressStream: Observable<Double>?
        get() = progressSubject?.hide()


    val stateStream: Observable<IOTAService.UpdateState>?
        get() = stateSubject?.hide()

    private val connectionManager: GaiaConnector

    /**
     * prepare must run before the publication and request managers are fetched; the upgrade
     * listener is subscribed once, here.
     */
    init {
        Timber.Forest.d("Prepare GaiaClientService")
        app.gaia.client.GaiaClientService.prepare(context)
        val publicationManager = app.gaia.client.GaiaClientService.getPublicationManager()
        registerUpgradeListener(publicationManager)
        val requestManager = app.gaia.client.GaiaClientService.getRequestManager()
        this.connectionManager = GaiaConnector(publicationManager, requestManager)
    }

    fun startUpgrade(deviceId: String, file: File, deviceData: GaiaDeviceData) {
        wasDisconnected = true
        connectionTracker.resume()
        // If the last state is BATTERY_LOW, this call only sends the pending battery confirmation
        // and returns, continuing the existing session without reconnecting.
        if (confirmBatteryLow()) {
            return
        }
        this.deviceData = deviceData
        // Subjects must exist before connecting, because connection callbacks push states into
        // them.
        createSubjects()
        connectDevice(deviceId, file)
    }

    /**
     * ABORTED is not emitted here: it comes from onUpgradeEnd once the library reports END,
     * because aborted is now true. Setting validating stops disconnect reporting.
     */
    fun abortOta() {
        Timber.Forest.i("Abort OTA")

        stateSubject?.onNext(IOTAService.UpdateState.ABORTING)
        validating = true
        aborted = true
        progressSubject?.onComplete()
        stopUpgradeOnHandler(context)
    }

    /**
     * Default options are built from the file URI and the device's GAIA version. A failure
     * reported for this request becomes GAIA_INITIALISATION_ERROR and goes through onUpgradeError.
     */
    private fun startUpgradeRequest(context: Context, uri: Uri) {
        val deviceData = this.deviceData ?: return
        val updateOptions = app.upgrade.data.UpdateOptions.getDefaultOptions(uri, deviceData.gaiaVersion.value, false)
        val listener: RequestListener<Void, Void, Void> = createUpgradeListener(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR)
        val request = StartUpgradeRequest(updateOptions, listener)
        val requestManager = app.gaia.client.GaiaClientService.getRequestManager()
        requestManager.request(context.applicationContext, request)
    }

    /**
     * Called for every CONNECTED emission; pausing the tracker keeps connection failures from
     * counting while connected.
     */
    private fun onUpdateFileReady(file: File) {
        connectionTracker.pause()
        if (!isStarted) {
            isStarted = true
            startUpdate(file)
        } else if (!validating) {
            stateSubject?.onNext(IOTAService.UpdateState.CONNECTION_RESTORED)
        }
    }

    private fun onConnectionStateChanged(resource: GaiaResource<GaiaDevice, BluetoothStatus>?) {
        if (!validating) {
            // A disconnect is only reported when the previous one was not
            if (!wasDisconnected) {
                stateSubject?.onNext(IOTAService.UpdateState.DISCONNECTED)
                wasDisconnected = true
            } else {
                wasDisconnected = false
            }
        }
        // Errors are handled even while validating, so failures at any stage count toward
        // termination.
        resource?.getError()?.let {
            handleResourceError(it)
        }
    }

    private fun handleResourceError(status: BluetoothStatus) {
        Timber.Forest.i("handleResourceError: status $status")
        connectionTracker.recordFailure()
        // Termination is only scheduled when the tracker says so; otherwise the error is just
        // counted.
        if (connectionTracker.triggerReconnect()) {
            scheduleTermination()
        }
    }

    /**
     * Existing subjects are kept, so a retried startUpgrade continues on the same streams with the
     * last state still readable.
     */
    private fun createSubjects() {
        progressSubject = progressSubject ?: io.reactivex.subjects.BehaviorSubject.create()
        stateSubject = stateSubject ?: io.reactivex.subjects.BehaviorSubject.create()
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun registerUpgradeListener(publicationManager: com.qualcomm.qti.gaiaclient.core.publications.PublicationManager) {
        // Every publication is routed back into this adapter; chunk size changes are only logged.
        publicationManager.subscribe(object : UpgradeListener {
            override fun onChunkSizeChanged(sizeType: ChunkSizeType, size: Int) {
                Timber.Forest.d("onChunkSize: type = $sizeType, size = $size")
            }

            override fun onUpgradeState(upgradeError: app.upgrade.data.UpgradeError) {
                onUpgradeError(upgradeError)
            }

            override fun onUpgradeProgress(progress: app.upgrade.data.UpgradeProgress) {
                handleUpgradeProgress(progress)
            }
        })
    }

    private fun handleConfirmationRequired(confirmation: UpgradeConfirmation, options: Array<ConfirmationOptions>) {
        Timber.Forest.i("Upgrade requires confirmation: " + confirmation.name)
        // Battery low is not confirmed automatically. It is surfaced as BATTERY_LOW, and the
        // caller confirms by calling startUpgrade again.
        if (confirmation == UpgradeConfirmation.BATTERY_LOW_ON_DEVICE) {
            stateSubject?.onNext(IOTAService.UpdateState.BATTERY_LOW)
        } else {
            postConfirmation(context, confirmation, options)
        }
    }

    /**
     * Disconnects first, then waits 5000 ms before emitting the final state, completing both
     * streams and releasing.
     */
    private fun onUpgradeEnd() {
        connectionManager.disconnect(context)
        handler.postDelayed({
            if (aborted) {
                stateSubject?.onNext(IOTAService.UpdateState.ABORTED)
            } else {
                stateSubject?.onNext(IOTAService.UpdateState.COMPLETED)
            }
            progressSubject?.onComplete()
            stateSubject?.onComplete()
            clearSubjects()
            release()
        }, 5000)
    }

    /**
     * Every library error maps to one SDK_FLASHING_ERROR after a stop request is posted. onError
     * terminates the state stream, so RxJava delivers no later state to subscribers.
     */
    private fun onUpgradeError(error: app.upgrade.data.UpgradeError) {
        stopUpgradeOnHandler(context)
        stateSubject?.onError(OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR))
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun handleUpgradeProgress(upgradeProgress: app.upgrade.data.UpgradeProgress) {
        // Upload percentages go to the progress stream unchanged, and other info types are
        // ignored.
        when (upgradeProgress.getType()) {
            UpgradeInfoType.UPLOAD_PROGRESS -> progressSubject?.onNext(upgradeProgress.getProgressPercent())
            UpgradeInfoType.STATE -> handleUpgradeState(upgradeProgress.getState())
            UpgradeInfoType.CONFIRMATION -> handleConfirmationRequired(
                    upgradeProgress.getConfirmation(), upgradeProgress.getConfirmationOptions())
            UpgradeInfoType.END -> onUpgradeEnd()
            else -> {
            }
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun handleUpgradeState(state: UpgradeState) {
        Timber.Forest.i("upgradeProgress.state: $state")
        when (state) {
            UpgradeState.UPLOAD -> {
                // The only place validating becomes false, which turns on disconnect and reconnect
                // reporting.
                validating = false
                stateSubject?.onNext(IOTAService.UpdateState.UPLOADING_TO_DEVICE)
            }
            UpgradeState.VALIDATION -> {
                // On two-stage devices, the first VALIDATION right after UPLOADING_TO_DEVICE means
                // the second earbud is receiving data. Example: UPLOAD then VALIDATION emits
                // UPLOADING_TO_SECOND_EARBUD and leaves validating false. A following VALIDATION
                // sees a different last value and emits VALIDATING.
                if (stateSubject?.getValue() == IOTAService.UpdateState.UPLOADING_TO_DEVICE && deviceData?.hasTwoStageUpload == true) {
                    stateSubject?.onNext(IOTAService.UpdateState.UPLOADING_TO_SECOND_EARBUD)
                } else {
                    validating = true
                    stateSubject?.onNext(IOTAService.UpdateState.VALIDATING)
                }
            }
            UpgradeState.REBOOT -> {
                stateSubject?.onNext(IOTAService.UpdateState.REBOOT_NEEDED)
            }
            else -> {
            }
        }
    }

    /**
     * After 2000 ms, fails the state stream and tears down the same way as onUpgradeEnd, without
     * its disconnect call.
     */
    private fun scheduleTermination() {
        Timber.Forest.i("scheduleOTATermination")
        handler.postDelayed({
            Timber.Forest.e("Terminate update!")
            stateSubject?.onError(OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR))
            progressSubject?.onComplete()
            stateSubject?.onComplete()
            clearSubjects()
            release()
        }, 2000)
    }

    /**
     * The upgrade request is sent 2000 ms after the first connection, on the handler's thread.
     */
    private fun startUpdate(file: File) {
        val uri = Uri.fromFile(file)
        Timber.Forest.d("Update started with file: ${uri.path}")
        handler.postDelayed({
            startUpgradeRequest(context, uri)
        }, 2000)
    }

    /**
     * The abort request is issued from the handler's thread, not from the caller's.
     */
    private fun stopUpgradeOnHandler(context: Context) {
        handler.post { requestStopUpgrade(context) }
    }

    /**
     * Either result of the abort request ends with a disconnect.
     */
    private fun buildStopUpgradeListener(): RequestListener<Void, Void, Void> {
        return object : RequestListener<Void, Void, Void> {
            @Suppress("RemoveExplicitTypeArguments")
            override fun onComplete(t: Void?) {
                Timber.Forest.i("buildStopUpgrade onComplete")
                connectionManager.disconnect(context)
            }

            @Suppress("RemoveExplicitTypeArguments", "EmptyMethod")
            override fun onProgress(t: Void?) {
            }

            @Suppress("RemoveExplicitTypeArguments")
            override fun onError(t: Void?) {
                Timber.Forest.e("buildStopUpgrade onError")
                connectionManager.disconnect(context)
            }
        }
    }

    /**
     * errorStatus labels the failure passed to onUpgradeError; only onError changes state, and the
     * other callbacks just log.
     */
    private fun createUpgradeListener(errorStatus: UpgradeErrorStatus): RequestListener<Void, Void, Void> {
        return object : RequestListener<Void, Void, Void> {
            @Suppress("RemoveExplicitTypeArguments")
            override fun onComplete(t: Void?) {
                Timber.Forest.d("UpgradeProgressListener.onComplete: $t")
            }

            @Suppress("RemoveExplicitTypeArguments")
            override fun onError(t: Void?) {
                Timber.Forest.e("UpgradeProgressListener.onError: $t")
                onUpgradeError(app.upgrade.data.UpgradeError(errorStatus))
            }

            @Suppress("RemoveExplicitTypeArguments")
            override fun onProgress(t: Void?) {
                Timber.Forest.d("UpgradeProgressListener.onProgress: $t")
            }
        }
    }

    /**
     * Resets the flags for a new run. wasDisconnected is set to false here, and startUpgrade sets
     * it to true again before connecting. Then the client service prepared in init is destroyed.
     */
    private fun release() {
        isStarted = false
        validating = true
        aborted = false
        wasDisconnected = false
        connectionTracker.resume()
        disposables.clear()
        Timber.Forest.d("Release GaiaClientService")
        app.gaia.client.GaiaClientService.destroy(context)
    }

    /**
     * After this, both stream getters return null and the next createSubjects makes fresh
     * subjects.
     */
    private fun clearSubjects() {
        progressSubject = null
        stateSubject = null
    }

    private fun postConfirmation(context: Context, confirmationId: UpgradeConfirmation, options: Array<ConfirmationOptions>) {
        handler.post { executeConfirmation(context, confirmationId, options) }
    }

    /**
     * distinctUntilChanged drops consecutive equal resources, so a repeated emission is handled
     * once. Only CONNECTED and DISCONNECTED are acted on. The subscription lives in disposables
     * until release clears it.
     */
    private fun connectDevice(deviceId: String, file: File) {
        connectionManager.connect(context, GaiaDevice(deviceId))
        disposables.add(connectionManager.observeConnectedDevice().distinctUntilChanged().subscribe { resource ->
            val state = resource?.getData()?.state
            val error = resource?.getError()?.name

            Timber.Forest.i("Connection resource state: $state error $error")

            when (resource?.getData()?.state) {
                ConnectionState.CONNECTED -> {
                    onUpdateFileReady(file)
                }
                ConnectionState.DISCONNECTED -> {
                    onConnectionStateChanged(resource)
                }
                else -> {
                }
            }
        })
    }

    private fun confirmBatteryLow(): Boolean {
        // A BATTERY_LOW last state means the device is waiting for an answer; sending CONFIRM lets
        // that upgrade go on.
        if (stateSubject?.getValue() == IOTAService.UpdateState.BATTERY_LOW) {
            executeConfirmation(context, UpgradeConfirmation.BATTERY_LOW_ON_DEVICE, arrayOf(ConfirmationOptions.CONFIRM))
            return true
        }
        return false
    }

    private fun requestStopUpgrade(context: Context) {
        val request = com.qualcomm.qti.gaiaclient.core.requests.qtil.AbortUpgradeRequest(buildStopUpgradeListener())
        val requestManager = app.gaia.client.GaiaClientService.getRequestManager()
        requestManager.request(context.applicationContext, request)
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun executeConfirmation(context: Context, confirmationId: UpgradeConfirmation, options: Array<ConfirmationOptions>) {
        var correctType = confirmationId
        var confirmationOption = ConfirmationOptions.CONFIRM
        if (correctType == UpgradeConfirmation.TRANSFER_COMPLETE) {
            // Prefer an interactive commit when the device offers one
            val commitOption = ConfirmationOptions.INTERACTIVE_COMMIT
            if (commitOption in options) {
                confirmationOption = commitOption
            }
        } else if (correctType == UpgradeConfirmation.IN_PROGRESS) {
            correctType = UpgradeConfirmation.IN_PROGRESS
        }
        Timber.Forest.i("executeConfirmation: confirmationType = $correctType, confirmationOption = ${confirmationOption.name}")
        val listener = createUpgradeListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
        val request = com.qualcomm.qti.gaiaclient.core.requests.qtil.ConfirmUpgradeRequest(correctType, confirmationOption, listener)
        val requestManager = app.gaia.client.GaiaClientService.getRequestManager()
        requestManager.request(context.applicationContext, request)
    }
}
