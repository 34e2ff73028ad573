package com.bramevel.bleprotocol.ota.gaia

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.BluetoothStatus
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import com.qualcomm.qti.gaiaclient.core.requests.core.e_2
import com.qualcomm.qti.gaiaclient.core.requests.qtil.G_2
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
import io.reactivex.z_2
import java.io.File
import timber.log.b_2
import app.gaia.listeners.n_2

/**
 * Adapter to facilitate communication with the Qualcomm Gaia library.
 */
class GaiaOTAAdapter(private val context: Context) {

    private var progressSubject: io.reactivex.subjects.a_2<Double>? = null
    private var stateSubject: io.reactivex.subjects.a_2<IOTAService.UpdateState>? = null
    /**
     * Bound to the looper of the thread that builds the adapter; every delayed or posted step
     * below runs there.
     */
    private val handler = Handler()

    private var aborted = false
    /**
     * Guards against starting the upload twice in one session; only release() sets it back to
     * false.
     */
    var isStarted = false
        private set

    /**
     * Stays true until the UPLOAD state, so disconnects before upload or during validation emit no
     * DISCONNECTED state.
     */
    private var validating = true

    private var deviceData: GaiaDeviceData? = null

    private val disposables = io.reactivex.disposables.a_2()
    private val connectionTracker = GaiaRetryTracker()

    /**
     * Flipped on each DISCONNECTED report during upload; startUpgrade resets it to true.
     */
    private var wasDisconnected = true

    /**
     * Null before the first startUpgrade and again once the update ends, because the subjects are
     * cleared.
     */
    val progressStream: z_2<Double>?
        get() = progressSubject?.Z2()


    val stateStream: z_2<IOTAService.UpdateState>?
        get() = stateSubject?.Z2()

    private val connectionManager: GaiaConnector

    /**
     * The upgrade listener is registered once per adapter, not per startUpgrade call.
     */
    init {
        b_2.a.a("Prepare GaiaClientService")
        o3.b_2.h(context)
        val publicationManager = o3.b_2.b()
        registerUpgradeListener(publicationManager)
        val requestManager = o3.b_2.d()
        this.connectionManager = GaiaConnector(publicationManager, requestManager)
    }

    /**
     * The flags and tracker reset before the battery check, so a retry after BATTERY_LOW starts
     * with fresh retry counts.
     */
    fun startUpgrade(deviceId: String, file: File, deviceData: GaiaDeviceData) {
        wasDisconnected = true
        connectionTracker.resume()
        if (confirmBatteryLow()) {
            return
        }
        this.deviceData = deviceData
        // Existing subjects are kept, so streams read before a battery-low retry keep receiving
        // events.
        createSubjects()
        connectDevice(deviceId, file)
    }

    /**
     * Setting aborted makes the later upgrade END report ABORTED instead of COMPLETED; validating
     * stops disconnect reports.
     */
    fun abortOta() {
        b_2.a.k("Abort OTA")

        stateSubject?.onNext(IOTAService.UpdateState.ABORTING)
        validating = true
        aborted = true
        progressSubject?.onComplete()
        stopUpgradeOnHandler(context)
    }

    private fun startUpgradeRequest(context: Context, uri: Uri) {
        // Nothing is sent when no device data was given.
        val deviceData = this.deviceData ?: return
        val updateOptions = v3.b_2.b(uri, deviceData.gaiaVersion.value, false)
        val listener: e_2<Void, Void, Void> = createUpgradeListener(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR)
        val request = G_2(updateOptions, listener)
        val requestManager = o3.b_2.d()
        requestManager.a(context.applicationContext, request)
    }

    private fun onUpdateFileReady(file: File) {
        // A connection succeeded, so retry counting pauses until release() or the next start.
        connectionTracker.pause()
        // The first CONNECTED starts the upload; later ones report CONNECTION_RESTORED only while
        // uploading, and are ignored while validating.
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
        // Connection errors count toward retries even while validating.
        resource?.error?.let {
            handleResourceError(it)
        }
    }

    private fun handleResourceError(status: BluetoothStatus) {
        b_2.a.k("handleResourceError: status $status")
        connectionTracker.recordFailure()
        // A true result ends the update: termination runs 2 s later.
        if (connectionTracker.triggerReconnect()) {
            scheduleTermination()
        }
    }

    private fun createSubjects() {
        progressSubject = progressSubject ?: io.reactivex.subjects.a_2.l8()
        stateSubject = stateSubject ?: io.reactivex.subjects.a_2.l8()
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun registerUpgradeListener(publicationManager: com.qualcomm.qti.gaiaclient.core.publications.a_2) {
        publicationManager.d(object : n_2 {
            override fun F(sizeType: ChunkSizeType?, size: Int) {
                b_2.a.a("onChunkSize: type = $sizeType, size = $size")
            }

            override fun J(upgradeError: v3.c_2) {
                onUpgradeError(upgradeError)
            }

            override fun u(progress: v3.d_2) {
                handleUpgradeProgress(progress)
            }
        })
    }

    private fun handleConfirmationRequired(confirmation: UpgradeConfirmation, options: Array<ConfirmationOptions>) {
        b_2.a.k("Upgrade requires confirmation: " + confirmation.name)
        // Battery low is not confirmed here; it is surfaced and confirmed on the next startUpgrade
        // call.
        if (confirmation == UpgradeConfirmation.BATTERY_LOW_ON_DEVICE) {
            stateSubject?.onNext(IOTAService.UpdateState.BATTERY_LOW)
        } else {
            postConfirmation(context, confirmation, options)
        }
    }

    private fun onUpgradeEnd() {
        // Disconnect first, then after 5 s emit the final state, complete both streams and
        // release.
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

    private fun onUpgradeError(error: v3.c_2) {
        stopUpgradeOnHandler(context)
        stateSubject?.onError(OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR))
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun handleUpgradeProgress(upgradeProgress: v3.d_2) {
        // Other info types are ignored.
        when (upgradeProgress.g()) {
            UpgradeInfoType.UPLOAD_PROGRESS -> progressSubject?.onNext(upgradeProgress.h())
            UpgradeInfoType.STATE -> handleUpgradeState(upgradeProgress.f())
            UpgradeInfoType.CONFIRMATION -> handleConfirmationRequired(
                    upgradeProgress.c(), upgradeProgress.e())
            UpgradeInfoType.END -> onUpgradeEnd()
            else -> {
            }
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun handleUpgradeState(state: UpgradeState) {
        b_2.a.k("upgradeProgress.state: $state")
        when (state) {
            UpgradeState.UPLOAD -> {
                validating = false
                stateSubject?.onNext(IOTAService.UpdateState.UPLOADING_TO_DEVICE)
            }
            UpgradeState.VALIDATION -> {
                // With a two-stage upload, the VALIDATION right after UPLOADING_TO_DEVICE means
                // the second earbud upload, so validating stays false. The next VALIDATION, seen
                // after UPLOADING_TO_SECOND_EARBUD, reports VALIDATING.
                if (stateSubject?.n8() == IOTAService.UpdateState.UPLOADING_TO_DEVICE && deviceData?.hasTwoStageUpload == true) {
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

    private fun scheduleTermination() {
        b_2.a.k("scheduleOTATermination")
        handler.postDelayed({
            b_2.a.d("Terminate update!")
            stateSubject?.onError(OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR))
            progressSubject?.onComplete()
            stateSubject?.onComplete()
            clearSubjects()
            release()
        }, 2000)
    }

    private fun startUpdate(file: File) {
        val uri = Uri.fromFile(file)
        b_2.a.a("Update started with file: ${uri.path}")
        // The upgrade request is sent 2 s after the connection is reported.
        handler.postDelayed({
            startUpgradeRequest(context, uri)
        }, 2000)
    }

    private fun stopUpgradeOnHandler(context: Context) {
        handler.post { requestStopUpgrade(context) }
    }

    /**
     * Completion and error both disconnect; progress is ignored.
     */
    private fun buildStopUpgradeListener(): e_2<Void, Void, Void> {
        return object : e_2<Void, Void, Void> {
            @Suppress("RemoveExplicitTypeArguments")
            override fun c(t: Void?) {
                b_2.a.k("buildStopUpgrade onComplete")
                connectionManager.disconnect(context)
            }

            @Suppress("RemoveExplicitTypeArguments", "EmptyMethod")
            override fun b(t: Void?) {
            }

            @Suppress("RemoveExplicitTypeArguments")
            override fun a(t: Void?) {
                b_2.a.d("buildStopUpgrade onError")
                connectionManager.disconnect(context)
            }
        }
    }

    /**
     * A failed request is reported through onUpgradeError with the given status.
     */
    private fun createUpgradeListener(errorStatus: UpgradeErrorStatus): e_2<Void, Void, Void> {
        return object : e_2<Void, Void, Void> {
            @Suppress("RemoveExplicitTypeArguments")
            override fun c(t: Void?) {
                b_2.a.a("UpgradeProgressListener.onComplete: $t")
            }

            @Suppress("RemoveExplicitTypeArguments")
            override fun a(t: Void?) {
                b_2.a.d("UpgradeProgressListener.onError: $t")
                onUpgradeError(v3.c_2(errorStatus))
            }

            @Suppress("RemoveExplicitTypeArguments")
            override fun b(t: Void?) {
                b_2.a.a("UpgradeProgressListener.onProgress: $t")
            }
        }
    }

    /**
     * startUpgrade sets wasDisconnected back to true, so the false here only holds until the next
     * start.
     */
    private fun release() {
        isStarted = false
        validating = true
        aborted = false
        wasDisconnected = false
        connectionTracker.resume()
        disposables.e()
        b_2.a.a("Release GaiaClientService")
        o3.b_2.i(context)
    }

    /**
     * The next startUpgrade then creates new subjects, and callers must read progressStream and
     * stateStream again.
     */
    private fun clearSubjects() {
        progressSubject = null
        stateSubject = null
    }

    private fun postConfirmation(context: Context, confirmationId: UpgradeConfirmation, options: Array<ConfirmationOptions>) {
        handler.post { executeConfirmation(context, confirmationId, options) }
    }

    private fun connectDevice(deviceId: String, file: File) {
        connectionManager.connect(context, GaiaDevice(deviceId))
        // Only CONNECTED and DISCONNECTED states are acted on; a null resource does nothing.
        disposables.b(connectionManager.observeConnectedDevice().I1().B5 { resource ->
            val state = resource?.data?.state
            val error = resource?.error?.name

            b_2.a.k("Connection resource state: $state error $error")

            when (resource?.data?.state) {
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
        // If the update halted at BATTERY_LOW, this confirms it instead of reconnecting.
        if (stateSubject?.n8() == IOTAService.UpdateState.BATTERY_LOW) {
            executeConfirmation(context, UpgradeConfirmation.BATTERY_LOW_ON_DEVICE, arrayOf(ConfirmationOptions.CONFIRM))
            return true
        }
        return false
    }

    private fun requestStopUpgrade(context: Context) {
        val request = com.qualcomm.qti.gaiaclient.core.requests.qtil.a_2(buildStopUpgradeListener())
        val requestManager = o3.b_2.d()
        requestManager.a(context.applicationContext, request)
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun executeConfirmation(context: Context, confirmationId: UpgradeConfirmation, options: Array<ConfirmationOptions>) {
        var correctType = confirmationId
        var confirmationOption = ConfirmationOptions.CONFIRM
        // TRANSFER_COMPLETE falls back to CONFIRM when the device does not offer
        // INTERACTIVE_COMMIT.
        if (correctType == UpgradeConfirmation.TRANSFER_COMPLETE) {
            // Prefer an interactive commit when the device offers one
            val commitOption = ConfirmationOptions.INTERACTIVE_COMMIT
            if (commitOption in options) {
                confirmationOption = commitOption
            }
        } else if (correctType == UpgradeConfirmation.IN_PROGRESS) {
            correctType = UpgradeConfirmation.IN_PROGRESS
        }
        b_2.a.k("executeConfirmation: confirmationType = $correctType, confirmationOption = ${confirmationOption.name}")
        // A failed confirmation is reported as UPGRADE_PROCESS_ERROR.
        val listener = createUpgradeListener(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR)
        val request = com.qualcomm.qti.gaiaclient.core.requests.qtil.c_2(correctType, confirmationOption, listener)
        val requestManager = o3.b_2.d()
        requestManager.a(context.applicationContext, request)
    }
}
