/*
 * Checks S3 for firmware metadata for one device and downloads the firmware binary into the app's
 * files directory, using a TransferUtility with Cognito credentials. checkForAvailableUpdate
 * downloads a JSON metadata file and parses it into FWUpdateData. It emits that data on the
 * returned stream only when the version is newer than the caller's. startFWFileDownload reuses a
 * local binary whose MD5 matches, or downloads it, re-verifies it against the stored metadata and
 * then signals notifyStartOTA. A connection-state subscription cancels all transfers when the
 * device disconnects, and either entry point re-creates it if it has been disposed.
 */
package com.bramevel.marshallbt.model.ota.file

import android.content.Context
import android.util.Log
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.getFirmwarePathInfix
import com.bramevel.marshallbt.utils.comparators.VersionComparator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest

class FirmwareFileDownloader(private val context: Context, private val device: BaseDevice) {

    /**
     * Assigned in init, and replaced by a new subscription whenever a public entry point finds it
     * disposed.
     */
    private lateinit var deviceConnectionDisposable: Disposable
    /**
     * Because it is a BehaviorSubject, a subscriber that arrives after the download callback still
     * gets the last value or the completion.
     */
    private val firmwareVersion = BehaviorSubject.create<FWUpdateData>()
    /**
     * Emits once a binary with a matching MD5 is in place; callers see it only through
     * notifyStartOTA.
     */
    private val startOTA = BehaviorSubject.create<Unit>()

    /**
     * Initialised before the init block runs, so the connection observer always has a
     * TransferUtility to cancel.
     */
    private var transferUtility = initTransferUtility(context)

    /**
     * Set only by checkForExistingUpgradeFile after a successful MD5 match; it stays null until
     * then.
     */
    var otaFile: File? = null
        private set

    init {
        initDeviceConnectionObserver()
    }

    /**
     * Returns firmwareVersion at once. The download is asynchronous, and the result arrives later
     * through the listener callbacks.
     */
    fun checkForAvailableUpdate(currentVersion: String): Observable<FWUpdateData> {
        if (deviceConnectionDisposable.isDisposed) initDeviceConnectionObserver()
        val filePath =
            "devices/${device.deviceSubType.deviceTypePath}${File.separator}${getFirmwarePathInfix()}${File.separator}current-version"

        // Saves the metadata to the local path that onBinFileDownloaded and the delete helpers
        // later read back.
        transferUtility.download(
            "ota-firmware.example", filePath, File(getMetadataFilePath())
        ).setTransferListener(
            SimplifiedTransferListener(
                { bytesCurrent ->
                    logMetaDataDownloadProgress(bytesCurrent)
                },
                {
                    // Parses and compares the metadata only; if the JSON file cannot be opened,
                    // nothing is emitted and the stream does not complete.
                    onMetaDataFileDownloaded(currentVersion)
                },
                {
                    // Completes the stream with no value, so a failed check looks to subscribers
                    // like "no update".
                    onDownloadFailed()
                },
                { error ->
                    logOnDownloadError(error)
                }
            )
        )

        return firmwareVersion
    }

    /**
     * The outcome is signalled on notifyStartOTA. A download failure or failed verification
     * completes firmwareVersion instead.
     */
    fun startFWFileDownload(data: FWUpdateData) {
        Log.i("FFDownload", "new currentVersion: " + data.version)
        if (deviceConnectionDisposable.isDisposed) initDeviceConnectionObserver()

        // Skips the network when a file with this name already matches data.firmware.md5; a file
        // that does not match is deleted inside the check.
        if (checkForExistingUpgradeFile(data)) {
            Log.i("FFDownload", "file already exists: " + getBinFilePath(data.firmware.name) + " size: " + otaFile?.length())
            startOTA.onNext(Unit)
            return
        }

        val downloadPath = getFWServerPath(data)
        Log.i("FFDownload", "file from server: $downloadPath")
        transferUtility.download(
            "ota-firmware.example", downloadPath, File(getBinFilePath(data.firmware.name))
        ).setTransferListener(
            SimplifiedTransferListener(
                { bytesCurrent ->
                    logBinDownloadProgress(bytesCurrent)
                },
                {
                    // Verification reads the metadata file from disk, not data, so the metadata
                    // from checkForAvailableUpdate must still be present.
                    onBinFileDownloaded()
                },
                { onDownloadFailed() },
                { error ->
                    logOnDownloadError(error)
                }
            )
        )
    }

    /**
     * hide() keeps callers from casting back to the subject and pushing values into it.
     */
    val notifyStartOTA: Observable<Unit> = startOTA.hide()

    fun dispose() {
        transferUtility.cancelAllWithType(TransferType.ANY)
        deviceConnectionDisposable.dispose()
    }

    private fun initDeviceConnectionObserver() {
        deviceConnectionDisposable = device.baseDeviceStateController.outputs.connectionState
            .subscribe {
                // Only DISCONNECTED cancels transfers; other states are ignored, and the
                // subscription stays active until dispose.
                if (it == BaseDevice.ConnectionState.DISCONNECTED) {
                    transferUtility.cancelAllWithType(TransferType.ANY)
                }
            }
    }

    /**
     * There is one metadata file per device sub type, so checks for different sub types do not
     * overwrite each other.
     */
    private fun getMetadataFilePath() =
        "${context.filesDir.path}/ota${File.separator}${device.deviceSubType.name}-meta_data"

    private fun getBinFilePath(binFileName: String) =
        "${context.filesDir.path}/ota${File.separator}$binFileName"

    /**
     * Uses the same key prefix as the metadata, but ends with the firmware file name instead of
     * current-version.
     */
    private fun getFWServerPath(updateData: FWUpdateData) =
        "devices/${device.deviceSubType.deviceTypePath}${File.separator}${getFirmwarePathInfix()}${File.separator}${updateData.firmware.name}"

    /**
     * The Cognito provider and the S3 client both use EU_WEST_2.
     */
    private fun initTransferUtility(context: Context): TransferUtility {

        val credentialsProvider =
            CognitoCachingCredentialsProvider(
                context,
                "COGNITO_IDENTITY_POOL_ID",
                Regions.EU_WEST_2
            )

        return TransferUtility.builder()
            .s3Client(
                AmazonS3Client(
                    credentialsProvider,
                    Region.getRegion(Regions.EU_WEST_2)
                )
            )
            .context(context)
            .build()
    }

    /**
     * Returns null only when the file cannot be opened; Gson read or parse errors are not caught
     * here. use closes the JsonReader and the FileReader under it.
     */
    private fun getUpdateDataFromJson(file: File): FWUpdateData? {
        val jsonFileReader = try {
            FileReader(file)
        } catch (fileNotFoundException: FileNotFoundException) {
            fileNotFoundException.printStackTrace()
            return null
        }
        val jsonReader = JsonReader(jsonFileReader)
        return jsonReader.use { Gson().fromJson(it, FWUpdateData::class.java) }
    }

    /**
     * The comparison is exact and case-sensitive against the lowercase hex digest. For example, an
     * md5 stored in uppercase never matches, and the file is deleted.
     */
    private fun checkForExistingUpgradeFile(updateData: FWUpdateData): Boolean {
        val otaFile = File(getBinFilePath(updateData.firmware.name))
        if (otaFile.exists()) {
            try {
                val digest = MessageDigest.getInstance("MD5")
                val fileChecksum = getFileChecksum(digest, otaFile)
                if (updateData.firmware.md5 != fileChecksum) {
                    Log.e("FFDownload", "MD5 check failed for bin file")
                    // deleteBinFile finds the binary through the stored metadata file, not through
                    // updateData.
                    deleteBinFile()
                    return false
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // A read error leaves the file in place and reports it as absent, which leads to a
                // fresh download.
                return false
            }
            this.otaFile = otaFile
            return true
        }
        return false
    }

    private fun onMetaDataFileDownloaded(currentVersion: String) {
        val jsonFile = File(getMetadataFilePath())
        getUpdateDataFromJson(jsonFile)?.also {
            Log.i(
                "FFDownload",
                "Old version is: $currentVersion, new version is: ${it.version}"
            )
            // Completion follows either way, so each check delivers at most one value.
            if (VersionComparator.isNewerVersion(currentVersion, it.version)) {
                firmwareVersion.onNext(it)
            }
            firmwareVersion.onComplete()
        }
    }

    private fun onBinFileDownloaded() {
        val file = File(getMetadataFilePath())
        val updateData = getUpdateDataFromJson(file)
        if (updateData != null && checkForExistingUpgradeFile(updateData)) {
            startOTA.onNext(Unit)
        } else {
            onDownloadFailed()
        }
    }

    /**
     * Also reached from the binary download and its verification, so those failures complete
     * firmwareVersion rather than signalling notifyStartOTA.
     */
    private fun onDownloadFailed() {
        Log.d("FFDownload", "download failed")
        firmwareVersion.onComplete()
    }

    private fun logMetaDataDownloadProgress(bytesCurrent: Long) {
        Log.d("FFDownload", "meta data download progress: $bytesCurrent")
    }

    private fun logBinDownloadProgress(bytesCurrent: Long) {
        Log.d("FFDownload", "bin download progress: $bytesCurrent")
    }

    private fun logOnDownloadError(error: String) {
        Log.d("FFDownload", "bin download error: $error")
    }

    /**
     * Parses the binary's name from the metadata before deleting the metadata, then deletes the
     * binary.
     */
    private fun deleteFiles() {
        var file = File(getMetadataFilePath())
        if (file.exists()) {
            val updateData = getUpdateDataFromJson(file)
            file.delete()
            file = File(getBinFilePath(updateData!!.firmware.name))
            if (file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * Removes only the binary named in the stored metadata and keeps the metadata file.
     */
    private fun deleteBinFile() {
        var file = File(getMetadataFilePath())
        if (file.exists()) {
            val updateData = getUpdateDataFromJson(file)
            file = File(getBinFilePath(updateData!!.firmware.name))
            if (file.exists()) {
                file.delete()
            }
        }
    }

    @Throws(IOException::class)
    private fun getFileChecksum(
        digest: MessageDigest,
        file: File
    ): String {
        val fis = FileInputStream(file)

        // The file is read in 1 KB chunks and fed into the digest, so the whole file is never held
        // in memory.
        val byteArray = ByteArray(1024)
        var bytesCount: Int

        // read returns -1 at the end of the stream; bytesCount is the number of bytes in the
        // current chunk.
        while (fis.read(byteArray).also { bytesCount = it } != -1) {
            digest.update(byteArray, 0, bytesCount)
        }
        fis.close()

        // hex digest, left-padded with zeros to 32 characters
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }
}
