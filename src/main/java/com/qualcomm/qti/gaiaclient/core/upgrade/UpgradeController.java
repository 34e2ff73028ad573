package com.qualcomm.qti.gaiaclient.core.upgrade;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.core.CommandCallback;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import app.upgrade.data.UpdateOptions;

/**
 * Commands to drive an upgrade: starting, pausing, resuming, aborting and confirming it, plus
 * sending the commands and payloads it needs.
 */
public interface UpgradeController {
    void cancelUpgrade();
    /**
     * Starts an upgrade.
     * @param context Any Android Context
     * @param updateOptions The UpdateOptions to use for handling the File(s)
     */
    void startUpgrade(Context context, @NonNull UpdateOptions updateOptions);
    /**
     * Deprecated method to use upgrade from a stored file.
     * @deprecated Use {@link #startUpgrade(Context, UpdateOptions)}.
     * @param context Any Android Context
     * @param uri The deprecated URI location of the file to upgrade with
     * @param updateOptions The UpdateOptions to use for handling the file
     */
    @Deprecated
    default void startUpgradeFromFile(Context context, Uri uri, @NonNull UpdateOptions updateOptions){
        // This always throws, so any implementation that does not override it fails at call time.
        // Callers must pass the file location inside UpdateOptions to startUpgrade instead.
        throw new RuntimeException("Use startUpgrade(Context, UpdateOptions) instead. The file location is now contained within the UpdateOptions object.");
    }
    void pauseUpgrade();
    void resumeUpgrade();
    void abortUpgrade();
    void confirmUpgrade(UpgradeConfirmation message, @NonNull ConfirmationOptions confirmationOptions);
    boolean isUpgrading();
    void sendCommand(UpgradeGaiaCommand command, CommandCallback callback);
    void sendPayload(byte[] payload);
    void setListener(UpgradeListener listener);
    void onUpgradeError(Reason reason);
    void onUpgradeComplete();

    void release();
}
