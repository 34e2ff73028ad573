/*
 * Keeps one Bluetooth RFCOMM link to the device whose address is the link parameter's name, either
 * as client (open, then getAvailableBytes) or as server (acceptServerConnection), and reports
 * events to registered SppListeners. open only connects. getAvailableBytes then takes the streams
 * and starts ConnectedThread, which reads and dispatches incoming bytes, while write sends under
 * the shared lock. A separate timer loop watches the device's A2DP connection through a profile
 * proxy or broadcasts, and reports onConnectable, or onError after too many rounds. getState
 * closes the link, and disconnect tears everything down.
 */
package com.lorvevel.liblinker.physical.spp;

import app.util.bytes.HexUtils;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.physical.PhysicalLink;
import com.lorvevel.liblogger.LorvevelLoggerMgr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class SppLinker extends PhysicalLink {
    /**
     * Tracks only the latest receive thread; a replaced one is merely flagged to stop.
     */
    private ConnectedThread connectedThread;

    private static final String TAG2 = "LorvevelSPP";

    /**
     * Static, so it is shared by every SppLinker; each proxy request by ConnectCheckTask replaces
     * it.
     */
    static ProfileServiceListener profileListener;

    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Socket and streams come from doConnect and doInit or from acceptServerConnection;
     * doDisconnect closes and nulls all three.
     */
    private BluetoothSocket socket = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;

    /**
     * Taken by connect, init, close, write and the timer methods, so a write never interleaves
     * with a close.
     */
    private Object lock = new Object();

    private Handler handler;

    Context context;

    /**
     * Check-loop settings, replaced by setConnectionParams. With the defaults a round runs every
     * 6000 ms, the error comes after 40 counted rounds (240000 ms from a zero count),
     * onConnectable waits 2000 ms and the stable window lasts 12000 ms.
     */
    private int reconnectPeriodMs = 6000;
    private int maxProfileChecks = 40;
    private int reconnectDelayMs = 2000; // 2000 millisec

    /**
     * Counts check rounds plus restarts inside the stable window; it is reset to 0 when that
     * window expires or when the limit reports onError.
     */
    private int mConnectionErrorCounter = 0;

    /**
     * A non-null checkTimer means a check is running; a non-null stableTimer means the window
     * after onA2dpConnected is still open.
     */
    private Timer checkTimer, stableTimer;
    private TimerTask checkTask, stableTask;

    /**
     * Set by open; getAvailableBytes, the check tasks and the receiver read its name as the device
     * address.
     */
    SppLinkParam linkParam;
    /**
     * Volatile because it is written under the lock but read by isConnected from any thread
     * without it.
     */
    volatile boolean connected;

    private SppListenerRegistry listenerRegistry = new SppListenerRegistry();

    /**
     * Registers a2dpReceiver at once, so A2DP broadcasts arrive even before open, though the
     * receiver ignores them until linkParam is set; a failed registration is only logged.
     */
    public SppLinker(Context context, final Handler handler) {
        this.handler = handler;
        this.context = context;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            this.context.registerReceiver(this.a2dpReceiver, mFilter);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Posts one query of the shared proxy for bda to the handler. When the device is connected it
     * calls onA2dpConnected there, then releases the proxy and nulls it so the next round requests
     * a new one. If the proxy is already null, the exception is logged and nothing else happens.
     */
    private void checkA2dpState(final String bda) {
        logger.d(TAG2, "function = checkA2dpState(" + bda + ")");
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothDevice a2devotherA2bFeatDevice = bluetoothAdapter.getRemoteDevice(bda);
                    int stateOfA2dpProfileConnection = SppLinker.a2dpProfile.getConnectionState(a2devotherA2bFeatDevice);
                    // 2 is the value the log reports as CONNECTED
                    // (BluetoothProfile.STATE_CONNECTED); any other state is only logged.
                    if (stateOfA2dpProfileConnection == 2) {
                        logger.d(TAG2, "state = A2DP profile of " + bda + ": CONNECTED");
                        onA2dpConnected();
                    } else {
                        logger.d(TAG2, "state = A2DP profile of " + bda + ": " + stateOfA2dpProfileConnection);
                    }

                    Thread.sleep(100L);
                    logger.d(TAG2, "state = closeProfileProxy");
                    bluetoothAdapter.closeProfileProxy(2, SppLinker.a2dpProfile);
                    SppLinker.a2dpProfile = null;
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        });
    }

    /**
     * Returns null rather than throwing; doConnect's socket.connect then fails inside its generic
     * catch and returns ERR_CONNECT_FAILED.
     */
    private BluetoothSocket createRfcommSocket(BluetoothDevice device) {
        logger.d(TAG2, "function = createRfcomm: " + this.linkParam.getUuid().toString());
        BluetoothSocket tmp = null;
        try {
            tmp = device.createRfcommSocketToServiceRecord(this.linkParam.getUuid());
        } catch (Exception socketCreateFail) {
            tmp = null;
        }
        return tmp;
    }

    /**
     * First client step, called by open. On success it sets connected, posts notifyConnected 1 ms
     * later and returns SUCCESS, leaving the streams to doInit. Any failure clears connected and
     * returns ERR_CONNECT_FAILED; after an IOException the socket is also closed and dropped.
     */
    private int doConnect(final BluetoothDevice device) {
        logger.d(TAG2, "function = doConnect, variable = " + device.getAddress());
        synchronized (this.lock) {
            try {
                socket = createRfcommSocket(device);
                // Blocks until the connect ends while holding the lock, so write, getState and the
                // timer methods wait.
                socket.connect();
                connected = true;
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SppLinker.this.listenerRegistry.notifyConnected();
                    }
                }, 1L);
            } catch (IOException connectException) {
                logger.e(connectException);
                try {
                    socket.close();
                } catch (IOException closeException) {
                    logger.e(closeException);
                }
                socket = null;
                connected = false;
                return SppErrorCodes.ERR_CONNECT_FAILED;
            } catch (Exception e) {
                logger.e(e);
                connected = false;
                return SppErrorCodes.ERR_CONNECT_FAILED;
            }
            return SppErrorCodes.SUCCESS;
        }
    }

    /**
     * Returns SUCCESS and posts notifyDisconnected only when a socket existed and closing it
     * raised nothing. With no socket, or on any exception, it returns ERR_CONNECT_FAILED without
     * notifying. connected is cleared either way.
     */
    private int doDisconnect() {
        logger.d(TAG2, "function = doDisconnect()");
        boolean isOk = false;
        synchronized (this.lock) {
            try {
                logger.d(TAG2, "state = Trying to disconnect: " + linkParam.getName());
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }

                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }

                if (socket != null) {
                    logger.d(TAG2, "state = BluetoothSocket closing");
                    socket.close();
                    // wait up to three times for the socket to report closed
                    for (int i = 0; i < 3; i++) {
                        if (!socket.isConnected()) {
                            logger.d(TAG2, "state = BluetoothSocket closed");
                            break;
                        }
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            logger.e(e);
                        }
                    }
                    socket = null;
                    isOk = true;
                }
            } catch (Exception localException1) {
                inputStream = null;
                outputStream = null;
                socket = null;
                logger.e(localException1);
            }
            connected = false;
            logger.d(TAG2, "variable = isOk: " + isOk);
            if (isOk) {
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                    logger.e(e);
                }

                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listenerRegistry.notifyDisconnected();
                    }
                });
            }
            return isOk ? SppErrorCodes.SUCCESS : SppErrorCodes.ERR_CONNECT_FAILED;
        }
    }

    /**
     * Second client step, which needs doConnect's socket: it takes both streams, starts
     * ConnectedThread and posts notifyInitialized 1 ms later. A null socket throws inside the try
     * and returns ERR_CONNECT_FAILED.
     */
    private int doInit(final BluetoothDevice device) {
        logger.d(TAG2, "function = doInit()");
        synchronized (this.lock) {
            try {
                outputStream = socket.getOutputStream();
                inputStream = socket.getInputStream();
                startConnectedThread(device.getAddress());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listenerRegistry.notifyInitialized();
                    }
                }, 1);
            } catch (IOException connectException) {
                logger.e(connectException);
                connected = false;
                return SppErrorCodes.ERR_CONNECT_FAILED;
            } catch (Exception e) {
                logger.e(e);
                connected = false;
                return SppErrorCodes.ERR_CONNECT_FAILED;
            }
            return SppErrorCodes.SUCCESS;
        }
    }

    /**
     * Runs one blocking read of up to 2000 bytes on ConnectedThread. For example, 5 bytes read
     * give a 5-byte copy, sent to listeners on this thread rather than through the handler. A read
     * of 0 or -1 dispatches nothing.
     */
    private void receiveData() throws IOException {
        byte[] recvBuf = new byte[2000];
        int length = inputStream.read(recvBuf);
        byte[] data;
        // dispatch data
        if (length > 0) {
            data = new byte[length];
            System.arraycopy(recvBuf, 0, data, 0, length);
            // log
            logger.d(TAG2, "recv = " + HexUtils.bytesToHexString(data));

            // notify listeners
            listenerRegistry.notifyDataReceived(data);
        }
    }

    /**
     * Returns null on IOException; acceptServerConnection's accept then throws, and its generic
     * catch returns false.
     */
    private BluetoothServerSocket listenServerSocket(String name, UUID sppUUID) {
        try {
            return bluetoothAdapter.listenUsingRfcommWithServiceRecord(name, sppUUID);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Static proxy shared by every instance: set in onServiceConnected, released and nulled by
     * checkA2dpState after one query, and nulled on onServiceDisconnected.
     */
    static BluetoothA2dp a2dpProfile;

    /**
     * Adding the same id twice keeps the first listener; a null id or listener is ignored.
     */
    public final void addListener(String s, SppListener l) {
        this.listenerRegistry.addListener(s, l);
    }

    /**
     * Stops the receive thread, then closes streams and socket through doDisconnect and returns
     * its code. ConnectedThread also calls it after a read error.
     */
    @Override
    public final synchronized int getState(){
        logger.d(TAG2, "function = close()");
        // Holding lock keeps write and doInit from running between stopping the thread and closing
        // the streams.
        synchronized (lock){
            stopConnectedThread();
            return doDisconnect();
        }
    }

    /**
     * Listeners are cleared before the close, so its notifyDisconnected reaches no one, and both
     * timers stop. A second call logs the unregisterReceiver exception.
     */
    @Override
    public final void disconnect() {
        logger.d(TAG2, "function = destroy()");

        try {
            context.unregisterReceiver(this.a2dpReceiver); // unregister a2dpListener
        } catch (Exception e) {
            logger.e(e);
        }

        // 2 is BluetoothProfile.A2DP, the proxy's profile.
        if ((bluetoothAdapter != null) && (a2dpProfile != null))
            bluetoothAdapter.closeProfileProxy(2, a2dpProfile);

        // clear listeners
        listenerRegistry.clear();

        // stop check and stable timers
        flush();
        stopStableConnectionTimer();

        // stop connect
        getState();
    }

    /**
     * Acts only while a check timer runs, that is, after startCheckConnectable. It sleeps
     * reconnectDelayMs on the calling thread (handler or main), then opens the stable window.
     * With defaults: 2000 ms sleep, then a 12000 ms window.
     */
    final void onA2dpConnected() {
        logger.d(TAG2, "function = doPostActionOfA2dpConnected()");
        // checkTimer is null when no check runs and after the flush below, so only the first
        // connected report per check acts.
        if (this.checkTimer != null) {
            flush();
            logger.d(TAG2, "variable = DELAY_MS_TO_NOTIFY_CONNECTABLE: " + this.reconnectDelayMs);
            try {
                Thread.sleep(this.reconnectDelayMs);
            } catch (Exception e) {
                logger.e(e);
            }
            listenerRegistry.notifyConnectable();

            // While this window is open, each startCheckConnectable call adds one to
            // mConnectionErrorCounter; when the window expires, the counter returns to 0.
            startStableConnectionTimer();
        }
    }

    //include init()
    @Override
    public final int getAvailableBytes() {
        // Second client call after open: with linkParam set and connected true it returns doInit's
        // code, otherwise ERR_NOT_CONNECTED.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(linkParam.getName());

        // check device
        if (device == null) {
            logger.e(TAG2, "error = Device not found.");
            return SppErrorCodes.ERR_NOT_CONNECTED;
        }

        if (!isConnected()){
            logger.e(TAG2, "error = device not connected.");
            return SppErrorCodes.ERR_NOT_CONNECTED;
        }

        return doInit(device);
    }

    @Override
    public final boolean isConnected() {
        return this.connected;
    }

    /**
     * Server alternative to open: it blocks until a peer connects on sppUUID, then does doInit's
     * stream and thread setup and posts notifyConnected. It returns false at once when Bluetooth
     * is off.
     */
    public final boolean acceptServerConnection(UUID sppUUID) {
        logger.d(TAG2, "state = start socket server listen...");

        if(!bluetoothAdapter.isEnabled()){
            return false;
        }

        try{
            // Only one listening socket is kept; an earlier one is closed first.
            if (serverSocket != null) {
                try {
                    serverSocket.close();
                } catch (IOException closeException) {
                    logger.e(closeException);
                }
            }
            serverSocket = listenServerSocket("SPP_Server", sppUUID);
            // This is a blocking call and will only return on a
            // successful connection or an exception
            this.socket = serverSocket.accept();
            // prepare inputStream and outputStream
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();

            connected = true;
            logger.d(TAG2, "variable = mIsConnectOK true");

            // start receive thread
            startConnectedThread(null);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    listenerRegistry.notifyConnected();
                }
            });

            return true;
        } catch (IOException connectException){
            // Unable to connect; close the socket and return.
            logger.e(connectException);
            // Only an IOException closes the partial link; other exceptions are just logged.
            getState();
        } catch (Exception e){
            logger.e(e);
        }

        return false;
    }

    /**
     * Replaces the logger and linkParam (param must be an SppLinkParam or the cast throws), checks
     * the adapter and device, and returns doConnect's code. A null name, a missing adapter or
     * disabled Bluetooth return ERR_ADAPTER_UNAVAILABLE.
     */
    @Override
    public final synchronized int open(LinkParam param) {
        logger.d(TAG2, "function = open: " + param.getName());
        this.logger = LorvevelLoggerMgr.getInstance().getLogger(param.getName());

        this.linkParam = (SppLinkParam) param;

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // check bluetooth feature
        if ((bluetoothAdapter == null) || (param.getName() == null)) {
            logger.e(TAG2, "error = BluetoothAdapter not initialized or invalid parameter.");
            return SppErrorCodes.ERR_ADAPTER_UNAVAILABLE;
        }

        // check feature availability
        if (!bluetoothAdapter.isEnabled()) {
            logger.e(TAG2, "error = mBluetoothAdapter is not enable.");
            return SppErrorCodes.ERR_ADAPTER_UNAVAILABLE;
        }

        // get remote device
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(param.getName());
        if (device == null) {
            logger.e(TAG2, "error = Device not found.");
            return SppErrorCodes.ERR_ADAPTER_UNAVAILABLE;
        }

        // connect
        return doConnect(device);
    }

    public final void removeListener(String s) {
        this.listenerRegistry.removeListener(s);
    }

    /**
     * The period is read only when a timer is scheduled, so it applies from the next
     * startCheckConnectable; count and delay are read at each use. A count of 0 makes
     * startCheckConnectable report onError at once.
     */
    @Override
    public final void setConnectionParams(int periodMS, int count, int reconnectDelayMS) {
        logger.d(TAG2, "function = setReconnectParam, variable = periodMS: " + periodMS + "; maxLoopCount: " + count + "; reconnectDelayMS: " + reconnectDelayMS);
        this.reconnectPeriodMs = periodMS;
        this.maxProfileChecks = count;
        this.reconnectDelayMs = reconnectDelayMS;
    }

    /**
     * cancel only clears a flag, so the old thread exits only once its blocked read returns or
     * throws.
     */
    public final void startConnectedThread(String bda) {
        stopConnectedThread();
        this.connectedThread = new ConnectedThread();
        this.connectedThread.deviceAddress = bda;
        connectedThread.start();
    }

    /**
     * Cancels any running check and adds one to the counter if the stable window is open. It then
     * either posts onCheckStopped and schedules ConnectCheckTask every reconnectPeriodMs after an
     * equal delay, or reports onError(ERR_ADAPTER_UNAVAILABLE) and resets the counter. Example
     * with the defaults: a counter of 39 and an open window give 40, which is not below 40, so
     * onError. Listeners run on the caller's thread.
     */
    @Override
    public final void startCheckConnectable(){
        logger.d(TAG2, "function = startCheckConnectable");

        synchronized (lock){
            if (this.checkTimer != null)
            {
                this.checkTimer.cancel();
                this.checkTimer = null;
            }

            if (this.checkTask != null) {
                this.checkTask.cancel();
                this.checkTask = null;
            }
            if (this.stableTimer != null)
            {
                logger.d(TAG2, "variable = mConnectionErrorCounter: " + mConnectionErrorCounter);
                ++mConnectionErrorCounter;
            }

            if (mConnectionErrorCounter < maxProfileChecks)
            {
                this.listenerRegistry.notifyCheckStopped();
                checkTask = new ConnectCheckTask();
                checkTimer = new Timer();
                checkTimer.schedule(this.checkTask, reconnectPeriodMs, reconnectPeriodMs);
            }
            else
            {
                this.listenerRegistry.notifyError(SppErrorCodes.ERR_ADAPTER_UNAVAILABLE);
                mConnectionErrorCounter = 0;
            }
        }
    }

    /**
     * Runs once on a daemon timer after reconnectPeriodMs * 2L; the long product avoids int
     * overflow for large periods. Any earlier stable timer is cancelled first.
     */
    final void startStableConnectionTimer() {
        logger.d(TAG2, "function = startStableConnectionTimer");
        synchronized (this.lock)
        {
            stopStableConnectionTimer();
            this.stableTimer = new Timer(true);
            this.stableTask = new StableConnectionTask();
            this.stableTimer.schedule(this.stableTask, reconnectPeriodMs * 2L);
        }
    }

    @Override
    public final void flush(){
        logger.d(TAG2, "function = stopCheckConnectable()");
        synchronized (lock){
            if (this.checkTimer != null)
            {
                this.checkTimer.cancel();
                this.checkTimer = null;
            }
            if (this.checkTask != null) {
                this.checkTask.cancel();
                this.checkTask = null;
            }

        }

    }

    public final void stopConnectedThread() {
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * Writes the whole array under the lock; before any streams exist, or on any error, it returns
     * 1 instead of SUCCESS.
     */
    @Override
    public final int write(byte[] data) {
        synchronized (lock){
            try {
                logger.d(TAG2, "write = " + HexUtils.bytesToHexString(data));
                outputStream.write(data);
            } catch (Exception e) {
                logger.e(e);
                return 1;
            }
            return SppErrorCodes.SUCCESS;
        }
    }

    /**
     * Stays open after accept until the next acceptServerConnection or cancelServer closes it.
     */
    private BluetoothServerSocket serverSocket = null;


    /**
     * Closes the client socket, then the server socket. notifyDisconnected is posted here even on
     * failure, besides the one doDisconnect may post.
     */
    public final void cancelServer()
    {
        try
        {
            // getState runs first, closing the client socket and thread. A null serverSocket then
            // throws into the catch, which skips the 10 ms sleep.
            getState();
            serverSocket.close();
            Thread.sleep(10L);
        }
        catch (Exception e)
        {
            logger.e(e);
        }

        this.handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                listenerRegistry.notifyDisconnected();
            }
        });
    }

    /**
     * Field initialisers run before the constructor body, so this is already set when the
     * constructor registers it.
     */
    public BroadcastReceiver a2dpReceiver = new BluetoothReceiver();

    /**
     * Once stableTimer is null, startCheckConnectable no longer counts a restart.
     */
    final void stopStableConnectionTimer()
    {
        logger.d(TAG2, "function = stopStableConnectionTimer");
        synchronized (this.lock)
        {
            if (this.stableTimer != null)
            {
                this.stableTimer.cancel();
                this.stableTimer = null;
            }
            if (this.stableTask != null)
            {
                this.stableTask.cancel();
                this.stableTask = null;
            }
        }
    }

    /****************************************************************
     ** inner classes
     ****************************************************************/
    private class ConnectedThread extends Thread {
        /**
         * Volatile so that cancel from another thread is seen at the next loop test.
         */
        private volatile boolean running = true;
        public String deviceAddress;

        public ConnectedThread() {
        }

        public final void cancel() {
            running = false;
            logger.d(TAG2, "state = ConnectedThread cancel");
        }

        @Override
        public final void run() {
            logger.d(TAG2, "state = ConnectedThread running");

            // With a null socket, each pass does nothing until cancel.
            while (running) {
                try {
                    //check if socket available
                    if (socket != null)
                        receiveData();
                } catch (IOException e) {
                    if (running)
                        logger.d(TAG2, "state = Connected thread IO exec: " + e.getMessage());
                    else
                        logger.d(TAG2, "state = Connected thread IO exec: " + e.getMessage() + "--by user");
                    // A read error on a thread that was not cancelled closes the link, posting
                    // notifyDisconnected when the socket closed cleanly; any read error ends this
                    // thread. (SppLinker's close is named getState,
                    // which this Thread subclass would otherwise resolve to Thread.getState.)
                    if (running)
                        SppLinker.this.getState();
                    return;
                } catch (IndexOutOfBoundsException e1) {
                    // Unlike an IOException, these are logged and the loop reads again.
                    logger.e(e1);
                    e1.printStackTrace();
                } catch (Exception e2) {
                    logger.e(e2);
                    e2.printStackTrace();
                }
            }
            logger.d(TAG2, "state = ConnectedThread closed");
        }
    }

    /**
     * One round on the Timer thread, skipped without counting while Bluetooth is off. The limit is
     * checked before counting: from 0 with maxProfileChecks 3, rounds one to three count 1, 2 and
     * 3, and round four reports onError on this thread and stops the loop.
     */
    class ConnectCheckTask extends TimerTask {
        ConnectCheckTask() {
        }

        @Override
        public final void run() {
            if ((bluetoothAdapter != null) && (bluetoothAdapter.isEnabled())) {
                logger.d(TAG2, "variable = PERIOD_MS_TO_CHECK_PROFILE: " + reconnectPeriodMs);
                logger.d(TAG2, "variable = MAX_COUNT_OF_PROFILE_CHECK: " + maxProfileChecks);
                logger.d(TAG2, "variable = mConnectionErrorCounter: " + mConnectionErrorCounter);

                if (mConnectionErrorCounter >= maxProfileChecks) {
                    logger.d(TAG2, "state = Check Connectable Timeout!!");
                    flush();
                    listenerRegistry.notifyError(SppErrorCodes.ERR_ADAPTER_UNAVAILABLE);
                    mConnectionErrorCounter = 0;
                    return;
                }

                // Scan mode is only logged; values other than 20, 21 and 23 log an empty string.
                int scanMode = bluetoothAdapter.getScanMode();
                String scanModeStr = "";
                switch (scanMode) {
                    case 20:
                        scanModeStr = "SCAN_MODE_NONE";
                        break;
                    case 21:
                        scanModeStr = "SCAN_MODE_CONNECTABLE";
                        break;
                    case 23:
                        scanModeStr = "SCAN_MODE_CONNECTABLE_DISCOVERABLE";
                }
                logger.d(TAG2, "variable = BluetoothAdapter scanMode: " + scanModeStr);
                ++mConnectionErrorCounter;
                // Without a proxy, the query waits for onServiceConnected; 2 is
                // BluetoothProfile.A2DP.
                if (SppLinker.a2dpProfile == null) {
                    logger.d(TAG2, "state = getProfileProxy: A2DP");
                    profileListener = new ProfileServiceListener();
                    bluetoothAdapter.getProfileProxy(context, profileListener, 2);
                } else {
                    checkA2dpState(linkParam.getName());
                }
            }
        }
    }

    /**
     * Closes the stable window: the counter returns to 0 and stableTimer is dropped, so a later
     * restart is not counted.
     */
    class StableConnectionTask extends TimerTask {
        StableConnectionTask() {
        }

        @Override
        public final void run() {
            synchronized (SppLinker.this.lock) {
                SppLinker.this.mConnectionErrorCounter = 0;
                SppLinker.this.stableTimer.cancel();
                SppLinker.this.stableTimer = null;
            }
        }
    }

    /**
     * Takes the A2DP proxy from getProfileProxy and queries the linked device right away; losing
     * the service clears the shared proxy so the next round requests one.
     */
    class ProfileServiceListener implements BluetoothProfile.ServiceListener {
        ProfileServiceListener() {
        }

        @Override
        public final void onServiceConnected(int profile, BluetoothProfile proxy) {
            logger.d(TAG2, "function = onServiceConnected, variable = profile is " + profile);
            if (profile == BluetoothProfile.A2DP) {
                SppLinker.this.a2dpProfile = (BluetoothA2dp) proxy;
                SppLinker.this.checkA2dpState(linkParam.getName());
            }
        }

        @Override
        public final void onServiceDisconnected(int profile) {
            logger.d(TAG2, "function = onServiceDisconnected, variable = profile is " + profile);
            if (profile == BluetoothProfile.A2DP) {
                SppLinker.this.a2dpProfile = null;
            }
        }
    }

    /**
     * Acts only on A2DP state broadcasts for the device whose address equals linkParam's name,
     * ignoring case. STATE_CONNECTED calls onA2dpConnected on the receiver's thread, which acts
     * only while a check runs.
     */
    class BluetoothReceiver extends BroadcastReceiver {
        BluetoothReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int state;
            BluetoothDevice device;
            String bda;

            if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED))
            {
                // A missing state extra gives 0, which matches neither branch below.
                state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                logger.d(TAG2, "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                logger.d(TAG2, "variable = state: " + state);

                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null)
                    return;
                if (linkParam == null)
                    return;

                bda = device.getAddress();
                logger.d(TAG2, "variable = BDA: " + bda);
                if (!bda.equalsIgnoreCase(linkParam.getName())) {
                    return;
                }

                if (state == BluetoothA2dp.STATE_CONNECTING) {
                    logger.d(TAG2, "state = BluetoothA2dp STATE_CONNECTING");
                } else if (state == BluetoothA2dp.STATE_CONNECTED) {
                    logger.d(TAG2, "state = BluetoothA2dp STATE_CONNECTED");

                    onA2dpConnected();
                }
            }
        }
    }
}
