/*
 * Shared logger that writes each accepted message to Android Log and also hands it to pluggable
 * printers on a background thread. The level methods filter by mLogLevel, write to Log, then
 * append a LogInfo to a lock-free queue; raw adds to the queue without filtering. PrintThread
 * polls that queue and passes each entry to every registered printer while holding the printer
 * list's monitor. Adding the first printer starts the thread. Removing the last printer, or
 * calling destroy, stops it after waiting briefly for the queue to drain.
 */
package com.lorvevel.liblogger;

import app.util.bytes.HexUtils;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorvevel.liblogger.printer.IPrinter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LorvevelLogger {
    static final String TAG = "LorvevelLogger";

    /**
     * Read by PrintThread on every pass; setting it false ends the loop after the current entry,
     * which can leave entries in the queue.
     */
    private volatile boolean mIsRunning = false;
    /**
     * A message passes when its level is >= mLogLevel. With mLogLevel = LOG_LEVEL_W (4), w and e
     * pass and d (2) does not; LOG_OFF (6) is above every message level, so nothing passes.
     */
    public static final int LOG_LEVEL_V = 1;
    public static final int LOG_LEVEL_D = 2;
    public static final int LOG_LEVEL_I = 3;
    public static final int LOG_LEVEL_W = 4;
    public static final int LOG_LEVEL_E = 5;
    public static final int LOG_OFF = 6;

    /**
     * Until setLogLevel is called, only e calls pass.
     */
    private int mLogLevel = LOG_LEVEL_E;
    private ArrayList<IPrinter> mPrinterList = new ArrayList<IPrinter>();
    private ConcurrentLinkedQueue<LogInfo> mLogQueue = new ConcurrentLinkedQueue<LogInfo>();
    private boolean mIsNewFormat = true;
    private PrintThread mPrintThread;
    /**
     * Keeps addPrinter, removePrinter and destroy from interleaving; mPrinterList's own monitor
     * separately guards the list against PrintThread's iteration.
     */
    private Object mFlowLock = new Object();

    /**
     * Created eagerly when the class loads; the constructor is package-private.
     */
    private static LorvevelLogger gSingletonInstance = new LorvevelLogger(); //Notice: Singleton instance

    public static LorvevelLogger getInstance() {
        return gSingletonInstance;
    }

    LorvevelLogger() {
    }

    /**
     * A printer whose name matches one already registered is ignored, so each name appears at most
     * once.
     */
    public final void addPrinter(IPrinter printer) {
        String printerName = printer.getPrinterName();

        synchronized(mFlowLock) {
            // check printer is already existed
            Iterator<IPrinter> iterator = mPrinterList.iterator();
            while (iterator.hasNext()) {
                IPrinter t = iterator.next();
                if (Objects.equals(t.getPrinterName(), printerName)) {
                    Log.d(TAG, "addPrinter: " + printerName + " is existed");
                    return;
                }
            }

            synchronized (mPrinterList) {
                // The thread starts only when the list goes from empty to one printer; startThread
                // also clears the queue, though the queue stays empty while no printer exists.
                if (mPrinterList.isEmpty()) {
                    startThread();
                }
                mPrinterList.add(printer);
            }
        }
    }

    public final void setLogLevel(int level) {
        mLogLevel = level;
    }

    private final String TID() {
        int tid = android.os.Process.myTid();
        return "thread_id = " + tid + ", ";
    }

    /**
     * Entries are dropped when there is no printer, so nothing builds up with no consumer. No
     * level check happens here; mIsNewFormat picks the LogInfo constructor.
     */
    public final void addLogToQueue(int level, String TAG, String msg) {
        if (mPrinterList.isEmpty()) {
            return;
        }

        if (mIsNewFormat) {
            mLogQueue.add(new LogInfo(level, TAG, msg, mIsNewFormat));
        } else {
            mLogQueue.add(new LogInfo(level, TAG, msg));
        }
    }

    /**
     * Used by raw: the level is a free string, with no filtering and no format switch.
     */
    public final void addLogToQueue(String level, String TAG, String msg) {
        if (mPrinterList.isEmpty()) {
            return;
        }

        mLogQueue.add(new LogInfo(level, TAG, msg));
    }

    public final void addLogToQueue(String level, String TAG, byte[] byteMsg) {
        if (mPrinterList.isEmpty()) {
            return;
        }

        mLogQueue.add(new LogInfo(level, TAG, byteMsg));
    }

    public final void v(@NonNull String TAG, @NonNull String msg) {
        if (LOG_LEVEL_V >= mLogLevel) {
            Log.v(TAG, msg);
            addLogToQueue(LOG_LEVEL_V, TAG, msg);
        }
    }

    /**
     * The level is checked before the hex conversion so filtered calls skip that work; the string
     * overload checks it again.
     */
    public final void v(@NonNull String TAG, @NonNull byte[] byteMsg) {
        if (LOG_LEVEL_V >= mLogLevel) {
            v(TAG, HexUtils.bytesToHexString(byteMsg));
        }
    }

    public final void i(@NonNull String TAG, @NonNull String msg) {
        if (LOG_LEVEL_I >= mLogLevel) {
            Log.i(TAG, msg);
            addLogToQueue(LOG_LEVEL_I, TAG, msg);
        }
    }

    public final void i(@NonNull String TAG, @NonNull byte[] byteMsg) {
        if (LOG_LEVEL_I >= mLogLevel) {
            i(TAG, HexUtils.bytesToHexString(byteMsg));
        }
    }

    public final void d(@NonNull String TAG, @NonNull String msg) {
        if (LOG_LEVEL_D >= mLogLevel) {
            // Only debug messages get the thread id, e.g. "thread_id = 1234, ready" in both Log
            // and the printers.
            msg = TID() + msg;
            Log.d(TAG, msg);
            addLogToQueue(LOG_LEVEL_D, TAG, msg);
        }
    }

    public final void d(@NonNull String TAG, @NonNull byte[] byteMsg) {
        if (LOG_LEVEL_D >= mLogLevel) {
            d(TAG, HexUtils.bytesToHexString(byteMsg));
        }
    }

    public final void w(@NonNull String TAG, @NonNull String msg) {
        if (LOG_LEVEL_W >= mLogLevel) {
            Log.w(TAG, msg);
            addLogToQueue(LOG_LEVEL_W, TAG, msg);
        }
    }

    public final void w(@NonNull String TAG, @NonNull byte[] byteMsg) {
        if (LOG_LEVEL_W >= mLogLevel) {
            w(TAG, HexUtils.bytesToHexString(byteMsg));
        }
    }

    public final void e(@NonNull String TAG, @NonNull String msg) {
        if (LOG_LEVEL_E >= mLogLevel) {
            Log.e(TAG, msg);
            addLogToQueue(LOG_LEVEL_E, TAG, msg);
        }
    }

    public final void e(@NonNull String TAG, @NonNull byte[] byteMsg) {
        if (LOG_LEVEL_E >= mLogLevel) {
            e(TAG, HexUtils.bytesToHexString(byteMsg));
        }
    }

    /**
     * Logs the whole stack trace as one error message under the tag "Lorvevel-Exception".
     */
    public final void e(@NonNull Exception e) {
        if (LOG_LEVEL_E >= mLogLevel) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            e("Lorvevel-Exception", errors.toString());
        }
    }

    /**
     * Skips the level filter and Android Log; the text reaches the printers only.
     */
    public final void raw(String TAG, String value, String msg) {
        addLogToQueue(TAG, value, msg);
    }

    public final void raw(String TAG, String value, byte[] msg) {
        addLogToQueue(TAG, value, msg);
    }

    public final void switchTextLogFormat(boolean isNewFormat) {
        mIsNewFormat = isNewFormat;
    }

    public final void clearLog() {
        mLogQueue.clear();
    }

    /**
     * For each printer it waits up to 11 sleeps of 10 ms (about 110 ms) for the queue to drain,
     * then destroys and removes that printer. Whatever is still queued is then dropped and the
     * thread is told to stop.
     */
    final void destroy() {
        synchronized (mFlowLock) {
            // iterate over a copy because printers are removed inside the loop
            for (IPrinter iPrinter : new ArrayList<IPrinter>(mPrinterList)) {
                int checkCount = 0;
                while (!mLogQueue.isEmpty()) {
                    SystemClock.sleep(10);
                    checkCount++;
                    if (checkCount > 10) {
                        break;
                    }
                }
                synchronized (mPrinterList) {
                    iPrinter.destroy();
                    mPrinterList.remove(iPrinter);
                }
            }
        }

        clearLog();
        stopThread();
    }

    /**
     * Names are matched with equals, and the method returns right after the removal, so the
     * for-each iterator is never advanced after the list changes.
     */
    public final void removePrinter(String printerName) {
        synchronized(mFlowLock) {
            for (IPrinter iPrinter : mPrinterList) {
                if (iPrinter.getPrinterName().equals(printerName)) {
                    int checkCount = 0;
                    while (!mLogQueue.isEmpty()) {
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e(e);
                        }
                        checkCount++;
                        if (checkCount > 10) {
                            break;
                        }
                    }
                    synchronized (mPrinterList) {
                        iPrinter.destroy();
                        mPrinterList.remove(iPrinter);
                        Log.d(TAG, "removePrinter: " + printerName);
                        // Removing the last printer stops the thread; a later addPrinter starts a
                        // new one.
                        if (mPrinterList.isEmpty()) {
                            stopThread();
                        }
                    }

                    return;
                }
            }
        }
    }

    /**
     * Only clears the flag and does not wait, so PrintThread may finish its current entry after
     * this returns.
     */
    final void stopThread() {
        mIsRunning = false;
    }

    /**
     * Any previous thread is told to stop and given up to 1000 ms to exit before the queue is
     * cleared and a new thread starts. Failures here go straight to Android Log, not through e(),
     * so nothing is queued.
     */
    final void startThread() {
        try {
            if (mPrintThread != null) {
                mIsRunning = false;
                mPrintThread.join(1000);
            }

            clearLog();
            mIsRunning = true;
            mPrintThread = new PrintThread();
            mPrintThread.start();
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("Lorvevel-Exception", errors.toString());
        }
    }

    class PrintThread extends Thread {
        @Override
        public final void run() {
            // When the queue is empty it sleeps 1 ms per check instead of blocking.
            while(mIsRunning) {
                if (mLogQueue.isEmpty()) {
                    try {
                        Thread.sleep(1);
                    } catch (Exception e) {
                        LorvevelLogger.this.e(e);
                    }
                    continue;
                }

                while(mIsRunning && !mLogQueue.isEmpty()) {
                    LogInfo info = mLogQueue.poll();
                    // poll can return null if another thread, such as clearLog, empties the queue
                    // between the isEmpty check and the poll.
                    if (info == null) {
                        continue;
                    }

                    // The lock is held while printing, so adding or removing a printer waits until
                    // this entry has reached every printer.
                    synchronized (mPrinterList) {
                        Iterator<IPrinter> i = mPrinterList.iterator();
                        while (i.hasNext()) {
                            IPrinter p = i.next();
                            p.print(info);
                        }
                    }
                }
            }
        }
    }
}
