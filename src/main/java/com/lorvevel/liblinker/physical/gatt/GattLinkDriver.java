/*
 * Drives one Bluetooth LE GATT link to a single peer address. It scans for that address, reports
 * when the peer looks connectable, then connects and runs its GATT requests through a queue that
 * handles one task at a time. Public calls queue a GattTask. runNextTask takes the head task,
 * execTask arms a per-task timeout and issues the Android request, and the matching
 * BluetoothGattCallback method then posts runNextTask to advance, retries through runTaskRetry, or
 * closes the link. The queue, the running task and the task timer are shared across the handler,
 * binder and timer threads under mLock.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import ble.DefaultUuids;
import app.util.bytes.HexUtils;

import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.PhysicalLink;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Contract with PhysicalLink: open queues the connection, getAvailableBytes queues the set-up
 * chain for a connected link, and getState queues a disconnect. disconnect drops listeners and
 * then disconnects, and write sends bytes through the TX characteristic found during set-up.
 * Results reach callers asynchronously through the listeners registered with addCallback.
 */
public class GattLinkDriver extends PhysicalLink {
    final private int mLockTimeoutMs = 5000;
    /**
     * Guards mTaskQueue, mRunningTask and the task timer. It must stay reentrant because
     * runNextTask calls execTask, which can call closeGatt, and GattTimeoutTask calls closeGatt
     * or runNextTask while already holding it. Every user first tries an immediate tryLock, then
     * waits up to mLockTimeoutMs (5000 ms) before giving up.
     */
    ReentrantLock mLock = new ReentrantLock();

    /**
     * Delivers every result, failure and data event to the listeners added through addCallback and
     * removed through removeCallback.
     */
    private GattListenerManager mEventHandler = new GattListenerManager();
    /**
     * Pending GATT operations in arrival order. Tasks leave only through runNextTask, which takes
     * the head, and closeGatt, which discards the rest.
     */
    private ConcurrentLinkedQueue<GattTask> mTaskQueue = new ConcurrentLinkedQueue<>();
    /**
     * The operation waiting for its callback, or null when idle. addTask starts a task at once
     * only while this is null. Callbacks check its type so that an unrelated callback does not
     * advance the queue.
     */
    private GattTask mRunningTask = null;
    /**
     * Per-task timeout. For each task, execTask replaces it with a new Timer that runs
     * GattTimeoutTask after task.getTimeout() ms. runNextTask, closeGatt and an exhausted retry
     * cancel it.
     */
    private Timer mTaskTimer = null;
    private TimerTask mTaskTimerTask = null;

    BluetoothAdapter mBluetoothAdapter;
    BluetoothManager mBluetoothManager;
    Context mContext;
    BluetoothGatt mBluetoothGatt;
    BluetoothLeAudio mLeaProfile = null;
    LeaServiceListener mLeaServiceListener;

    /**
     * Written by the connection-state callback and the adopting constructor, and read by the
     * public entry points. It is volatile so callers on other threads see the latest value without
     * taking mLock.
     */
    volatile boolean mIsConnected = false;
    /**
     * True from setLeScanning(true) until setLeScanning(false). The delayed scan start checks it
     * again, so a flush within the 100 ms delay cancels the start.
     */
    volatile boolean mIsScanning = false;
    private Timer mScanTimer = null;
    private Timer mLeaScanTimer = null;
    private TimerTask mScanStopTask = null;
    private TimerTask mLeaScanTask = null;
    GattLinkParam mLinkParam;
    BluetoothGattCharacteristic mTxCharacteristic = null;
    BluetoothGattCharacteristic mRxCharacteristic = null;

    private Handler mMainHandler;
    /**
     * Overall scan budget, 240000 ms by default, replaced by setConnectionParams. It also limits
     * LEA proxy retries: 240000 / 3000 allows 80 of them.
     */
    private int mScanTimeoutMs = 1000 * 240;
    /**
     * The first LEA proxy request comes 10000 ms after the scan starts, and later ones every
     * mLeaRetryIntervalMs.
     */
    private int mLeaProfileTimeoutMs = 1000 * 10;
    private int mLeaRetryIntervalMs = 1000 * 3;
    private int mLeaRetryCount = 0;
    /**
     * Wait between finding the target and telling listeners through notifyStateChanged.
     * setConnectionParams overrides it.
     */
    private int mNotifyDelayMs = 1000 * 2;

    private int mCheckPeriodMs = 1000 * 6;
    private Timer mCheckTimer;
    private TimerTask mCheckTask;
    /**
     * -1 marks that no GATT device count has been recorded yet, so the first run of
     * ConnectedDeviceCheckTask only stores a baseline.
     */
    private int mLastConnectedCount = -1;
    /**
     * Incremented on each LEA match. Its parity picks the direction in which LeaServiceListener
     * walks the connected-device list.
     */
    private int mLeaReconnectCount = 0;

    /**
     * open replaces it with a tag suffixed by the peer address, so log lines from several links
     * can be told apart.
     */
    private String mTag = "LorvevelGATT";
    BluetoothLeScanner mLeScanner;
    BluetoothLeScanner mBackupLeScanner;

    /**
     * Polls the system's count of GATT-connected devices every mCheckPeriodMs (6000 ms) on a timer
     * thread. Only a change in the count is reported, as failure 3031; the code does not compare
     * which device came or went. Example: the first run stores a baseline of 2, the next run sees
     * 2 and stays silent, and a run that sees 1 stores 1 and reports the failure.
     */
    class ConnectedDeviceCheckTask extends TimerTask {
        @Override
        public final void run() {
            if (mBluetoothManager == null) return;
            logger.d(mTag, "variable = PERIOD_MS_TO_CHECK_PROFILE: " + mCheckPeriodMs);
            List<BluetoothDevice> gattConnectedDevices = mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            int userConnectedDeviceNum = gattConnectedDevices.size();

            if(mLastConnectedCount == -1) {
                logger.d(mTag, "variable = INITIAL_GATT_CONNECTED_DEVICE_CNT: " + userConnectedDeviceNum);
                mLastConnectedCount = userConnectedDeviceNum;
                for (int i = 0; i < userConnectedDeviceNum; i++) {
                    logger.d(mTag, "GATT_device = " + gattConnectedDevices.get(i).getName() + ", GATT_address=" + gattConnectedDevices.get(i).getAddress());
                }
            } else if(mLastConnectedCount != userConnectedDeviceNum) {
                logger.d(mTag, "variable = GATT_CONNECTED_DEVICE_CNT_CHANGED: " + userConnectedDeviceNum);
                mLastConnectedCount = userConnectedDeviceNum;
                for (int i = 0; i < userConnectedDeviceNum; i++) {
                    logger.d(mTag, "GATT_device = " + gattConnectedDevices.get(i).getName() + ", GATT_address=" + gattConnectedDevices.get(i).getAddress());
                }

                mEventHandler.notifyFailed(mBluetoothGatt, null, 3031);
            }
        }
    }

    /**
     * Receives the LE Audio profile proxy that LeaProfileRetryTask requests and looks for the
     * target among the proxy's connected devices. A device matches if its address equals
     * mLinkParam.getName() exactly, or equals the label ignoring case. The first match is passed
     * to notifyConnectable, which stops scanning.
     */
    private class LeaServiceListener implements BluetoothProfile.ServiceListener {
        @RequiresApi(api = 33)
        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.LE_AUDIO) {
                // Without BLUETOOTH_CONNECT the proxy is handed back at once and scanning
                // continues, so the next retry tick asks again.
                if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    mBluetoothAdapter.closeProfileProxy(profile, proxy);
                    return;
                }

                mLeaProfile = (BluetoothLeAudio) proxy;
                List<BluetoothDevice> leaDevices = ((BluetoothLeAudio) proxy).getConnectedDevices();
                int leaDevCount = leaDevices.size();
                logger.d(mTag, "variable = mBluetoothProfileLEA.getConnectedDevices(): " + leaDevCount);
                logger.d(mTag, "variable = mLeaReconnectCnt: " + mLeaReconnectCount);

                // Even counts walk the list front to back and odd counts back to front, and each
                // match increments the count. If two devices A and B both match, successive
                // callbacks therefore pick A, then B, then A.
                if (mLeaReconnectCount % 2 == 0) {
                    for (int i = 0; i < leaDevCount; i++) {
                        logger.d(mTag, "LEA_device = " + leaDevices.get(i).getName() + ", LEA_address=" + leaDevices.get(i).getAddress());
                        if (leaDevices.get(i).getAddress().equals(mLinkParam.getName())) {
                            notifyConnectable(leaDevices.get(i));
                            mLeaReconnectCount++;

                            break;
                        } else if (mLinkParam.getLabel() != null && leaDevices.get(i).getAddress().equalsIgnoreCase(mLinkParam.getLabel())) {
                            notifyConnectable(leaDevices.get(i));
                            mLeaReconnectCount++;

                            break;
                        }
                    }
                } else {
                    for (int i = leaDevCount - 1; i >= 0; i--) {
                        logger.d(mTag, "LEA_device = " + leaDevices.get(i).getName() + ", LEA_address=" + leaDevices.get(i).getAddress());
                        if (leaDevices.get(i).getAddress().equals(mLinkParam.getName())) {
                            notifyConnectable(leaDevices.get(i));
                            mLeaReconnectCount++;

                            break;
                        } else if (mLinkParam.getLabel() != null && leaDevices.get(i).getAddress().equalsIgnoreCase(mLinkParam.getLabel())) {
                            notifyConnectable(leaDevices.get(i));
                            mLeaReconnectCount++;

                            break;
                        }
                    }
                }
            }
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            // Cleared so that LeaProfileRetryTask does not pass a disconnected proxy to
            // closeProfileProxy.
            if (profile == BluetoothProfile.LE_AUDIO) mLeaProfile = null;
        }
    }

    /**
     * Fires on the task timer thread when the running task's callback has not arrived within its
     * timeout. A stuck CONNECT ends the whole link: failure 3001 is reported, then closeGatt
     * empties the queue. Any other task is reported through notifyError with its timeout value,
     * and the queue moves on to the next task. With no running task it only tries the next queued
     * task.
     */
    class GattTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(GattLinkDriver.this.mTag, "GattTimeoutTask()");

            try {
                // If the lock stays busy for 5 s the task gives up silently, and the running task
                // stays in place until another event advances the queue.
                if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) {
                    return;
                }

                if (mRunningTask != null) {
                    if (mRunningTask.getType() == GattTask.TaskType.CONNECT) {
                        mEventHandler.notifyFailed(mRunningTask.getGatt(), mRunningTask.getType().toString(), 3001);
                        closeGatt();
                        return;
                    }

                    mEventHandler.notifyError(mRunningTask.getGatt(), mRunningTask.getType().toString(), mRunningTask.getTimeout());
                }

                runNextTask();
            } catch (Exception ex) {
                logger.e(ex);
            } finally {
                if (mLock.isHeldByCurrentThread()) mLock.unlock();
            }
        }
    }

    /**
     * Carries out the INITIALIZE_TXRX task on its own thread. It finds TX and RX in the service
     * list captured at construction, checks that RX can notify and enables notification on it.
     * Success does not advance the queue here: the resulting onDescriptorWrite callback sees
     * INITIALIZE_TXRX running, reports services discovered and posts runNextTask. Failure is
     * reported as 3010.
     */
    class GattInitThread extends Thread {
        final List<BluetoothGattService> services;

        public GattInitThread(List<BluetoothGattService> services) {
            this.services = services;
        }

        /**
         * Searches only services whose UUID equals the link's service UUID. Each match overwrites
         * the field, so with several such services the last TX and the last RX found are kept, and
         * they may come from different services. An empty list yields false.
         */
        private boolean isTxRxCharacteristicFound(List<BluetoothGattService> list) {
            boolean txCharcFound = false;
            boolean rxCharcFound = false;

            for (BluetoothGattService gattService : list) {
                if (!gattService.getUuid().equals(mLinkParam.getServiceUuid())) continue;

                List<BluetoothGattCharacteristic> charcList = gattService.getCharacteristics();
                UUID charcUuid;
                for (BluetoothGattCharacteristic charc : charcList) {
                    charcUuid = charc.getUuid();
                    if (charcUuid.equals(mLinkParam.getTxUuid())) {
                        logger.d(mTag, "state = Tx Characteristic found");
                        mTxCharacteristic = charc;
                        txCharcFound = true;
                    } else if (charcUuid.equals(mLinkParam.getRxUuid())) {
                        logger.d(mTag, "state = Rx Characteristic found");
                        mRxCharacteristic = charc;
                        rxCharcFound = true;
                    }
                }
            }

            return txCharcFound && rxCharcFound;
        }

        @Override
        public final void run() {
            logger.d(mTag, "state = GattInitThread is running");
            boolean result = isTxRxCharacteristicFound(services);
            if (result) {
                // Without PROPERTY_NOTIFY the RX characteristic cannot deliver incoming data, so
                // set-up counts as failed.
                if ((mRxCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                    logger.e(mTag, "error = Cannot find PROPERTY_NOTIFY");
                    result = false;
                } else {
                    GattCharacteristicFlagEvent flagEvent = new GattCharacteristicFlagEvent(mBluetoothGatt, mRxCharacteristic, true);
                    result = doSetNotification(flagEvent);
                }

                // Unlike the branch for missing characteristics, this failure leaves the GATT open
                // and the queue intact.
                if (!result) {
                    logger.e(mTag, "error = failed in setNotification");
                    mEventHandler.notifyFailed(mBluetoothGatt, null, 3010);
                }
            } else {
                // Missing TX or RX reports the failure, closes the GATT and drops queued tasks;
                // the runNextTask posted below then finds an empty queue.
                logger.e(mTag, "error = failed in isTxRxCharcFound");
                mEventHandler.notifyFailed(mBluetoothGatt, null, 3010);
                closeGatt();
            }

            // No descriptor callback will come after a failure, so the queue is advanced from the
            // handler instead of waiting for the task timeout.
            if (!result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runNextTask();
                    }
                });
            }
        }
    }

    /**
     * Runs every mLeaRetryIntervalMs on API 33 and later while scanning. Each run closes any held
     * LE Audio proxy and requests a new one, so LeaServiceListener sees a fresh connected-device
     * list. After mScanTimeoutMs / mLeaRetryIntervalMs runs (80 by default) it calls flush, which
     * stops scanning and cancels this timer.
     */
    class LeaProfileRetryTask extends TimerTask {
        @Override
        public final void run() {
            if (mLeaRetryCount < (mScanTimeoutMs / mLeaRetryIntervalMs)) {
                mLeaRetryCount++;
                if (mLeaProfile != null) {
                    mBluetoothAdapter.closeProfileProxy(BluetoothProfile.LE_AUDIO, mLeaProfile);
                    mLeaProfile = null;
                }
                mLeaServiceListener = new LeaServiceListener();
                mBluetoothAdapter.getProfileProxy(mContext, mLeaServiceListener, BluetoothProfile.LE_AUDIO);
            } else {
                flush();
            }
        }
    }

    /**
     * Runs once, mScanTimeoutMs after the scan starts, if notifyConnectable has not stopped the
     * scan by then. Scanning stops before failure 3001 is reported under the name SCAN.
     */
    class ScanTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            flush();

            mEventHandler.notifyFailed(null, "SCAN", 3001);
        }
    }

    /**
     * Queues a task and starts it only if nothing is running. Otherwise the task waits until the
     * running task's callback or timeout calls runNextTask. If mLock cannot be taken within 5 s,
     * the task is logged and dropped and the caller is not told.
     */
    private void addTask(GattTask task) {
        logger.d(mTag, "addTask");
        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) {
                logger.d(mTag, "tryLock fail, lose: " + task.getType().name());
                return;
            }

            mTaskQueue.offer(task);
            if (mRunningTask == null) runNextTask();
            else logger.d(mTag, "mRunningTask is " + mRunningTask.getType().name());
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    /**
     * Tears down the link: cancels the task timeout, disconnects and closes the GATT handle,
     * forgets the running task and drops every queued task. Callers that check mRunningTask
     * afterwards find null and report nothing more. Listeners are not notified here; callers do
     * that themselves before or after.
     */
    private void closeGatt() {
        logger.d(mTag, "function = closeGatt()");

        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) return;

            if (mTaskTimer != null) {
                mTaskTimer.cancel();
                mTaskTimer = null;
            }
            if (mTaskTimerTask != null) {
                mTaskTimerTask.cancel();
                mTaskTimerTask = null;
            }

            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }

            mRunningTask = null;
            mTaskQueue.clear();
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    /**
     * Stops any scan first, then opens a new connection with autoConnect false, passing
     * data.getAttempts() as the transport argument of connectGatt. A return of 0 only means the
     * request was accepted. The CONNECT task ends when onConnectionStateChange reports connected,
     * or fails through the timeout set in open.
     */
    private int doConnect(ConnectTaskData data) {
        logger.d(mTag, "function = doConnect: " + data.getDevice().getAddress());
        logger.d(mTag, "Transport: " + data.getAttempts());
        flush();

        mBluetoothGatt = data.getDevice().connectGatt(mContext, false, mGattCallback, data.getAttempts());
        if (mBluetoothGatt == null) {
            logger.e(mTag, "error = connectGatt return null");
            return 3001;
        }

        return 0;
    }

    /**
     * The DISCONNECT task normally ends when onConnectionStateChange reports disconnected, which
     * closes the GATT and clears the queue. A null gatt still returns 0 and leaves the task to its
     * timeout.
     */
    private int doDisconnect(BluetoothGatt gatt) {
        if (gatt != null) {
            logger.d(mTag, "state = Trying to disconnect gatt: " + gatt.getDevice().getAddress());
            gatt.disconnect();
        }

        return 0;
    }

    /**
     * Both checks return 3002, and a discoverServices request the stack rejects returns 3011.
     * Success is reported later by onServicesDiscovered.
     */
    private int doDiscoverServices() {
        logger.d(mTag, "function = doDiscoverServices()");

        if (mBluetoothGatt == null) {
            logger.e(mTag, "error = gatt is null");
            return 3002;
        }

        if (!isConnected()) {
            logger.e(mTag, "error = gatt is not connected");
            return 3002;
        }

        logger.d(mTag, "state = discoverServices: " + mBluetoothGatt.getDevice().getAddress());
        return mBluetoothGatt.discoverServices() ? 0 : 3011;
    }

    /**
     * Returns 0 whenever it is called; the real work and any failure report happen on
     * GattInitThread. With a null gatt nothing starts, and the task waits for its timeout.
     */
    private int doInitializeTxRx(BluetoothGatt gatt, GattLinkParam linkParam) {
        logger.d(mTag, "function = doInitializeTxRx()");
        if (gatt != null) {
            logger.d(mTag, "variable = BDA: " + gatt.getDevice().getAddress());
            new GattInitThread(mBluetoothGatt.getServices()).start();
        }

        return 0;
    }

    private boolean doReadCharacteristic(GattCharacteristicEvent event) {
        logger.d(mTag, "function = doReadCharacteristic()");
        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        BluetoothGattCharacteristic charac = event.getCharacteristic();
        return mBluetoothGatt.readCharacteristic(charac);
    }

    private boolean doReadRemoteRssi() {
        logger.d(mTag, "function = doReadRemoteRssi()");
        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        // The boolean result of readRemoteRssi is not checked, so a rejected request shows up only
        // as the task timeout.
        this.mBluetoothGatt.readRemoteRssi();
        return true;
    }

    private boolean doSetConnectionPriority(ConnectionPriorityData data) {
        logger.d(mTag, "function = doSetConnectionPriority()");

        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        // No callback is awaited on this path. runNextTask is posted at once, and the result of
        // the request itself is ignored.
        mBluetoothGatt.requestConnectionPriority(data.getPriority());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                runNextTask();
            }
        });
        return true;
    }

    private boolean doSetMtu(GattIntEvent event) {
        logger.d(mTag, "function = doSetMTU()");

        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        // The event's code carries the requested MTU. onMtuChanged advances the queue.
        this.mBluetoothGatt.requestMtu(event.getCode());
        return true;
    }

    /**
     * Enables or disables notification in two steps: first the local routing in the stack, then a
     * write to the client configuration descriptor on the peer. Completion arrives in
     * onDescriptorWrite. The write type is switched to WRITE_TYPE_DEFAULT around the descriptor
     * write and restored after writeDescriptor returns true.
     */
    private boolean doSetNotification(GattCharacteristicFlagEvent event) {
        logger.d(mTag, "function = doSetNotification()");
        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        // Enable local notifications
        if (!mBluetoothGatt.setCharacteristicNotification(event.getCharacteristic(), event.isNotify())) {
            logger.e(mTag, "error = setCharacteristicNotification return false");
            return false;
        }

        // Enable remote notifications
        BluetoothGattDescriptor desc = event.getCharacteristic().getDescriptor(DefaultUuids.CLIENT_CONFIG);
        if (desc == null) {
            logger.e(mTag, "error = getDescriptor return null");
            return false;
        }

        desc.setValue(event.isNotify() ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

        BluetoothGattCharacteristic characteristic = desc.getCharacteristic();
        int writeType = characteristic.getWriteType();
        characteristic.setWriteType( BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!mBluetoothGatt.writeDescriptor(desc)){
            logger.e(mTag, "error = writeDescriptor return false");
            return false;
        }
        characteristic.setWriteType(writeType);
        return true;
    }

    /**
     * Copies the value into the characteristic and hands it to the stack, writing a hex dump to
     * the debug log. The queue advances when onCharacteristicWrite arrives while a
     * WRITE_CHARACTERISTIC task is running.
     */
    private boolean doWriteCharacteristic(GattCharacteristicValueEvent event) {
        logger.d(mTag, "function = doWriteCharacteristic()");
        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        BluetoothGattCharacteristic charac = event.getCharacteristic();
        if (!charac.setValue(event.getValue())) {
            logger.e(mTag, "error = characteristic.setValue return false");
            return false;
        }

        logger.d(mTag, "write = " + HexUtils.bytesToHexString(event.getValue()));

        return mBluetoothGatt.writeCharacteristic(charac);
    }

    /**
     * Follows the same pattern as the notification descriptor write, but with a descriptor UUID
     * and raw value chosen by the caller. The descriptor is looked up on the given characteristic,
     * and a missing one fails the task at once.
     */
    private boolean doWriteDescriptor(WriteDescriptorData data) {
        logger.d(mTag, "function = doWriteDescriptor()");
        if (!isConnected()) {
            logger.e(mTag, "error = GATT is not connected");
            return false;
        }

        BluetoothGattDescriptor desc = data.getCharacteristic().getDescriptor(data.getDescriptorUuid());
        if (desc == null) {
            logger.e(mTag, "error = getDescriptor return null");
            return false;
        }

        desc.setValue(data.getValue());

        BluetoothGattCharacteristic characteristic = desc.getCharacteristic();
        int writeType = characteristic.getWriteType();
        characteristic.setWriteType( BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!mBluetoothGatt.writeDescriptor(desc)){
            logger.e(mTag, "error = writeDescriptor return false");
            return false;
        }
        characteristic.setWriteType(writeType);

        return true;
    }

    /**
     * Arms a new timeout before starting the task, so every path, including one whose callback
     * never comes, ends in GattTimeoutTask. The switch only issues the request: true means it was
     * issued, not that it finished. An exception is reported as 3021 and closes the link, which
     * also cancels the timeout just armed. It is called from runNextTask and runTaskRetry, both of
     * which hold mLock.
     */
    private boolean execTask(GattTask task) {
        logger.d(mTag, "state = execTask: " + task.getType().name());
        boolean result = false;

        try {
            if (mTaskTimer != null) {
                mTaskTimer.cancel();
                mTaskTimer = null;
            }

            if (mTaskTimerTask != null) {
                mTaskTimerTask.cancel();
                mTaskTimerTask = null;
            }

            // A new Timer is made each time because a cancelled java.util.Timer cannot schedule
            // again.
            mTaskTimer = new Timer();
            mTaskTimerTask = new GattTimeoutTask();
            mTaskTimer.schedule(mTaskTimerTask, task.getTimeout());

            switch (task.getType()) {
                case CONNECT:
                    result = doConnect(task.getConnectData()) == 0;
                    break;

                case DISCONNECT:
                    result = doDisconnect(task.getGatt()) == 0;
                    break;

                case DISCOVER_SERVICES:
                    result = doDiscoverServices() == 0;
                    break;

                case INITIALIZE_TXRX:
                    result = doInitializeTxRx(task.getGatt(), task.getLinkParam()) == 0;
                    break;

                case READ_CHARACTERISTIC:
                    result = doReadCharacteristic(task.getReadCharacteristicData());
                    break;

                case READ_REMOTE_RSSI:
                    result = doReadRemoteRssi();
                    break;

                case SET_CONNECTION_PRIORITY:
                    result = doSetConnectionPriority(task.getConnectionPriorityData());
                    break;

                case SET_MTU:
                    result = doSetMtu(task.getSetMtuData());
                    break;

                case SET_NOTIFICATION:
                    result = doSetNotification(task.getSetNotificationData());
                    break;

                case WRITE_CHARACTERISTIC:
                    result = doWriteCharacteristic(task.getWriteCharacteristicData());
                    break;

                case WRITE_DESCRIPTOR:
                    result = doWriteDescriptor(task.getWriteDescriptorData());
                    break;
            }
        } catch (Exception ex) {
            logger.e(ex);
            mEventHandler.notifyFailed(mBluetoothGatt, task.getType().name(), 3021);
            closeGatt();
        }

        return result;
    }

    /**
     * Advances the queue: stops the previous task's timeout, takes the next task as mRunningTask
     * and starts it. A start that returns false is reported with code -1, but the task stays
     * running with its timeout armed, so GattTimeoutTask handles it later. An empty queue leaves
     * mRunningTask null, which lets the next addTask start at once.
     */
    private void runNextTask() {
        logger.d(mTag, "function = runNextTask()");
        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) return;

            if (mTaskTimer != null) {
                mTaskTimer.cancel();
                mTaskTimer = null;
            }
            if (mTaskTimerTask != null) {
                mTaskTimerTask.cancel();
                mTaskTimerTask = null;
            }

            mRunningTask = mTaskQueue.poll();
            if (mRunningTask != null) {
                boolean rc = execTask(mRunningTask);
                if (!rc) {
                    logger.e(mTag, "error = Failed in execTask: " + mRunningTask.getType().name());
                    mEventHandler.notifyError(mBluetoothGatt, mRunningTask.getType().toString(), -1);
                }
            } else {
                logger.d(mTag, "state = TaskQueue is empty!");
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    /**
     * Runs the current task again if its retry count has not reached its maximum, counting the
     * attempt first; execTask re-arms the timeout. Example: with a maximum of 2, failures take the
     * count from 0 to 1 and from 1 to 2, and the third failure returns false. When retries are
     * exhausted or no task is running, it cancels the timeout and returns false.
     */
    private boolean runTaskRetry() {
        boolean result = false;

        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) return false;

            if (mRunningTask != null && mRunningTask.getRetries() != mRunningTask.getMaxRetries()) {
                mRunningTask.setRetries(mRunningTask.getRetries() + 1);
                logger.d(mTag, "state = " + mRunningTask.getType().name() + " retry count= " + mRunningTask.getRetries());
                result = execTask(mRunningTask);
            } else {
                if (mTaskTimer != null) {
                    mTaskTimer.cancel();
                    mTaskTimer = null;
                }

                if (mTaskTimerTask != null) {
                    mTaskTimerTask.cancel();
                    mTaskTimerTask = null;
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }

        return result;
    }

    /**
     * Only a change of state does anything, so repeated calls with the same value are no-ops.
     * Starting is deferred 100 ms on the handler. Stopping cancels the scan timeout, the LEA retry
     * timer and the scanner itself.
     */
    private void setLeScanning(boolean enable) {
        if (enable && !mIsScanning) {
            mIsScanning = true;

            logger.d(mTag, "variable = TIMEOUT_MS_OF_BLE_SCAN: " + mScanTimeoutMs);
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // flush may have run during the 100 ms delay, and in that case the scan
                        // must not start.
                        if (!mIsScanning) return;
                        if (Build.VERSION.SDK_INT >= 33) {
                            logger.d(mTag, "state = getLEAProfile amd startLeScan");
                            mLeaRetryCount = 0;
                            mLeaScanTimer = new Timer();
                            mLeaScanTask = new LeaProfileRetryTask();
                            mLeaScanTimer.schedule(mLeaScanTask, mLeaProfileTimeoutMs, mLeaRetryIntervalMs);
                        }

                        logger.d(mTag, "state = startLeScan");

                        mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();

                        // The scan filter matches the peer by the address held in the link
                        // parameter's name.
                        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
                        filterBuilder.setDeviceAddress(mLinkParam.getName());
                        logger.d(mTag, "getLinkAddress = " + mLinkParam.getName());
                        List<ScanFilter> listFilter = new ArrayList<>();
                        listFilter.add(filterBuilder.build());

                        ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();
                        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                        ScanSettings scanSettings = scanSettingsBuilder.build();

                        mLeScanner.startScan(listFilter, scanSettings, mScanCallback);

                        mScanTimer = new Timer();
                        mScanStopTask = new ScanTimeoutTask();
                        mScanTimer.schedule(mScanStopTask, mScanTimeoutMs);

                        // Listeners get notifyCleared only after the scan and its timeout are in
                        // place.
                        mEventHandler.notifyCleared();
                    } catch (Exception ex) {
                        logger.e(ex);
                    }
                }
            }, 100);
        } else if (!enable && mIsScanning) {
            mIsScanning = false;
            if (mScanTimer != null) {
                mScanTimer.cancel();
                mScanTimer = null;
            }

            if (mScanStopTask != null) {
                mScanStopTask.cancel();
                mScanStopTask = null;
            }

            if (mLeaScanTimer != null) {
                mLeaScanTimer.cancel();
                mLeaScanTimer = null;
            }

            if (mLeaScanTask != null) {
                mLeaScanTask.cancel();
                mLeaScanTask = null;
            }

            if (Build.VERSION.SDK_INT >= 33) {
                logger.d(mTag, "state = stopLEAScan");
                // Pushing the counter to its limit means that LeaProfileRetryTask, if it runs
                // again, takes its flush branch instead of requesting another proxy.
                mLeaRetryCount = mScanTimeoutMs / mLeaRetryIntervalMs;
            }

            logger.d(mTag, "state = stopLeScan");
            if (mLeScanner != null) mLeScanner.stopScan(mScanCallback);
        }
    }

    /**
     * Stops the periodic connected-device check. startCheckConnectable also cancels that check,
     * because both use mCheckTimer.
     */
    public final void stopCheckLeaConnectedDevices() {
        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) return;

            if (mCheckTimer != null) {
                mCheckTimer.cancel();
                mCheckTimer = null;
            }

            if (mCheckTask != null) {
                mCheckTask.cancel();
                mCheckTask = null;
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    /**
     * Returns 0 once the write is queued and 3002 if the link is down. The write itself completes
     * or fails later through onCharacteristicWrite. The synchronized monitor here is separate from
     * mLock.
     */
    public final synchronized int writeCharacteristic(BluetoothGattCharacteristic charac, byte[] value) {
        logger.d(mTag, "function = writeCharacteristic()");
        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return 3002;
        }

        addTask(GattTask.createWriteCharacteristic(mBluetoothGatt, charac, value));
        return 0;
    }

    public final void addCallback(String name, GattListener callback) {
        mEventHandler.addListener(name, callback);
    }

    /**
     * True means discovery was queued; results arrive through onServicesDiscovered.
     */
    public final synchronized boolean discoverServices() {
        logger.d(mTag, "function = discoverServices()");

        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return false;
        }

        addTask(GattTask.createDiscoverServices(mBluetoothGatt));
        return true;
    }

    /**
     * mLinkParam stays null until open or setLinkParam is called, and most public methods read it,
     * even on their not-connected path.
     */
    public GattLinkDriver(Context context, Handler handler) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mMainHandler = handler;
        mContext = context;
        mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Adopts an existing GATT handle, which must be non-null, and marks the link connected only if
     * the system reports the device's GATT state as connected. No task is queued.
     */
    public GattLinkDriver(Context context, BluetoothGatt gatt, Handler handler) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mMainHandler = handler;
        mContext = context;
        mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothGatt = gatt;
        if (mBluetoothManager.getConnectionState(gatt.getDevice(), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
            mIsConnected = true;
        }
    }

    /**
     * Called from the scan and LEA callbacks once the target is seen. It stops scanning first so
     * that later matches are not reported, then passes the address to listeners after
     * mNotifyDelayMs (2000 ms by default); it does not connect. Calls made before the delay ends
     * each post their own notification.
     */
    final void notifyConnectable(final BluetoothDevice device) {
        flush();

        logger.d(mTag, "varibale = target bdAddr: " + device.getAddress());
        logger.d(mTag, "varibale = DELAY_MS_TO_NOTIFY_CONNECTABLE: " + mNotifyDelayMs);

        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEventHandler.notifyStateChanged(device.getAddress());
            }
        }, mNotifyDelayMs);
    }

    /**
     * Queues a DISCONNECT for the current link and returns 0, or 3002 if not connected.
     */
    @Override
    public final int getState() {
        logger.d(mTag, "function = close()");

        if (!isConnected()) {
            logger.d(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return 3002;
        }

        addTask(GattTask.createDisconnect(mBluetoothGatt));
        return 0;
    }

    /**
     * Removes listeners first, then stops scanning and queues the disconnect through getState, so
     * the disconnect runs after any tasks already waiting.
     */
    @Override
    public final void disconnect() {
        logger.d(mTag, "function = destroy()");
        mEventHandler.clearListeners();
        flush();
        getState();
    }

    /**
     * Queues the set-up chain for a fresh connection and returns 0, or 3002 if not connected.
     * Tasks run in queue order: discovery first, a connection-priority change when the flags are
     * positive, an MTU request for LE transport, and INITIALIZE_TXRX last, because it needs the
     * discovered services. Example: flags 0 on LE transport queue discovery, then MTU, then TX/RX
     * set-up.
     */
    @Override
    public final int getAvailableBytes() {
        logger.d(mTag, "function = init()");

        if (!isConnected()) {
            logger.d(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return 3002;
        }

        discoverServices();
        if (mLinkParam.getFlags() > 0) setConnectionPriority(mLinkParam.getFlags());
        if (mLinkParam.getTransport() == GattLinkParam.TransportEnum.LE) setMtu(mLinkParam.getMtu());
        addTask(GattTask.createInitializeTxrx(mBluetoothGatt, mLinkParam));

        return 0;
    }

    @Override
    public final boolean isConnected() {
        return mIsConnected;
    }

    /**
     * Validates the parameter, renames the log tag after the address and queues a CONNECT task
     * with a 10000 ms timeout. Returns 3001 for a null parameter, a missing adapter or address, or
     * an unknown device, and 3003 if a GATT handle exists and is connected. A disconnected handle
     * left over from earlier is closed first. A return of 0 only means the connect was queued.
     */
    @Override
    public final int open(LinkParam linkParam) {
        logger.d(mTag, "function = open()");

        if (linkParam == null) {
            logger.e(mTag, "error = linkParam is invalid");
            return 3001;
        }

        // A LinkParam that is not a GattLinkParam throws ClassCastException here.
        mLinkParam = (GattLinkParam) linkParam;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String address = mLinkParam.getName();
        mTag = "LorvevelGATT_" + address;
        logger.d(mTag, "rename TAG");

        if (mBluetoothAdapter == null || address == null) {
            logger.e(mTag, "error = BluetoothAdapter not initialized or invalid parameter.");
            return 3001;
        }

        if (mBluetoothGatt != null) {
            if (isConnected()) {
                logger.d(mTag, "state = " + address + " is already connected!");
                return 3003;
            }
            closeGatt();
        }

        BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(address);
        if (remoteDevice == null) {
            logger.e(mTag, "error = Device not found.");
            return 3001;
        }

        GattTask task = GattTask.createConnect(remoteDevice, mLinkParam.getTransport().getValue());
        task.setTimeout(10000);
        addTask(task);
        return 0;
    }

    private ScanCallback mLegacyScanCallback = new ScanCallback() {

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            logger.e(mTag, "function = onScanFailed(): errorCode: " + errorCode);
            mIsScanning = false;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            logger.d(mTag, "function = onScanResult(): callbackType: " + callbackType);

            if (callbackType != ScanSettings.CALLBACK_TYPE_MATCH_LOST) {
                BluetoothDevice device = result.getDevice();

                if (device.getAddress().equals(mLinkParam.getName())) notifyConnectable(device);
            }
        }
    };

    /**
     * Android GATT callbacks, which run on a binder thread. Each one ignores devices whose address
     * differs, ignoring case, from the link name. Success for the task type now running posts
     * runNextTask to the handler rather than calling it, so the queue moves on outside the
     * callback. Failure first tries runTaskRetry; if that gives up, the running task's failure is
     * reported and, in most callbacks, the link is closed.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // The last state seen, used to drop repeated successful state reports.
        private int currentState = BluetoothProfile.STATE_DISCONNECTED;

        @Override
        public synchronized void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) return;

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onCharacteristicChanged: characteristic UUID: " + characteristic.getUuid().toString());
            logger.d(mTag, "recv = " + HexUtils.bytesToHexString(characteristic.getValue()));
            mEventHandler.notifyCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public synchronized void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) return;

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onCharacteristicRead: status: " + status + "; characteristic UUID: " + characteristic.getUuid().toString());

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (!runTaskRetry()) {
                    if (mRunningTask != null)  mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                    closeGatt();
                }
            } else {
                // A read result that arrives outside a READ_CHARACTERISTIC task is dropped without
                // a report.
                if (mRunningTask != null && mRunningTask.getType() == GattTask.TaskType.READ_CHARACTERISTIC) {
                    mEventHandler.notifyCharacteristicChanged(gatt, characteristic);

                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runNextTask();
                        }
                    });
                }
            }
        }

        @Override
        public synchronized void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) return;

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onCharacteristicWrite: status: " + status + "; characteristic UUID: " + characteristic.getUuid().toString());

            if (status != BluetoothGatt.GATT_SUCCESS) {
                logger.d(mTag, "onCharacteristicWrite, status != BluetoothGatt.GATT_SUCCESS");
                if (!runTaskRetry()) {
                    logger.d(mTag, "onCharacteristicWrite, runTaskRetry() == false");
                    if (mRunningTask != null) mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                    closeGatt();
                }
            } else {
                if (mRunningTask != null) {
                    logger.d(mTag, "onCharacteristicWrite, mRunningTask != null");
                    logger.d(mTag, "onCharacteristicWrite, mRunningTask is " + mRunningTask.getType().name());
                    if(mRunningTask.getType() == GattTask.TaskType.WRITE_CHARACTERISTIC) {
                        logger.d(mTag, "onCharacteristicWrite, mRunningTask TargetData: " + HexUtils.bytesToHexString(mRunningTask.getWriteCharacteristicData().getValue()));
                    }
                }
                else {
                    logger.d(mTag, "onCharacteristicWrite, mRunningTask == null");
                }
                // Only a WRITE_CHARACTERISTIC task advances the queue here; other successful
                // writes pass silently.
                if (mRunningTask != null && mRunningTask.getType() == GattTask.TaskType.WRITE_CHARACTERISTIC) {
                    logger.d(mTag, "onCharacteristicWrite, mMainHandler.post");
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            logger.d(mTag, "onCharacteristicWrite, run() - runNextTask()");
                            runNextTask();
                        }
                    });
                }
            }
        }

        @Override
        public synchronized void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) {
                logger.d(mTag, "state = skip! target BDA: " + mLinkParam.getName());
                return;
            }

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onConnectionStateChange: status: " + status + "; newState: " + newState);

            // status 21 is handled like a successful state change
            if (status != BluetoothGatt.GATT_SUCCESS && status != 21) {
                logger.d(mTag, "state = status is not GATT_SUCCESS");
                currentState = newState;
                mIsConnected = false;

                // With retries left the running task is issued again. Otherwise the link is
                // closed, and listeners hear of the disconnect if the new state is disconnected.
                if (!runTaskRetry()) {
                    logger.d(mTag, "state = failed to retry");
                    if (mRunningTask != null) mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                    closeGatt();

                    if (newState == BluetoothProfile.STATE_DISCONNECTED) mEventHandler.notifyDisconnected(gatt);
                } else {
                    logger.d(mTag, "state = retry");
                }
            } else {
                // Repeated reports of the same state are ignored, so listeners hear of each
                // connect or disconnect once.
                if (currentState == newState) {
                    logger.d(mTag, "state = currentState is newState");
                    return;
                }

                currentState = newState;
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    logger.d(mTag, "state = new State is STATE_DISCONNECTED");
                    mIsConnected = false;
                    // Closing also discards the running and queued tasks, so nothing keeps waiting
                    // on a dead link.
                    closeGatt();
                    mEventHandler.notifyDisconnected(gatt);
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    logger.d(mTag, "state = new State is STATE_CONNECTED");
                    mIsConnected = true;
                    mEventHandler.notifyConnected(gatt);

                    // Only when a task is running: posting runNextTask ends it and starts the
                    // next one.
                    if (mRunningTask != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                runNextTask();
                            }
                        });
                    }
                }
            }
        }

        @Override
        public synchronized void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) return;

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onDescriptorWrite: status: " + status + "; descriptor UUID: " + descriptor.getUuid().toString());
            // GATT_INVALID_ATTRIBUTE_LENGTH is accepted like success. During INITIALIZE_TXRX this
            // write completes link set-up and is reported as services discovered; otherwise it is
            // taken as the end of a SET_NOTIFICATION task.
            if (status == BluetoothGatt.GATT_SUCCESS || status == BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH) {
                if (mRunningTask != null) {
                    if (mRunningTask.getType() == GattTask.TaskType.INITIALIZE_TXRX) {
                        mEventHandler.notifyServicesDiscovered(gatt);
                    } else {
                        mEventHandler.notifyCharacteristicWritten(gatt, mRunningTask.getSetNotificationData().getCharacteristic(), mRunningTask.getSetNotificationData().isNotify(), status);
                    }

                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runNextTask();
                        }
                    });
                }
            } else if (!runTaskRetry()) {
                if (mRunningTask != null) mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                closeGatt();
            }
        }

        @Override
        public synchronized void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) return;

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onMtuChanged: status: " + status + "; mtu: " + mtu);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (!runTaskRetry()) {
                    if (mRunningTask != null) mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                    closeGatt();
                }
            } else {
                // The new MTU is reported whichever task is running, but only SET_MTU advances the
                // queue.
                mEventHandler.notifyMtuChanged(gatt, mtu, status);

                if (mRunningTask != null && mRunningTask.getType() == GattTask.TaskType.SET_MTU) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runNextTask();
                        }
                    });
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, final int rssi, final int status) {
            super.onReadRemoteRssi(gatt, rssi, status);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) {
                logger.d(mTag, "state = skip! target BDA: " + mLinkParam.getName());
                return;
            }

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onReadRemoteRssi: status: " + status + "; rssi: " + rssi);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (!runTaskRetry()) {
                    if (mRunningTask != null) mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                }
            } else {
                mEventHandler.notifyConnectionUpdated(gatt, rssi, status);

                if (mRunningTask != null && mRunningTask.getType() == GattTask.TaskType.READ_REMOTE_RSSI) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runNextTask();
                        }
                    });
                }
            }
        }

        @Override
        public synchronized void onServicesDiscovered(BluetoothGatt gatt, final int status) {
            super.onServicesDiscovered(gatt, status);

            String target = gatt.getDevice().getAddress();
            if (!target.equalsIgnoreCase(mLinkParam.getName())) return;

            String device = gatt.getDevice().getName();
            logger.d(mTag, "function = " + device + "(" + target + "): onServicesDiscovered: status: " + status);
            if (status != BluetoothGatt.GATT_SUCCESS) {
                if (!runTaskRetry()) {
                    if (mRunningTask != null) mEventHandler.notifyFailed(gatt, mRunningTask.getType().toString(), status);
                    closeGatt();
                }
            } else {
                // Success is reported through notifyRemoteRssi, and only a DISCOVER_SERVICES task
                // advances the queue.
                mEventHandler.notifyRemoteRssi(gatt, status);

                if ((mRunningTask != null) && (mRunningTask.getType() == GattTask.TaskType.DISCOVER_SERVICES)) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            runNextTask();
                        }
                    });
                }
            }
        }
    };

    public final BluetoothGatt getGatt() {
        return this.mBluetoothGatt;
    }

    /**
     * Looks up a characteristic by service and characteristic UUID strings among the services
     * already discovered. The service match ignores case, and the last matching service wins.
     * Returns null when not connected or when the service or characteristic is absent. A malformed
     * charUuid makes UUID.fromString throw IllegalArgumentException.
     */
    public final synchronized BluetoothGattCharacteristic getCharacteristic(String serviceUuid, String charUuid) {
        logger.d(mTag, "function = getCharacteristic: serviceUUID: " + serviceUuid + "; charUUID: " + charUuid);

        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return null;
        }

        List<BluetoothGattService> services = mBluetoothGatt.getServices();
        BluetoothGattService targetService = null;
        for (BluetoothGattService service : services) {
            if (service == null) continue;
            if (service.getUuid() == null) continue;

            if (serviceUuid.equalsIgnoreCase(service.getUuid().toString())) {
                targetService = service;
            }
        }

        if (targetService == null) {
            logger.e(mTag, "error = targetService is null");
            return null;
        }

        return targetService.getCharacteristic(UUID.fromString(charUuid));
    }

    /**
     * Set by GattInitThread; null until TX/RX set-up has found it.
     */
    public final BluetoothGattCharacteristic getRxCharacteristic() {
        return mRxCharacteristic;
    }

    public final synchronized List<BluetoothGattService> getSupportedGattServices() {
        logger.d(mTag, "function = getSupportedGattServices()");

        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return null;
        }

        return mBluetoothGatt.getServices();
    }

    /**
     * Set by GattInitThread; null until TX/RX set-up has found it. write sends through it.
     */
    public final BluetoothGattCharacteristic getTxCharacteristic() {
        return mTxCharacteristic;
    }

    public final synchronized boolean readCharacteristic(BluetoothGattCharacteristic charac) {
        logger.d(mTag, "function = readCharacteristic()");
        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return false;
        }

        addTask(GattTask.createReadCharacteristic(mBluetoothGatt, charac));
        return true;
    }

    public final synchronized boolean readRemoteRssi() {
        logger.d(mTag, "function = readRemoteRssi()");

        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return false;
        }

        addTask(GattTask.createReadRemoteRssi(mBluetoothGatt));
        return true;
    }

    public final void removeCallback(String name) {
        mEventHandler.removeListener(name);
    }

    /**
     * Queues a priority change. Its task advances the queue by itself, without waiting for a
     * callback.
     */
    public final synchronized boolean setConnectionPriority(int priority) {
        logger.d(mTag, "function = setConnectionPriority(): priority: " + priority);
        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return false;
        }

        addTask(GattTask.createSetConnectionPriority(mBluetoothGatt, priority));
        return true;
    }

    @Override
    public final void setConnectionParams(int periodMs, int loopCnt, int reconnectDelayMs) {
        logger.d(mTag, "function = setReconnectParam: periodMS: " + periodMs + "; maxLoopCount: " + loopCnt + "; reconnectDelayMS: " + reconnectDelayMs);
        mScanTimeoutMs = periodMs * loopCnt;
        mNotifyDelayMs = reconnectDelayMs;
    }

    /**
     * Replaces the target without resetting the log tag or any open link.
     */
    public final void setLinkParam(GattLinkParam linkAddress) {
        this.mLinkParam = linkAddress;
    }

    public final synchronized boolean setMtu(int mtu) {
        logger.d(mTag, "function = setMtu(): mtu: " + mtu);

        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return false;
        }

        addTask(GattTask.createSetMtu(mBluetoothGatt, mtu));
        return true;
    }

    /**
     * Checks notify support up front so the queued task cannot fail on it. True means the task was
     * queued.
     */
    public final synchronized boolean setNotification(BluetoothGattCharacteristic characteristic, boolean isEnabled) {
        logger.d(mTag, "function = setNotification(): charUUID: " + characteristic.getUuid().toString() + "; isEnabled: " + isEnabled);
        if (!isConnected()) {
            logger.e(mTag, "error = " + mLinkParam.getName() + " is not connected!");
            return false;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            logger.e(mTag, "error = Cannot find PROPERTY_NOTIFY");
            return false;
        }

        addTask(GattTask.createSetNotification(mBluetoothGatt, characteristic, isEnabled));

        return true;
    }

    @Override
    public final void startCheckConnectable() {
        logger.d(mTag, "function = startCheckConnectable");
        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) return;

            if (mCheckTimer != null) {
                mCheckTimer.cancel();
                mCheckTimer = null;
            }

            if (mCheckTask != null) {
                mCheckTask.cancel();
                mCheckTask = null;
            }

            if (!mIsScanning) setLeScanning(true);
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    @Override
    public final void flush() {
        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) return;
            if (mIsScanning) setLeScanning(false);
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    @Override
    public final int write(byte[] data) {
        return writeCharacteristic(mTxCharacteristic, data);
    }

    /**
     * Restarts the periodic GATT device-count check: the first run comes after 6000 ms, then one
     * every 6000 ms on the timer's own thread. A restart does not reset mLastConnectedCount, so a
     * baseline recorded by an earlier run still applies.
     */
    public final void startCheckLeaConnectedDevices() {
        logger.d(mTag, "function = startCheckLeaConnectedDevices");

        try {
            if (!mLock.tryLock() && !mLock.tryLock(mLockTimeoutMs, TimeUnit.MILLISECONDS)) {
                return;
            }

            if (mCheckTimer != null) {
                mCheckTimer.cancel();
                mCheckTimer = null;
            }

            if (mCheckTask != null) {
                mCheckTask.cancel();
                mCheckTask = null;
            }

            mCheckTask = new ConnectedDeviceCheckTask();
            mCheckTimer = new Timer();
            mCheckTimer.schedule(mCheckTask, mCheckPeriodMs, mCheckPeriodMs);
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (mLock.isHeldByCurrentThread()) mLock.unlock();
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice remoteDevice, int rssi, byte[] scanRecord) {
            if (remoteDevice.getName() == null) {
                logger.d(mTag, "state = Scanned LE Device: Unknown device: " + remoteDevice.getAddress());
            } else {
                logger.d(mTag, "state = Scanned LE Device: " + remoteDevice.getName() + "; " + remoteDevice.getAddress());
            }

            if (remoteDevice.getAddress().equals(mLinkParam.getName()) || Arrays.equals(scanRecord, mLinkParam.getExtraData())) {
                notifyConnectable(remoteDevice);
            }
        }
    };

    /**
     * Used by setLeScanning for the filtered scan. A result is ignored unless the runtime
     * permission for the API level is granted: BLUETOOTH_CONNECT from API 31, BLUETOOTH below
     * that. A matching address hands the device to notifyConnectable, which stops the scan. Batch
     * results are only logged.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    logger.d(mTag, "onScanResult checkSelfPermission BLUETOOTH_CONNECT fail");
                    return;
                }
            } else {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    logger.d(mTag, "onScanResult checkSelfPermission BLUETOOTH fail");
                    return;
                }
            }

            logger.d(mTag, "Device found: " + result.getDevice().getName() + " - " + result.getDevice().getAddress());

            if (result.getDevice().getName() == null) {
                logger.d(mTag, "state = Scanned LE Device: Unknown device: " + result.getDevice().getAddress());
            } else {
                logger.d(mTag, "state = Scanned LE Device: " + result.getDevice().getName() + "; " + result.getDevice().getAddress());
            }

            if (result.getDevice().getAddress().equals(mLinkParam.getName()))
            {
                logger.d(mTag, "onScanResult get");
                notifyConnectable(result.getDevice());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                logger.d(mTag, "onBatchScanResults checkSelfPermission fail");
                return;
            }

            for (ScanResult sr : results) {
                logger.d(mTag, "Batch device found: " + sr.getDevice().getName() + " - " + sr.getDevice().getAddress());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan is only logged, and mIsScanning stays true until flush or the scan
            // timeout.
            logger.e(mTag, "Scan failed with error: " + errorCode);
        }
    };
}
