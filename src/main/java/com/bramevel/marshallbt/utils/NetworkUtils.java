package com.bramevel.marshallbt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class NetworkUtils {

    /**
     * Interface for notifying about file download progress
     */
    public interface IFileDownloadProgressListener {
        /**
         * Callback method to provide download progress
         *
         * @param progress - download progress
         */
        void onDownloadProgress(long progress);
    }

    private static final String VENDOR_NAME = "/Marshall";
    private static final int BUFFER_SIZE = 4096;

    /**
     * Returns the app's internal files directory, not external storage.
     */
    public static String getStoragePathBase(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * Saves the file from InputStream to disk
     *
     * @param body         - response body with data
     * @param fullPathFile - full path of the output file
     * @return true if operation was successful
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, File fullPathFile) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[BUFFER_SIZE];

            body.contentLength();

            // getParent() returns null for a path with no parent, and new File(null) then throws
            // NullPointerException.
            File parentFile = new File(fullPathFile.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(fullPathFile);

            // Copies until read returns -1. Only the bytes actually read are written.
            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // A return inside finally replaces the try block's result, so a failed close turns
                // an earlier true into false.
                return false;
            }
        }
    }

    /**
     * Check whether the internet connection is available
     * We need at least ACCESS_NETWORK_STATE permission
     *
     * @param context - calling context
     * @return true if it is online
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null. In that case the device is reported as offline.
        NetworkInfo netInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
