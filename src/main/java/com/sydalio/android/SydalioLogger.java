package com.sydalio.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Local SDK Log functions
 * logError / logWarn / logInfo / logDebug / logVerbose
 */
public class SydalioLogger {

    /**
     * The cache keeps the newest 100 entries; when full, the oldest is dropped first.
     */
    public static final int MAX_CACHE_SIZE = 100;
    /**
     * Every access to the cache synchronizes on this list.
     */
    public static final List<String> logCache = new ArrayList<>();
    public static final String ERROR_FORMAT = "Error formatting log message: %s, with params: %s";
    /**
     * While false, appendToCache stores nothing and getLogCache returns only a notice.
     */
    public static boolean cacheEnabled = false;
    public static boolean settingsLoaded = false;
    /**
     * A message is kept when its level is at least logLevel. Log constants rise from VERBOSE (2)
     * to ASSERT (7), so INFO drops debug and verbose.
     */
    public static int logLevel = Log.INFO;
    public static boolean printStackTraces = false;
    public static String TAG = "Sydalio";

    /**
     * Numbers the entries from 0, one per line, e.g. "0: I; Sydalio Setting found: ...".
     */
    public static String getLogCache() {
        if (!cacheEnabled)
            return "SydalioLogCache is not enabled.";
        StringBuilder buf = new StringBuilder();
        synchronized (logCache) {
            int counter = 0;
            for (String current : logCache) {
                buf.append(String.format(Locale.getDefault(), "%d: %s\n", counter++, current));
            }
        }
        return buf.toString();
    }

    /**
     * Set Log level for Sydalio SDK logs
     *
     * @param level - use Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR or Log.ASSERT
     */
    public static void setLogLevel(int level) {
        // Out-of-range values are logged and the current level is kept.
        if (level < Log.VERBOSE || level > Log.ASSERT) {
            logError("Invalid LogLevel [%d] it should be Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR or Log.ASSERT", level);
            return;
        }
        logLevel = level;
    }

    /**
     * Reads the SydalioLogCache and SydalioLogLevel manifest meta-data once. settingsLoaded is
     * only set when a context is given, so a call with null lets a later call load them.
     */
    public static void loadSettings(@Nullable Context context) {
        if (settingsLoaded)
            return;

        if (context != null) {
            settingsLoaded = true;
            try {
                final BaseBundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (b != null) {
                    // An absent key keeps the current value, such as a
                    // cache setting made by init.
                    final boolean settingValue = (b.getBoolean("SydalioLogCache", cacheEnabled));
                    if ((settingValue != cacheEnabled)) {
                        cacheEnabled = settingValue;
                        logInfo("Sydalio Setting found: %s value: %s", "SydalioLogCache", cacheEnabled);
                    }
                }
            } catch (Exception e) {
                // do nothing
            }

            try {
                final BaseBundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (b != null) {
                    String logLevel;
                    if ((logLevel = b.getString("SydalioLogLevel")) != null) {
                        logInfo("Sydalio Setting found: %s value: %s", "SydalioLogLevel", logLevel);
                        // The found-setting message is logged under the earlier level, before the
                        // new one takes effect.
                        parseLogLevel(logLevel);
                    }
                }
            } catch (Exception e) {
                logDebug("Error getting loglevel. %s", e.getMessage());
            }
        }
        // Runs on every call, also after settings were loaded.
        logDebug("LogLevel: %d", logLevel);
    }

    public static void init(@Nullable Context context, boolean enableSydalioLogs) {
        if (enableSydalioLogs) {
            SydalioLogger.cacheEnabled = true;
        }
        // Switches LogPrinter to stdout output whatever enableSydalioLogs is.
        LogPrinter.debugMode = true;
        loadSettings(context);
    }

    public static void init(@Nullable Context context) {
        init(context, false);
    }

    /**
     * Accepts a letter or a full name in any case, e.g. "w", "WARN" or "Warning" give Log.WARN.
     * Unknown text is logged and leaves the level unchanged.
     */
    public static void parseLogLevel(String logLevelString) {
        final int logLevel;
        if (logLevelString.compareToIgnoreCase("v") == 0 || logLevelString.compareToIgnoreCase("verbose") == 0) {
            logLevel = Log.VERBOSE;
        } else if (logLevelString.compareToIgnoreCase("d") == 0 || logLevelString.compareToIgnoreCase("debug") == 0) {
            logLevel = Log.DEBUG;
        } else if (logLevelString.compareToIgnoreCase("i") == 0 || logLevelString.compareToIgnoreCase("info") == 0) {
            logLevel = Log.INFO;
        } else if (logLevelString.compareToIgnoreCase("w") == 0 || logLevelString.compareToIgnoreCase("warning") == 0 || logLevelString.compareToIgnoreCase("warn") == 0) {
            logLevel = Log.WARN;
        } else if (logLevelString.compareToIgnoreCase("e") == 0 || logLevelString.compareToIgnoreCase("error") == 0) {
            logLevel = Log.ERROR;
        } else if (logLevelString.compareToIgnoreCase("a") == 0 || logLevelString.compareToIgnoreCase("assert") == 0) {
            logLevel = Log.ASSERT;
        } else {
            logError("Invalid LogLevel [%s] it should be 'V' (verbose), 'D' (debug), 'I' (info),'W' (warn), 'E' (error) or 'A' (assert)", logLevelString);
            return;
        }

        setLogLevel(logLevel);
    }

    public static void appendToCache(final @NonNull String logLevelString, final @NonNull String message) {
        if (!cacheEnabled)
            return;
        synchronized (logCache) {
            // Entries look like "E; message", with the level letter first.
            String composed = String.format(Locale.getDefault(), "%s; %s", logLevelString, message);
            if (logCache.size() >= MAX_CACHE_SIZE)
                logCache.remove(0);
            logCache.add(composed);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void clearLogCache() {
        synchronized (logCache) {
            logCache.clear();
        }
    }

    /**
     * Adds a debug Sydalio SDK message to the log cache. {@link SydalioLogger#setLogLevel} must be set 'lower' or equal to 'Log.DEBUG' for these messages.
     * Debug messages are not printed.
     *
     * @param format - debug log message
     * @param args   - for format parsing
     */
    public static void logDebug(final @NonNull String format, @Nullable Object... args) {
        // Debug messages only go to the cache; nothing is printed for them.
        if (logLevel > Log.DEBUG) return;

        try {
            String.format(Locale.US, format, args);
            appendToCache("D", String.format(Locale.US, format, args));
        } catch (Exception e) {
            // A format that does not fit its args is reported as one error line with the raw
            // format and args, instead of throwing.
            LogPrinter.logError(TAG, String.format(Locale.US, ERROR_FORMAT, format, Arrays.toString(args)));
            e.toString();
        }
    }

    /**
     * Logs a verbose Sydalio SDK message. {@link SydalioLogger#setLogLevel} must be set 'lower' or equal to 'Log.VERBOSE' to see these messages.
     *
     * @param format - verbose log message
     * @param args   - for format parsing
     */
    public static void logVerbose(final @NonNull String format, @Nullable Object... args) {
        if (logLevel > Log.VERBOSE) return;

        try {
            LogPrinter.logVerbose(TAG, String.format(Locale.US, format, args));
            appendToCache("V", String.format(Locale.US, format, args));
        } catch (Exception e) {
            LogPrinter.logError(TAG, String.format(Locale.US, ERROR_FORMAT, format, Arrays.toString(args)));
            e.toString();
        }
    }

    /**
     * Logs a info Sydalio SDK message. {@link SydalioLogger#setLogLevel} must be set 'lower' or equal to 'Log.INFO' to see these messages.
     *
     * @param format - info log message
     * @param args   - for format parsing
     */
    public static void logInfo(final @NonNull String format, @Nullable Object... args) {
        if (logLevel > Log.INFO) return;

        try {
            LogPrinter.logInfo(TAG, String.format(Locale.US, format, args));
            appendToCache("I", String.format(Locale.US, format, args));
        } catch (Exception e) {
            LogPrinter.logError(TAG, String.format(Locale.US, ERROR_FORMAT, format, Arrays.toString(args)));
            e.toString();
        }
    }

    /**
     * Logs a warning Sydalio SDK message. {@link SydalioLogger#setLogLevel} must be set 'lower' or equal to 'Log.WARN' to see these messages.
     *
     * @param format - warn log message
     * @param args   - for format parsing
     */
    public static void logWarn(final @NonNull String format, @Nullable Object... args) {
        if (logLevel > Log.WARN) return;

        try {
            LogPrinter.logWarn(TAG, String.format(Locale.US, format, args));
            appendToCache("W", String.format(Locale.US, format, args));
        } catch (Exception e) {
            LogPrinter.logError(TAG, String.format(Locale.US, ERROR_FORMAT, format, Arrays.toString(args)));
            e.toString();
        }
    }

    /**
     * Logs an error Sydalio SDK message. {@link SydalioLogger#setLogLevel} must be set 'lower' or equal to 'Log.ERROR' to see these message.
     *
     * @param format - error log message
     * @param args   - for format parsing
     */
    public static void logError(final @NonNull String format, @Nullable Object... args) {
        if (logLevel > Log.ERROR) return;

        try {
            LogPrinter.logError(TAG, String.format(Locale.US, format, args));
            appendToCache("E", String.format(Locale.US, format, args));
        } catch (Exception e) {
            LogPrinter.logError(TAG, String.format(Locale.US, ERROR_FORMAT, format, Arrays.toString(args)));
            e.toString();
        } finally {
            // Runs in finally, so stack traces of Exception args are printed even if formatting
            // failed.
            if (printStackTraces) {
                for (Object arg : args) {
                    if (arg instanceof Exception) {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        ((Exception) arg).printStackTrace(pw);
                        LogPrinter.logError(TAG, sw.toString());
                    }
                }
            }
        }
    }

    /**
     * Logs an assert Sydalio SDK message, regardless of the log level.
     *
     * @param format - assert log message
     * @param args   - for format parsing
     */
    public static void logAssert(final @NonNull String format, @Nullable Object... args) {
        // No level check: assert messages are always printed and cached.
        try {
            LogPrinter.logAssert(TAG, String.format(Locale.US, format, args));
            appendToCache("A", String.format(Locale.US, format, args));
        } catch (Exception e) {
            LogPrinter.logError(TAG, String.format(Locale.US, ERROR_FORMAT, format, Arrays.toString(args)));
            e.toString();
        }
    }

    public static boolean isPrintStackTraces() {
        return printStackTraces;
    }

    public static void setPrintStackTraces(boolean printStackTraces) {
        SydalioLogger.printStackTraces = printStackTraces;
    }
}
