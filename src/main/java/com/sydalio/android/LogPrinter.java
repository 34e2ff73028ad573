package com.sydalio.android;

import android.util.Log;

/**
 * Proxies local SDK Log functions
 * when {@link LogPrinter#debugMode} -> is true, System.out.println
 * otherwise -> Log.*
 */
public class LogPrinter {

    /**
     * When debug mode is true, System#out#println is called instead of Log#* functions
     */
    public static boolean debugMode = false;

    /**
     * In debug mode prints to stdout, otherwise to Logcat at the given priority.
     */
    public static void logPrintln(int level, String tag, String msg) {
        if (debugMode) {
            // The stdout line is the numeric level followed by "ASSERT", e.g. "4ASSERT/Sydalio:
            // msg" for Log.INFO.
            System.out.println(level + "ASSERT" + "/" + tag + ": " + msg);
        } else {
            Log.println(level, tag, msg);
        }
    }

    // debug messages are only printed in debug mode
    public static void logDebug(String tag, String msg) {
        if (debugMode) {
            System.out.println("D" + "/" + tag + ": " + msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (debugMode) {
            // Stdout lines read "<letter>/<tag>: <msg>", e.g. "V/Sydalio: text".
            System.out.println("V" + "/" + tag + ": " + msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugMode) {
            System.out.println("I" + "/" + tag + ": " + msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (debugMode) {
            System.out.println("W" + "/" + tag + ": " + msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (debugMode) {
            System.out.println("E" + "/" + tag + ": " + msg);
        } else {
            Log.e(tag, msg);
        }
    }

    public static void logAssert(String tag, String msg) {
        if (debugMode) {
            System.out.println("ASSERT" + "/" + tag + ": " + msg);
        } else {
            // Log.println is used to write at ASSERT priority.
            Log.println(Log.ASSERT, tag, msg);
        }
    }
}
