/*
 * Locates and manages firmware files under the storage base from NetworkUtils: the zip download
 * target, an unzipped folder holding upgrade.bin and upgrade.md5, and the recursive deletion of
 * that folder. Unzipping runs on a new thread and reports success or failure through one
 * PublishSubject shared by all calls.
 */
package com.bramevel.marshallbt.utils;

import android.content.Context;

import com.bramevel.marshallbt.model.ota.pojo.FirmwareFileMetaData;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class FirmwareFileHelper {

    private static final String MD5_FW_FILE_NAME = "upgrade.md5";
    private static final String BIN_FW_FILE_NAME = "upgrade.bin";
    private static final String BIN_FW_FILE_PATH = "/unzipped";

    private final Context context;
    /**
     * Shared by every unzip call and never completed. A PublishSubject does not replay, so only
     * observers subscribed before the thread emits see the result.
     */
    private PublishSubject<Boolean> filesUnzipSubject = PublishSubject.create();

    public FirmwareFileHelper(Context context) {
        this.context = context;
    }

    public String getStoragePathBase() {
        return NetworkUtils.getStoragePathBase(context);
    }

    public File getFirmwareBinaryFile() {
        // Resolves to <storage base>/unzipped/upgrade.bin, inside the folder unzipFirmwareFiles
        // extracts to.
        return new File(getStoragePathBase() + BIN_FW_FILE_PATH + File.separator + BIN_FW_FILE_NAME);
    }

    public File getFirmwareMd5File() {
        return new File(getStoragePathBase() + BIN_FW_FILE_PATH + File.separator + MD5_FW_FILE_NAME);
    }

    public void deleteUnzippedFiles() {
        File directory = new File(getStoragePathBase() + BIN_FW_FILE_PATH);
        deleteRecursive(directory);
    }

    public File getFirmwareZipFile(FirmwareFileMetaData metaData) {
        return FirmwareFileMetaData.getFirmwareFile(metaData, this);
    }

    public Observable<Boolean> unzipFirmwareFiles(File zipFile) {
        // Returns at once; true follows a finished extraction and false follows an IOException.
        new Thread(() -> {
            try {
                ZipManager.unzipFiles(zipFile, getStoragePathBase() + BIN_FW_FILE_PATH);
            } catch (IOException e) {
                filesUnzipSubject.onNext(false);
                e.printStackTrace();
                return;
            }
            filesUnzipSubject.onNext(true);
        }).start();
        return filesUnzipSubject;
    }

    public boolean writeResponseBodyToDisk(ResponseBody responseBody, File destinationFile) {
        return NetworkUtils.writeResponseBodyToDisk(responseBody, destinationFile);
    }

    private static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete fails on a directory that still has
        // entries.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }
}
