// Stand-in for Firebase Crashlytics' internal logger: writes to logcat under the tag FirebaseCrashlytics.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();
    private static final String TAG = "FirebaseCrashlytics";

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        Log.d(TAG, text);
    }

    /** The verbose level (app/http's request log). */
    public void v(String text) {
        Log.v(TAG, text);
    }
}
