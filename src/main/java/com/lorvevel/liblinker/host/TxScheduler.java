/*
 * Sends queued byte payloads one at a time from three priority queues, picking the next level by
 * credits that grow for levels kept waiting. A High or Middle item stays in flight and blocks all
 * others until unlockByKey gets its locker key, a new High item with the same key arrives, or
 * 20000 ms pass and onTxTimeout is called. A Low item is released as soon as it is sent.
 * currentData, the credits and the timer are guarded by lock, and sendNext runs again from
 * enqueue, unlock, the timeout and a short-lived dispatch thread.
 */
package com.lorvevel.liblinker.host;

import android.content.Context;

import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TxScheduler {
    private final String tag = "LorvevelTxScheduler";

    public interface TxData {
        byte[] getData();
        String getLockerKey();
        TxSchedulePriority getPriority();
    }

    public interface TxListener {
        void sendData(byte [] data);
        void onTxTimeout(TxData data);
    }

    private ConcurrentLinkedQueue<TxData> highQueue = new ConcurrentLinkedQueue<TxData>();
    private ConcurrentLinkedQueue<TxData> middleQueue = new ConcurrentLinkedQueue<TxData>();
    private ConcurrentLinkedQueue<TxData> lowQueue = new ConcurrentLinkedQueue<TxData>();

    /**
     * The in-flight item; null means the next item may be sent.
     */
    TxData currentData;
    Timer timeoutTimer;

    private final int timeoutMs = 20000;

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected Context context;
    TxListener txListener;

    /**
     * A level's credit resets to these values when it is sent. A waiting level gains credit each
     * time another level is sent: High by half its initial value (5), Middle by 1 and Low by 1.
     */
    final int initHighCredit = 10;
    final int initMiddleCredit = 5;
    final int initLowCredit = 1;

    private int highCredit = 10;
    private int middleCredit = 5;
    private int lowCredit = 1;

    Object lock = new Object();


    public TxScheduler(Context context, TxListener listener) {
        this.context = context;
        this.txListener = listener;
    }

    public final void enqueue(TxData data) {
        // A new High item whose locker key equals the in-flight item's key releases that item: its
        // timeout is cancelled and the slot is cleared before sendNext runs.
        switch (data.getPriority()) {
            case High:
                highQueue.add(data);

                synchronized (lock) {
                    //de-queued the same type packet
                    if (null != currentData) {
                        if (currentData.getLockerKey().equals(data.getLockerKey())) {
                            cancelTimeout();
                            currentData = null;
                        }
                    }
                }

                break;
            case Middle:
                middleQueue.add(data);

                break;
            case Low:
                lowQueue.add(data);

                break;
        }

        sendNext();
    }

    private void sendNext() {
        synchronized (lock) {
            if (null != currentData) {
                logger.d(tag, "state = mCurrentTxData is not null");

                return;
            }

            // With all three queues non-empty and fresh credits (10, 5, 1), each High send resets
            // High to 10 and raises Middle and Low by 1. On the sixth send Middle ties at 10, High
            // still wins, and Middle goes to 11, so the seventh pick is Middle, which raises High
            // to 15.
            if (!highQueue.isEmpty() && highCredit >= middleCredit && highCredit >= lowCredit) {
                currentData = highQueue.poll();
                highCredit = initHighCredit;

                increaseMiddleCredit();
                increaseLowCredit();
            } else if (!middleQueue.isEmpty() && (lowQueue.isEmpty() || (middleCredit >= highCredit && middleCredit >= lowCredit))) {
                currentData = middleQueue.poll();

                increaseHighCredit();
                middleCredit = initMiddleCredit;

                increaseLowCredit();
            } else if (!lowQueue.isEmpty()) {
                currentData = lowQueue.poll();

                increaseHighCredit();
                increaseMiddleCredit();
                lowCredit = initLowCredit;
            }

            // Low items do not wait for a reply, so the slot is freed at once; other items start
            // the timeout. An item with null data is dropped without being sent.
            if (null != currentData) {
                byte[] bytes = currentData.getData();
                if (null != bytes) {
                    txListener.sendData(bytes);

                    if (currentData.getPriority() == TxSchedulePriority.Low) //pure send but without locker key
                    {
                        currentData = null;
                    } else {
                        startTimeout(timeoutMs);
                    }
                } else {
                    logger.d(tag, "state = txData is null");

                    currentData = null;
                }
            }

            // Further items are sent from a new thread after 1 ms instead of looping here, so each
            // send runs outside this call's stack.
            if (null == currentData) {
                if (!highQueue.isEmpty() || !middleQueue.isEmpty() || !lowQueue.isEmpty()) {
                    Thread thread = new DispatchThread();
                    thread.start();
                }
            }
        }
    }

    class DispatchThread extends Thread
    {
        @Override
        public final void run()
        {
            try
            {
                Thread.sleep(1);
            }
            catch (Exception ex)
            {
                logger.e(ex);
            }

            sendNext();
        }
    };

    /**
     * Each call cancels the previous Timer and makes a fresh one bound to the current item, since
     * a cancelled Timer cannot schedule again.
     */
    private void startTimeout(int timeout)
    {
        cancelTimeout();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimeoutTask(currentData), timeout);
    }

    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Credit only grows for a level that still has items waiting.
     */
    final void increaseHighCredit()
    {
        if (!highQueue.isEmpty())
        {
            highCredit += initHighCredit / 2;
        }
    }

    final void increaseLowCredit()
    {
        if (!lowQueue.isEmpty()) {
            lowCredit += initLowCredit;
        }
    }

    final void increaseMiddleCredit()
    {
        if (!middleQueue.isEmpty()) {
            middleCredit += 1;
        }
    }

    private class TimeoutTask extends TimerTask {
        private final TxData data;

        TimeoutTask(TxData data) {
            this.data = data;
        }

        @Override
        public final void run() {
            logger.d(tag, "state = TimeoutTask()");

            // The slot is cleared only if it still holds this task's item; onTxTimeout then runs
            // outside the lock.
            synchronized (lock) {
                if (currentData != data) {
                    return;
                }
                currentData = null;
            }

            txListener.onTxTimeout(data);

            sendNext();
        }
    }

    /**
     * Drops the in-flight item, its timeout and all queued items; the credits keep their values.
     */
    public final void clear() {
        logger.d(tag, "function = clear()");
        synchronized (lock) {
            try {
                cancelTimeout();

                currentData = null;

                highQueue.clear();
                middleQueue.clear();
                lowQueue.clear();
            } catch (Exception ex) {
                logger.e(ex);
            }
        }
    }

    /**
     * Frees the slot only when the in-flight item's key equals key, then sends the next item;
     * sendNext re-enters lock, which synchronized allows.
     */
    public final void unlockByKey(String key) {
        synchronized (lock) {
            if (null == currentData) {
                logger.d(tag, "state = mCurrentTxData is null");

                return;
            }

            String currentKey = currentData.getLockerKey();
            if (currentKey.equals(key)) {
                cancelTimeout();

                currentData = null;

                sendNext();
            }
        }
    }

    public final void setLogger(LorvevelLogger logger)
    {
        this.logger = logger;
    }
}
