/*
 * Checks an S3 bucket for newer device firmware, downloads it into app storage and signals when
 * over-the-air flashing may start. checkForAvailableUpdate downloads a per-device JSON metadata
 * file and parses it with Gson. It emits an FWUpdateData on updateSubject when it applies, then
 * completes the subject. startFWFileDownload reuses a local bin whose MD5 matches that metadata,
 * or downloads it, and then pushes to startOtaSubject. The metadata file on disk is shared state
 * that publishDownloadedFile and deleteStaleFirmwareFile read again, so the metadata check should
 * run first. A connection observer started at construction cancels all transfers when the device
 * disconnects.
 */
package com.bramevel.marshallbt.data.remote.firmware

import android.content.Context
import app.newsletter.crypto.SecretKeyHolder
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.utils.Environment
import com.bramevel.marshallbt.utils.comparators.VersionComparator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import timber.log.Timber

class FirmwareFileDownloader(private val context: Context, private val device: BaseDevice) {

    /**
     * Returned by checkForAvailableUpdate; as a PublishSubject it drops values sent before a
     * subscriber attaches, and once completed it stays completed for every later call.
     */
    private val updateSubject: PublishSubject<FWUpdateData> = PublishSubject.create()
    // Held for the OTA controller, which listens only once the download's Completable has completed.
    private val startOtaSubject: BehaviorSubject<Unit> = BehaviorSubject.create()
    /**
     * Built once with Cognito credentials; every download and cancellation goes through this
     * single instance.
     */
    private var transferUtility: TransferUtility = createTransferUtility(context)
    /**
     * Assigned in init through initDeviceConnectionObserver.
     */
    private lateinit var connectionDisposable: Disposable

    /**
     * Null until a cached file passes the MD5 check or a finished download is recorded from the
     * metadata's firmware name.
     */
    private var downloadedFile: File? = null

    /**
     * hide() gives callers a read-only view, so only this class can signal OTA start.
     */
    val startOtaStream: Observable<Unit> = startOtaSubject.hide()

    /**
     * Subscribing at construction means transfers are cancelled on disconnect for this object's
     * whole lifetime.
     */
    init {
        initDeviceConnectionObserver()
    }

    /**
     * Its single case is the error startFWFileDownload's Completable fails with.
     */
    sealed class DownloadError(message: String) : Throwable(message) {
        object FirmwareDownloadFailed : DownloadError("Bin file download error")
    }

    fun getDownloadedFile(): File? {
        return downloadedFile
    }

    //downloads the version meta data and emits the update data if an update applies
    fun checkForAvailableUpdate(
        currentVersion: String,
        isSpecialTylerOtaCase: Boolean
    ): Observable<FWUpdateData> {

        // The Tyler special case reads TYLER_L's server folder whatever the device's own subtype
        // is.
        val deviceSubType = if (isSpecialTylerOtaCase) {
            DeviceSubType.TYLER_L
        } else {
            device.deviceSubType
        }

        // For example, a type path "x" and environment "prod" give devices/x/prod/current-version.
        val path =
            "devices/${deviceSubType.getDeviceTypePath()}${File.separator}${Environment.getEnvironmentName()}${File.separator}current-version"

        Timber.v("File path to metadata: $path")

        // The download runs asynchronously and overwrites the local metadata file; parsing happens
        // only in the COMPLETED callback.
        transferUtility.download(
            "example-ota-bucket",
            path,
            File(getMetaDataFilePath())
        ).setTransferListener(
            FirmwareTransferListener(
                onTransferProgress = ::logMetaDataDownloadProgress,
                onTransferSuccessfullyCompleted = {
                    emitUpdateIfNewer(
                        currentVersion,
                        isSpecialTylerOtaCase
                    )
                },
                onTransferFailed = ::onDownloadFailed,
                onTransferError = ::logBinDownloadError
            )
        )
        // Returned at once, before the transfer finishes, so the caller can subscribe before
        // anything is emitted.
        return updateSubject
    }

    //downloads bin file, publishes update sets the downloaded file value
    fun startFWFileDownload(
        newData: FWUpdateData,
        isSpecialTylerOtaCase: Boolean
    ): Completable {
        // Nothing runs until subscription, and each subscription repeats the check and may start a
        // new download.
        return Completable.create { emitter ->
            Timber.i("new currentVersion: ${newData.version}")
            when {
                // A local file that matches the metadata MD5 skips the network.
                isFirmwareFileValid(newData) -> {
                    //start firmware flashing process
                    val path = getFirmwareFilePath(newData.firmware.name)
                    Timber.i("file already exists: $path size: ${downloadedFile?.length()}")
                    startOtaSubject.onNext(Unit)
                    emitter.onComplete()
                }
                else -> {
                    val path = getServerFilePath(newData, isSpecialTylerOtaCase)
                    Timber.i("file from server: $path")
                    // On success the metadata is read again to set downloadedFile and signal OTA,
                    // then the Completable completes. FAILED, CANCELED and onError all fail it
                    // with FirmwareDownloadFailed.
                    transferUtility.download(
                        "example-ota-bucket",
                        path,
                        File(getFirmwareFilePath(newData.firmware.name))
                    )
                        .setTransferListener(
                            FirmwareTransferListener(
                                onTransferProgress = ::logBinDownloadProgress,
                                onTransferSuccessfullyCompleted = {
                                    publishDownloadedFile()
                                    emitter.onComplete()
                                },
                                onTransferFailed = {
                                    onDownloadFailed()
                                    // FAILED follows onError, which may have ended the emitter already
                                    emitter.tryOnError(DownloadError.FirmwareDownloadFailed)
                                },
                                onTransferError = {
                                    logBinDownloadError(it)
                                    emitter.onError(DownloadError.FirmwareDownloadFailed)
                                }
                            )
                        )
                }
            }
        }
    }

    /**
     * Cancelled transfers reach the listener as CANCELED, so a pending bin download fails its
     * Completable.
     */
    fun cancelAllTransfers() {
        transferUtility.cancelAllWithType(TransferType.ANY)
    }

    /**
     * Region is fixed; the Cognito identity pool id is passed from SecretKeyHolder.decryptKey().
     */
    private fun createTransferUtility(context: Context): TransferUtility {
        val awsRegion = Regions.EU_WEST_2
        val credentialProvider = CognitoCachingCredentialsProvider(
            context,
            SecretKeyHolder.decryptKey(),
            awsRegion
        )

        return TransferUtility.builder()
            .s3Client(AmazonS3Client(credentialProvider, Region.getRegion(awsRegion)))
            .context(context)
            .build()
    }

    /**
     * Uses the same folder rule as the metadata path but ends in the firmware file name.
     */
    private fun getServerFilePath(newData: FWUpdateData, isSpecialTylerOtaCase: Boolean) =
        "devices/${
            when {
                isSpecialTylerOtaCase -> DeviceSubType.TYLER_L.getDeviceTypePath()
                else -> device.deviceSubType.getDeviceTypePath()
            }
        }${File.separator}${Environment.getEnvironmentName()}${File.separator}${newData.firmware.name}"

    /**
     * True only if the file exists and its MD5 hex equals the metadata's md5. A match sets
     * downloadedFile; a mismatch deletes the local bin.
     */
    private fun isFirmwareFileValid(newData: FWUpdateData): Boolean {
        val file = File(getFirmwareFilePath(newData.firmware.name))
        return when {
            file.exists() -> {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    val fileMd5 = computeMd5Hex(digest, file)
                    // Plain string equality, and computeMd5Hex yields lowercase, so the metadata
                    // value must be 32 lowercase hex characters to match.
                    return if (newData.firmware.md5 != fileMd5) {
                        Timber.e("MD5 check failed for bin file")
                        // Deletes the file named in the stored metadata, read again from disk.
                        deleteStaleFirmwareFile()
                        false
                    } else {
                        downloadedFile = file
                        true
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    false
                }
            }
            else -> false
        }
    }

    /**
     * For example, name "fw.bin" gives <filesDir>/ota/fw.bin.
     */
    private fun getFirmwareFilePath(fileName: String): String =
        "${context.filesDir.path}/ota${File.separator}$fileName"

    /**
     * If the metadata is unreadable or has no firmware name, downloadedFile is left as it was and
     * no OTA signal is sent, yet the caller's Completable still completes.
     */
    private fun publishDownloadedFile() {
        val metaData = readMetaData(File(getMetaDataFilePath()))
        metaData?.firmware?.name?.let { name ->
            downloadedFile = File(getFirmwareFilePath(name))
            startOtaSubject.onNext(Unit)
        }
    }

    /**
     * Completes updateSubject so update-check subscribers end without a value; a failed bin
     * download completes the same subject.
     */
    private fun onDownloadFailed() {
        Timber.d("download failed")
        updateSubject.onComplete()
    }

    private fun logBinDownloadProgress(progressInPercentage: Long) {
        Timber.d("bin download progress: $progressInPercentage")
    }

    private fun logMetaDataDownloadProgress(progressInPercentage: Long) {
        Timber.d("meta data download progress: $progressInPercentage")
    }

    private fun logBinDownloadError(error: String?) {
        Timber.d("bin download error: $error")
    }

    /**
     * When the metadata can't be read, nothing is emitted and updateSubject is not completed here.
     */
    private fun emitUpdateIfNewer(
        currentVersion: String,
        isSpecialTylerOtaCase: Boolean
    ) {
        readMetaData(File(getMetaDataFilePath()))?.let { newData ->
            if (newData.version == null) {
                Timber.e(
                    Throwable("Corrupted FW mata-data file"),
                    "FW version is missing in OTA metadata file"
                )
            } else {
                Timber.i("Old version is: ${currentVersion}, new version is: ${newData.version}")
                when {
                    // The Tyler case skips the version comparison and forces the update to be
                    // critical.
                    isSpecialTylerOtaCase ->
                        updateSubject.onNext(newData.copy(isCritical = true))
                    // Otherwise the update is emitted only when VersionComparator reports the
                    // remote version newer; else the subject just completes.
                    VersionComparator.isNewerVersion(currentVersion, newData.version) ->
                        updateSubject.onNext(newData)
                }
            }
            // Runs even when the version is missing, so subscribers finish without a value.
            updateSubject.onComplete()
        }
    }

    /**
     * Only a missing file is caught and yields null; use closes the reader, and Gson syntax errors
     * propagate to the caller.
     */
    private fun readMetaData(file: File): FWUpdateData? {

        try {
            return JsonReader(FileReader(file)).use { reader ->
                Gson().fromJson(reader, FWUpdateData::class.java)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Does nothing if the metadata file is missing or names no firmware.
     */
    private fun deleteStaleFirmwareFile() {
        val metaDataPath = getMetaDataFilePath()
        val firmwarePath = File(metaDataPath)

        if (firmwarePath.exists()) {
            val metaData = readMetaData(firmwarePath)
            metaData?.firmware?.name?.let {
                val filePath = getFirmwareFilePath(it)
                File(filePath).let { fileForDeletion ->
                    if (fileForDeletion.exists()) {
                        fileForDeletion.delete()
                    }
                }
            }
        }
    }

    /**
     * Reads in 1 KB chunks so large bin files aren't loaded whole; the digest accumulates across
     * reads.
     */
    private fun computeMd5Hex(digest: MessageDigest, file: File): String {

        val input = FileInputStream(file)

        val buffer = ByteArray(1024)
        var len = input.read(buffer)

        while (len != -1) {
            digest.update(buffer, 0, len)
            len = input.read(buffer)
        }
        input.close()

        // Sign byte 1 keeps the value positive; toString(16) drops leading zeros, so a digest
        // starting 0x0a prints 31 characters and padStart restores "0a…".
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }

    /**
     * Named after the device's own subtype, e.g. <filesDir>/ota/TYLER_L-meta_data, even when the
     * Tyler special case reads another subtype's server folder.
     */
    private fun getMetaDataFilePath() =
        "${context.filesDir.path}/ota${File.separator}${device.deviceSubType.name}-meta_data"

    /**
     * Only DISCONNECTED triggers cancellation; other states are ignored.
     */
    private fun initDeviceConnectionObserver() {
        connectionDisposable = device.baseDeviceStateController.status.observeConnectionState()
            .subscribe { connectionState ->
                if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                    cancelAllTransfers()
                }
            }
    }
}
