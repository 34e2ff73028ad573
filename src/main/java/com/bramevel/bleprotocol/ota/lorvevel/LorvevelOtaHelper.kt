/*
 * Builds the FotaSettings that the Lorvevel SDK needs before it can start a firmware transfer.
 * createFotaSettings first unzips the download into a folder next to it, but only when the format
 * is zip. It then picks the files by the device's upgrade mode: it either finds the left and right
 * package files in that folder by name markers, or uses the downloaded file for both sides. Last,
 * it sets active mode and the battery threshold. The private extensions do the format check, the
 * folder listing and the file-name matching. Failures reach the caller as IllegalArgumentException
 * or IllegalStateException.
 */
package com.bramevel.bleprotocol.ota.lorvevel

import com.lorvevel.sdk.api.ota.FotaSettings
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelUpgradeMode.MULTIPLE_FILE
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelUpgradeMode.SINGLE_FILE
import timber.log.Timber
import com.bramevel.bleprotocol.ota.ZipManager
import java.io.File
import java.util.NoSuchElementException

object LorvevelOtaHelper {

    private const val LEFT_SUFFIX = "_L_"
    private const val RIGHT_SUFFIX = "_R_"
    private const val FILE_SYSTEM_IMAGE_NAME = "FileSystemImage"
    private const val FOTA_PACKAGE_NAME = "FotaPackage"
    private const val ZIP_EXTENSION = "zip"

    /**
     * Builds a readable string of the settings' fields, used only for the debug log at the end of
     * createFotaSettings.
     */
    private fun FotaSettings.describe(): String {
        return "FotaSettings(fotaType=$fotaType, fotaTarget=$fotaTarget, leftBinFilePath='$leftBinFilePath', rightBinFilePath='$rightBinFilePath', fotaMode=$fotaMode, partialReadFlashLengthKB=$partialReadFlashLengthKB, batteryLevelThrd=$batteryLevelThrd, isBackgroundFOTA=$isBackgroundFOTA)"
    }

    /**
     * The comparison ignores case, so "ZIP" also matches. A null receiver never matches, so the
     * action is skipped.
     */
    private fun String?.invokeIfZip(action: () -> Unit) {
        if (ZIP_EXTENSION.equals(this, true)) {
            action.invoke()
        }
    }

    /**
     * Throws when no unzip happened (null path) or when listFiles returns null, as it does for a
     * missing or non-directory path.
     */
    private fun String?.listUnzippedFiles(): Array<File> {
        val unzippedPath = this
                ?: throw IllegalArgumentException("Invalid upgrade state: invalid path to unzipped files")
        return File(unzippedPath).listFiles()
                ?: throw IllegalArgumentException("Invalid upgrade state: cannot find unzipped files")
    }

    /**
     * The name must contain both markers, e.g. "X_L_FileSystemImage.bin".
     */
    private fun File.hasFileSystemImage() = name.contains(LEFT_SUFFIX) && name.contains(FILE_SYSTEM_IMAGE_NAME)

    private fun File.hasFotaPackage() = name.contains(LEFT_SUFFIX) && name.contains(FOTA_PACKAGE_NAME)

    private fun File.hasRightFotaPackage() = name.contains(RIGHT_SUFFIX) && name.contains(FOTA_PACKAGE_NAME)

    fun createFotaSettings(
            downloadedFile: File,
            fwUpdateFormat: String?,
            deviceType: LorvevelDeviceType): FotaSettings {
        var unzippedFilesPath: String? = null
        fwUpdateFormat.invokeIfZip {
            // For example, "/cache/fw.zip" unzips into "/cache/fw".
            unzippedFilesPath = downloadedFile.parent + File.separator + downloadedFile.nameWithoutExtension
            Timber.d("Unzipped files are here: $unzippedFilesPath")
            ZipManager.unzipFiles(downloadedFile, unzippedFilesPath)
        }

        val fotaSettings: FotaSettings = when (deviceType.mode) {
            MULTIPLE_FILE -> {
                // A MULTIPLE_FILE device whose format is not zip ends here with
                // IllegalArgumentException, because the path stays null. That exception is not
                // caught by the NoSuchElementException handler below.
                val unzippedFiles = unzippedFilesPath.listUnzippedFiles()
                try {

                    // only checks that the file system image is present
                    if (deviceType.isRofsBinFileNeeded) {
                        unzippedFiles.first { it.hasFileSystemImage() }
                    }

                    // first throws NoSuchElementException when nothing matches. When several files
                    // match, the one picked depends on listFiles order, which is not guaranteed.
                    val fpl = unzippedFiles.first { it.hasFotaPackage() }.path
                    val fpr = unzippedFiles.first { it.hasRightFotaPackage() }.path

                    FotaSettings(
                            FotaSettings.FotaTypeEnum.Typical,
                            deviceType.fotaTarget,
                            fpl,
                            fpr
                    )

                } catch (err: NoSuchElementException) {
                    // Converts a missing-file lookup into one exception type, with the lookup's
                    // message kept in the text.
                    throw IllegalStateException("Invalid upgrade state: file is missing: $err")
                }
            }
            SINGLE_FILE -> {
                FotaSettings(
                        FotaSettings.FotaTypeEnum.Typical,
                        deviceType.fotaTarget,
                        downloadedFile.path,
                        downloadedFile.path
                )
            }
        }
        // Both branches share these settings, which are applied after the target and file paths
        // are fixed.
        fotaSettings.fotaMode = FotaSettings.FotaModeEnum.Active
        /* Upgrade should be stopped when battery level is lower than the threshold. */
        fotaSettings.batteryLevelThrd = IOTAService.INSTANCE.level
        Timber.d("OTA setup: deviceType = $deviceType, fotaSettings = ${fotaSettings.describe()}")
        return fotaSettings
    }
}
