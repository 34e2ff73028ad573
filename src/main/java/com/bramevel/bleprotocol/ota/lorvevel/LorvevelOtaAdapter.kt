/*
 * Runs a firmware update through the Lorvevel SDK on top of the RFCOMM connection handling
 * inherited from RfcommOtaAdapter. startOTAUpdate stores the format and device type, initialises
 * the subjects and connects; the executeOta override then checks the device's DFU info and starts
 * the data transfer. The SDK reports back through a status listener whose callbacks map FotaStatus
 * values onto the shared upgradeState and upgradeProgress streams. Success, error and abort all
 * close the connection or stop the transfer and end in dispose, which resets the in-progress and
 * disconnection flags.
 */
package com.bramevel.bleprotocol.ota.lorvevel

import android.content.Context
import android.util.Log
import com.lorvevel.liblogger.LorvevelLogger
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl
import com.lorvevel.sdk.api.ota.FotaInfo
import com.lorvevel.sdk.api.ota.FotaSettings
import com.lorvevel.sdk.api.utils.FotaStatus
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.OtaError
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelOtaConnectionWrapper
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnector
import com.bramevel.bleprotocol.ota.rfcomm.RfcommOtaAdapter
import java.io.File

private const val TAG = "LorvevelOTAAdapter"
/**
 * Delay in milliseconds before the second firmware-apply call after STATUS_REBOOT.
 */
private const val LORVEVEL_OTA_COMMIT_DELAY = 1000L
/**
 * Delay in milliseconds between closing the connection on success and disposing the adapter.
 */
private const val LORVEVEL_OTA_BLE_RECONNECTION_DELAY = 5000L
private const val POST_UPDATE_BLE_CONNECTION_DELAY = 3000L

class LorvevelOtaAdapter(private val context: Context) : RfcommOtaAdapter() {

    override var connectionWrapper: OtaRfcommConnector = LorvevelOtaConnectionWrapper(context)
    /**
     * Set only by startOTAUpdate. If executeOta runs before that, reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceType: LorvevelDeviceType
    private var fwUpdateFormat: String? = null

    /**
     * Handed to startDataTransfer, so every SDK status and progress callback for a transfer comes
     * through these two forwards.
     */
    private var otaStatusListener: LorvevelFOTAControl.LorvevelFOTAStatusListener =
        object : LorvevelFOTAControl.LorvevelFOTAStatusListener {
            override fun onFotaStatusChanged(status: FotaStatus) {
                onOtaStatusChanged(status)
            }

            override fun onFotaProgressChanged(progress: Int) {
                onOtaProgressChanged(progress)
            }
        }

    /**
     * Both fields are stored before connectRfcomm, because executeOta and startLorvevelUpgrade
     * read them once the connection is up.
     */
    fun startOTAUpdate(deviceId: String, file: File, fwUpdateFormat: String?, deviceType: LorvevelDeviceType) {
        this.fwUpdateFormat = fwUpdateFormat
        this.deviceType = deviceType
        initSubjects()
        connectRfcomm(deviceId, file)
    }

    /**
     * Stops the SDK transfer, where any exception is only logged. It then reports zero progress
     * and NOT_STARTED before dispose clears the flags.
     */
    fun abortOTA() {
        this.abortUpgrade()
        this.upgradeProgress?.onNext(0.0)
        this.upgradeState?.onNext(IOTAService.UpdateState.NOT_STARTED)
        dispose()
    }

    /**
     * The local flags are reset before the base class's own disposal runs.
     */
    override fun dispose() {
        clearInternal()
        super.dispose()
    }

    override fun executeOta(otaFile: File) {
        // Exhaustive when: a new LorvevelUpgradeMode fails to compile until it is mapped here.
        // MULTIPLE_FILE maps to the SDK's Dual target.
        val otaTarget = when(this.deviceType.mode) {
            LorvevelUpgradeMode.SINGLE_FILE -> FotaSettings.FotaTargetEnum.Single
            LorvevelUpgradeMode.MULTIPLE_FILE -> FotaSettings.FotaTargetEnum.Dual
        }

        LorvevelLogger.getInstance().setLogLevel(1)

        // A null result or a null fwVersion is treated as a failed start. It goes through
        // onUpgradeError, so the state stream terminates with an error.
        val fotaInfo: FotaInfo? = LorvevelSDK.getInst().lorvevelFotaControl.requestDFUInfo(otaTarget)
        Log.d(TAG, "LorvevelFotaControl: ${LorvevelSDK.getInst().lorvevelFotaControl}")
        Log.d(TAG, "FotaInfo: $fotaInfo")

        if (fotaInfo == null || fotaInfo.fwVersion == null) {
            onUpgradeError(FotaStatus.FOTA_START_FAIL)
        } else {
            startLorvevelUpgrade(otaFile)
        }
    }

    private fun abortUpgrade() {
        try {
            LorvevelSDK.getInst().lorvevelFotaControl.stopDataTransfer()
        } catch (ex: Exception) {
            Log.e(TAG, "Something went wrong: $ex")
        }
    }

    /**
     * Only IllegalStateException is caught here, whether it comes from building the settings or
     * from starting the transfer; other exceptions propagate to the caller.
     */
    private fun startLorvevelUpgrade(otaFile: File) {
        Log.d(TAG, "Start upgrade with upgrade file: $otaFile")

        try {
            val fotaSettings = createFotaSettings(
                otaFile,
                fwUpdateFormat,
                deviceType
            )
            LorvevelSDK.getInst().lorvevelFotaControl.startDataTransfer(
                fotaSettings, otaStatusListener
            )
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Cannot create FOTA settings: $e")
            onUpgradeError(FotaStatus.FOTA_START_FAIL)
        }
    }

    /**
     * The SDK's integer percentage is forwarded unscaled, e.g. 42 becomes 42.0.
     */
    private fun onOtaProgressChanged(progress: Int) {
        Log.d(TAG, "onOtaProgressChanged: $progress %")
        upgradeProgress?.onNext(progress.toDouble())
    }

    private fun onOtaStatusChanged(status: FotaStatus) {
        Log.d(TAG, "onOtaStatusChanged: $status")

        when (status) {
            FotaStatus.STATUS_STARTED -> upgradeState?.onNext(IOTAService.UpdateState.UPLOADING_TO_DEVICE)
            // A reboot status outside an active update is ignored. Inside one, the battery
            // threshold goes with each apply call, and REBOOT_NEEDED is emitted after the
            // immediate call.
            FotaStatus.STATUS_REBOOT -> if (this.isInProgress()) {
                // Commit is sent right away and once more after a short delay
                handler.postDelayed(
                    {
                        Log.d(TAG, "Delayed OTA commit")
                        LorvevelSDK.getInst().lorvevelFotaControl.applyNewFirmware(IOTAService.batteryThreshold)
                    },
                    LORVEVEL_OTA_COMMIT_DELAY
                )

                LorvevelSDK.getInst().lorvevelFotaControl.applyNewFirmware(IOTAService.batteryThreshold)
                upgradeState?.onNext(IOTAService.UpdateState.REBOOT_NEEDED)
            }
            FotaStatus.STATUS_SUCCEED -> onUpgradeComplete()
            FotaStatus.BATTERY_LOW -> {
                Log.d(TAG, "Battery low.... what now?")
                upgradeState?.onNext(IOTAService.UpdateState.BATTERY_LOW)
            }
            // Auto-reboot and filesystem-ready statuses change nothing. Every status not listed,
            // including USER_CANCELLED, is handled as an error.
            FotaStatus.STATUS_AUTO_REBOOT -> {}
            FotaStatus.STATUS_READY_TO_UPDATE_FILESYSTEM -> {}
            else -> onUpgradeError(status)
        }
    }

    /**
     * Emits COMPLETED and closes the connection at once. Dispose, and with it the reset of the
     * in-progress flag, only happens after the reconnection delay.
     */
    private fun onUpgradeComplete() {
        Log.d(TAG, "OTA complete!")
        upgradeState?.onNext(IOTAService.UpdateState.COMPLETED)
        connectionWrapper.closeOtaConnection()
        handler.postDelayed(
            { dispose() },
            LORVEVEL_OTA_BLE_RECONNECTION_DELAY
        )
    }

    /**
     * Clears in-progress first. stopDataTransfer is skipped for USER_CANCELLED, since cancel
     * already stopped it. Every status, whatever its cause, ends the state stream with the same
     * SDK_FLASHING_ERROR, and onError is terminal for an RxJava subject.
     */
    private fun onUpgradeError(errorStatus: FotaStatus) {
        Log.d(TAG, "OTA error: $errorStatus")
        this.setInProgress(false)

        when (errorStatus) {
            FotaStatus.USER_CANCELLED -> {
                Log.i(TAG, "abortUpgrade was already called during cancel!")
            }
            else -> this.abortUpgrade()
        }

        connectionWrapper.closeOtaConnection()
        upgradeState?.onError(OtaError(OtaError.ErrorType.SDK_FLASHING_ERROR))
        dispose()
    }

    /**
     * Returns the base-class flags to their idle values: not in progress, disconnection allowed,
     * no obsolete disconnect pending.
     */
    private fun clearInternal() {
        this.setInProgress(false)
        this.setDisconnectionAllowed(true)
        this.setObsoleteDisconnect(false)
    }
}
