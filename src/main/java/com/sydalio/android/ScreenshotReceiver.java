/*
 * Handles a screenshot broadcast. It reads the "tag" extra and asks SydalioCore to capture the
 * screen under that tag. On a true result it shows a toast on the main thread.
 */
package com.sydalio.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ScreenshotReceiver extends BroadcastReceiver {
    /**
     * onReceive logs the incoming action but never compares it with this value.
     */
    public static final String ACTION_SCREENSHOT = "com.sydalio.android.screenshot";

    @Override
    public void onReceive(final Context context, Intent intent) {
        SydalioLogger.logInfo("SydalioBroadcastReceiver: onReceive: " + intent.getAction());

        String tag = intent.getStringExtra("tag");
        SydalioLogger.logInfo("SydalioBroadcastReceiver received screenshot request with tag: " + tag);

        // A missing tag makes onReceive throw a RuntimeException instead of starting a capture.
        if (tag == null) {
            throw new RuntimeException("Sydalio screenshot tag name is missing");
        }

        // The toast is shown only when the capture reports success.
        SydalioCore.getInstance().captureScreen(tag, new Callback<Boolean>() {
            @Override public void onResult(Boolean result) {
                if (Boolean.TRUE.equals(result)) {
                    handleScreenshotCaptured(context);
                }
            }
        });
    }

    private void handleScreenshotCaptured(final Context context) {
        // Posting to the main looper lets the toast show even when the capture callback runs on
        // another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                Toast.makeText(context, "Screenshot captured", Toast.LENGTH_LONG).show();
            }
        });
    }
}
