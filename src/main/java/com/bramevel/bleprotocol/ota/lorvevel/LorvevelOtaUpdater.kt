/*
 * Runs a Lorvevel firmware update over an RFCOMM link, built on RfcommOtaAdapter. startOtaUpdate
 * stores the format and device type, creates the subjects and opens the link. sendFirmware hands
 * the file to startUpdate, which queries the device's DFU info on the handler, with retries. When
 * the device reports a firmware version, startUpgrade starts the SDK transfer with settings from
 * LorvevelOtaHelper. SDK callbacks arrive through statusListener and become progress values and
 * UpdateState events. Success, user cancel and errors all close the link, then 5 seconds later
 * emit the final state and call release.
 */
package com.bramevel.bleprotocol.ota.lorvevel

import android.content.Context
import com.lorvevel.liblogger.LorvevelLogger
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl
import com.lorvevel.sdk.api.utils.FotaStatus
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.OtaError
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelOtaConnection
import com.bramevel.bleprotocol.ota.rfcomm.RfcommOtaAdapter
import com.bramevel.bleprotocol.ota.rfcomm.RfcommTransport
import timber.log.Timber
import java.io.File

/**
 * OTA update for Lorvevel devices over RFCOMM.
 *
 * Flashing modes:
 * single file - use same fw file for left and right part
 * multiple file - use left and right part fw files
 */
class LorvevelOtaUpdater(context: Context) : RfcommOtaAdapter() {

    /**
     * A null or non-zip format means the downloaded file is never unzipped.
     */
    private var fwUpdateFormat: String? = null

    /**
     * This starts as a LorvevelOtaConnection, and setConnectionManager can replace it. Every close
     * in this class goes through whichever transport is set.
     */
    private var connectionManager: RfcommTransport = LorvevelOtaConnection(context)

    override fun getConnectionManager(): RfcommTransport = connectionManager

    override fun setConnectionManager(connectionManager: RfcommTransport) {
        this.connectionManager = connectionManager
    }
    /**
     * Set only in startOtaUpdate. Reading it in startUpdate or startUpgrade before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceType: LorvevelDeviceType

    /**
     * Any exception from the SDK is logged and swallowed, so the abort and error paths keep
     * running to their close and release steps.
     */
    private fun stopDataTransferSafely() {
        try {
            LorvevelSDK.getInstance().getFotaControl().stopDataTransfer()
        } catch (e: Exception) {
            Timber.e("Something went wrong: $e")
        }
    }

    /* LorvevelFOTAStatusListener implementation */
    private val statusListener = object: LorvevelFOTAControl.LorvevelFOTAStatusListener {
        // FOTA progress update
        override fun onFotaProgressChanged(progress: Int) {
            publishProgress(progress)
        }
        // FOTA status changed
        override fun onFotaStatusChanged(fotaStatus: FotaStatus) {
            onStatusChanged(fotaStatus)
        }
    }

    private fun publishProgress(progress: Int) {
        Timber.d("onOtaProgressChanged: $progress %")
        // The SDK's Int percentage is sent as a Double. Nothing is emitted when the subject is
        // null.
        getProgressSubject()?.onNext(progress.toDouble())
    }

    private fun onStatusChanged(fotaStatus: FotaStatus) {
        Timber.d("onOtaStatusChanged: $fotaStatus")
        when (fotaStatus) {
            FotaStatus.STATUS_STARTED -> {
                getUpdateStateSubject()?.onNext(IOTAService.UpdateState.UPLOADING_TO_DEVICE)
            }
            FotaStatus.STATUS_REBOOT -> {
                // Acts only while the update counts as started. handleError clears that flag, so
                // no commit is posted after an error.
                if (isStarted()) {
                    // Commit the new firmware after a short delay
                    getHandler().postDelayed( { commitFirmwareDelayed() }, 1000)
                    getUpdateStateSubject()?.onNext(IOTAService.UpdateState.REBOOT_NEEDED)
                }
            }
            FotaStatus.STATUS_SUCCEED -> { handleCompletion() }
            FotaStatus.STATUS_AUTO_REBOOT -> {
                // Nothing to do
            }
            FotaStatus.BATTERY_LOW -> {
                // Device battery low
                Timber.d("Battery low.... what now?")
                getUpdateStateSubject()?.onNext(IOTAService.UpdateState.BATTERY_LOW)
            }
            FotaStatus.USER_CANCELLED -> {
                handleUserCancel()
            }
            FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM -> {
                // Nothing to do
            }
            else -> handleError(fotaStatus)
        }
    }

    private fun commitFirmwareDelayed() {
        Timber.d("Delayed OTA commit")
        // Passes the current service level as the battery threshold, the same value used for the
        // settings.
        LorvevelSDK.getInstance().getFotaControl().applyNewFirmware(IOTAService.INSTANCE.level)
    }

    private fun handleUserCancel() {
        connectionManager.closeOtaConnection()
        // ABORTED is emitted and state released 5000 ms after the link is closed. handleCompletion
        // and handleError use the same delay.
        getHandler().postDelayed( { finishAborted() }, 5000)
    }

    private fun finishAborted() {
        getUpdateStateSubject()?.onNext(IOTAService.UpdateState.ABORTED)
        // release runs resetState and then the adapter's release.
        release()
    }

    private fun handleCompletion() {
        Timber.d("OTA complete!")
        connectionManager.closeOtaConnection()
        getHandler().postDelayed( { finishCompleted() }, 5000)
    }

    private fun finishCompleted() {
        getUpdateStateSubject()?.onNext(IOTAService.UpdateState.COMPLETED)
        release()
    }

    private fun handleError(fotaStatus: FotaStatus) {
        Timber.d("OTA error: $fotaStatus")
        // Clearing the started flag first stops a later STATUS_REBOOT from posting a commit.
        setStarted(false)
        when (fotaStatus) {
            FotaStatus.USER_CANCELLED -> {
                Timber.i("abortUpgrade was already called during cancel!")
            }
            else -> {
                // Statuses other than USER_CANCELLED stop the SDK transfer before the link is
                // closed.
                stopDataTransferSafely()
            }
        }
        connectionManager.closeOtaConnection()
        getHandler().postDelayed( { finishWithError() }, 5000)
    }

    private fun finishWithError() {
        // Ends the state subject with an error instead of a final UpdateState value.
        getUpdateStateSubject()?.onError(OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR))
        release()
    }

    private fun startUpgrade(file: File) {
        Timber.d("Start upgrade with upgrade file: $file, fwUpdateFormat: $fwUpdateFormat, deviceType: $deviceType")
        try {
            val fotaSettings = LorvevelOtaHelper.createFotaSettings(file, fwUpdateFormat, deviceType)
            LorvevelSDK.getInstance().getFotaControl().startDataTransfer(fotaSettings, statusListener)
        } catch (err: Throwable) {
            Timber.e("Cannot create FOTA settings: $err")
            handleError(FotaStatus.FOTA_START_FAIL)
        }
    }

    fun abortOta() {
        Timber.i("Abort OTA")
        getUpdateStateSubject()?.onNext(IOTAService.UpdateState.ABORTING)
        // Progress is completed before the transfer is stopped. The final state still depends on
        // later status callbacks.
        getProgressSubject()?.onComplete()
        stopDataTransferSafely()
    }

    fun startOtaUpdate(
        deviceId: String,
        file: File,
        fwUpdateFormat: String?,
        deviceType: LorvevelDeviceType,
        btUpgradeMode: IOTAService.BtUpgradeMode = IOTAService.BtUpgradeMode.BTC
    ) {
        Timber.i("startOTAUpdate: deviceId = $deviceId, file = $file, fwUpdateFormat = $fwUpdateFormat, deviceType = $deviceType")
        this.fwUpdateFormat = fwUpdateFormat
        this.deviceType = deviceType
        // The subjects are created before connecting, so the callbacks can publish to them.
        initSubjects()
        connectRfcomm(deviceId, file, btUpgradeMode)
    }

    override fun release() {
        resetState()
        super.release()
    }

    override fun startUpdate(file: File) {
        LorvevelLogger.getInstance().setLogLevel(1)

        // With two retries, requestDFUInfo is tried up to three times, 5000 ms apart.
        var retries = 2
        getHandler().post( object: Runnable {
            override fun run() {
                val fotaControl = LorvevelSDK.getInstance().getFotaControl()
                val fotaInfo = fotaControl.requestDFUInfo(deviceType.fotaTarget)

                if (fotaInfo == null && retries > 0) {
                    Timber.w("FotaInfo is null, try $retries more time(s)")
                    retries--
                    getHandler().postDelayed(this, 5000)
                    return
                }
                Timber.d("FotaInfo: ${fotaInfo?.let { LorvevelFotaInfoFormatter.describe(it) }}")

                var started = false
                // The upgrade starts only when fwVersion is present. If the info is still null
                // after the retries, or has no fwVersion, the upgrade ends through handleError
                // with FOTA_START_FAIL.
                if (fotaInfo?.fwVersion != null) {
                    startUpgrade(file)
                    started = true
                }

                if (!started) {
                    Timber.e("OTA start error: FotaInfo is null")
                    handleError(FotaStatus.FOTA_START_FAIL)
                }
            }
        } )
    }

    // The RFCOMM link calls of OtaRfcommConnection; this updater opens its link in startOtaUpdate
    // and sends the firmware once the link is up.
    override fun connect() {
    }

    override fun sendFirmware(firmware: File) {
        startUpdate(firmware)
    }

    override fun disconnect() {
        // Closes the link only. It does not stop an SDK transfer or emit any state.
        connectionManager.closeOtaConnection()
    }

    private fun resetState() {
        setStarted(false)
        // After release the updater is marked restorable again, with its started and
        // disconnect-notified flags cleared.
        setRestorable(true)
        setDisconnectNotified(false)
    }
}
