/*
 * Ties one Bluetooth link, described by a LinkParam, to a physical driver (GattLinkDriver or
 * SppLinker), a LorvevelStateMachine, an H4 transport and the inherited callbacks, channels and
 * scheduler. Outgoing bytes from write are chunked by the transport using the payload size held in
 * state, and each chunk is passed to the state machine; scheduled tasks go through the scheduler
 * instead. State machine events arrive on stateListener, which forwards them to callbacks, starts
 * the receive thread on initialization and stops it on disconnect. The receive thread drains the
 * raw rx queue through the transport and hands each complete packet to channels. System broadcasts
 * force a disconnect when this device's A2DP or LE Audio connection drops or when the adapter
 * turns off.
 */
package com.lorvevel.liblinker.host;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.gatt.GattLinkDriver;
import com.lorvevel.liblinker.physical.spp.SppLinker;
import com.lorvevel.liblinker.statemachine.LorvevelStateMachine;
import com.lorvevel.liblinker.statemachine.StateMachineListener;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLoggerMgr;

public class GeneralHost extends AbstractHost
{
    /**
     * Log tag; the constructor appends the link name to it after its first log line, so later
     * lines show which device they belong to.
     */
    String tag = "GeneralHost";
    public Handler handler;

    public GeneralHost(Context context, LinkParam linkParam, Handler handler) {
        super(context);

        this.handler = handler;
        this.linkParam = linkParam;
        // state is the payload size per transport chunk; it starts from the link parameter's MTU
        // value, and onMtuChanged can only lower it.
        this.state = linkParam.getMtu();

        logger = LorvevelLoggerMgr.getInstance().getLogger(this.linkParam.getName());

        callbacks.setLogger(logger);
        channels.setLogger(logger);
        scheduler.setLogger(logger);

        logger.d(tag, "variable = bdAddr: " + this.linkParam.getName() + "; linkType: " + linkParam.getType());

        tag = tag + "_" + this.linkParam.getName();
        logger.d(tag, "rename TAG");

        // Only GATT_LE and SPP assign a driver in this switch; isConnected reports false whenever
        // physicalLayer is null.
        switch (linkParam.getType())
        {
            case GATT_LE:
                physicalLayer = new GattLinkDriver(this.context, handler);
                break;
            case SPP:
                physicalLayer = new SppLinker(this.context, handler);
                break;
        }


        this.setTransportType(AbstractTransport.Type.H4);
        this.transport.setLogger(logger);

        // The state machine is built after the driver because it wraps physicalLayer, and
        // stateListener routes its events back into this host.
        stateMachine2 = new LorvevelStateMachine(this.linkParam.getName(), physicalLayer, stateListener);
        stateMachine2.setLogger(logger);


        // The receiver stays registered for the host's lifetime; close is the only place that
        // unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothLeAudio.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.context.registerReceiver(bluetoothReceiver, filter);
    }

    @Override
    public final boolean isReady() {
        logger.d(tag, "function = init()");

        reopening = false;
        return stateMachine2.init();
    }

    @Override
    public final boolean write(byte[] data) {
        if (!isConnected()) {
            logger.e(tag, "error = bus is not opened");
            return false;
        }

        if (false == transport.parseChunked(data, state)) { // state == mtu
            logger.e(tag, "error = failed in parseTxDataToPacket");
            return false;
        }
        else {
            byte[] writeData;
            // Drains every packet the parse left in the transport: peek, send, then remove keeps
            // the order. An empty result sends nothing but still returns true.
            while (transport.getReceiveCount() > 0) {
                writeData = this.transport.getReceivePacket();
                stateMachine2.sendData(writeData);
                this.transport.removeReceivePacket();
            }
        }

        return true;
    }

    @Override
    public final boolean openBus() {
        logger.d(tag, "function = openBus()");
        return connect();
    }

    @Override
    public final boolean disconnect() {
        logger.d(tag, "function = closeBus()");
        reopening = false;
        return stateMachine2.disconnect();
    }

    @Override
    public final boolean hasPendingData() {
        logger.d(tag, "function = reopen()");
        reopening = true;
        return stateMachine2.reconnect();
    }


    @Override
    public final void handleTask(TxScheduler.TxData task) {
        scheduler.enqueue(task);
    }


    @Override
    public final boolean isConnected() {
        if (null != stateMachine2 && null != physicalLayer) {
            if (stateMachine2.isConnected()) {
                return true;
            }

            String currentStateName = stateMachine2.getCurrentState().getName();
            logger.d(tag, "variable = currentState getLinkType: " + stateMachine2.getLinkParam().getType());
            logger.d(tag, "variable = currentState is " + currentStateName);

            return false;
        }

        logger.d(tag, "state = mStateMachine or mPhysical is null");

        return false;
    }

    @Override
    public final void setRemoteAddress(String address) {
        scheduler.unlockByKey(address);
    }

    LorvevelStateMachine stateMachine2;

    /**
     * Receives state machine events; each one is forwarded to callbacks, with scheduler and rx
     * thread housekeeping around disconnect and initialization.
     */
    private StateMachineListener stateListener = new StateMachineListener() {
        @Override
        public void onError(int errorCode) {
            callbacks.notifyError(errorCode);
        }

        @Override
        public void onConnected() {
            callbacks.notifyConnected();
        }

        @Override
        public void onMtuChanged(int mtu) {
            int headerSize = 3; //ble header size is 3;

            int ble_mtu = mtu - headerSize;

            if(ble_mtu < state)
            {
                //state save the minimum attribute size of them.
                state = ble_mtu;
            }
        }

        @Override
        public void onWaitingReady() {
            callbacks.notifyWaitingConnectable();
        }

        @Override
        public void onDataReceived(byte[] data) {
            enqueueRx(data);
        }

        @Override
        public void onDisconnected() {
            scheduler.clear();
            callbacks.notifyDisconnected();
            stopRxThread();
        }

        @Override
        public void onInitialized() {
            startRxThread();
            callbacks.notifyInitialized();
        }
    };

    /**
     * True between hasPendingData and the next isReady or disconnect; only the LE Audio branch of
     * bluetoothReceiver reads it.
     */
    boolean reopening;

    /**
     * Updates both this host's copy, which connect and the broadcast address checks use, and the
     * state machine's copy.
     */
    public final void setLinkParam(LinkParam param) {
        logger.d(tag, "function = setLinkParam()");
        this.linkParam = param;
        stateMachine2.setLinkParam(param);
    }

    final boolean connect()
    {
        logger.d(tag, "function = connect()");

        try {
            stateMachine2.connect(linkParam);
        }
        catch (Exception e){
            logger.e(e);

            // 2002 is reported when stateMachine2.connect throws, and connect then returns false.
            int errorCode = 2002;
            callbacks.notifyError(errorCode);

            return false;
        }

        return true;
    }

    /**
     * The A2DP and LE Audio branches act only when the intent carries a device whose address
     * equals linkParam.getName(), ignoring case; adapter state changes act whatever the device.
     */
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // get A2DP connection status broadcast
            if(action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED))
            {
                // get the state codes things happens.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                logger.d(tag, "variable = mA2dpListener: ACTION_CONNECTION_STATE_CHANGED");
                logger.d(tag, "variable = state: " + state);

                // get the related bluetooth device.
                BluetoothDevice mbluetoothdevice = null;
                if (null != (mbluetoothdevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    if(null == linkParam) {
                        return;
                    }
                    logger.d(tag, "variable = BDA: " + mbluetoothdevice.getAddress());
                    if (!mbluetoothdevice.getAddress().equalsIgnoreCase(linkParam.getName())) {
                        return;
                    }

                    // A missing EXTRA_STATE defaulted to 0, which equals STATE_DISCONNECTED, so
                    // such an intent also disconnects.
                    switch (state) {
                        case BluetoothA2dp.STATE_DISCONNECTED:
                            // if A2DP device disconnected.
                            logger.d(tag, "state = BluetoothA2dp STATE_DISCONNECTED");

                            disconnect();
                            break;
                        default:
                            break;
                    }
                }
            } else if(action.equals(BluetoothLeAudio.ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED)) {
                // get LE connection status broadcast
                // get the state codes things happens.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                logger.d(tag, "variable = mLeaListener: ACTION_LE_AUDIO_CONNECTION_STATE_CHANGED");
                logger.d(tag, "variable = state: " + state);

                // get the related bluetooth device.
                BluetoothDevice mbluetoothdevice = null;
                if (null != (mbluetoothdevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {

                    if(null == linkParam) {
                        return;
                    }
                    logger.d(tag, "variable = BDA: " + mbluetoothdevice.getAddress());
                    if (!mbluetoothdevice.getAddress().equalsIgnoreCase(linkParam.getName())) {
                        return;
                    }

                    // Unlike the A2DP branch, an LE Audio disconnect is ignored while reopening is
                    // set.
                    switch (state) {
                        case BluetoothLeAudio.STATE_DISCONNECTED:
                            // if LE device disconnected.
                            if(!reopening) {
                                logger.d(tag, "state = BluetoothLeAudio STATE_DISCONNECTED");

                                disconnect();
                            }

                            break;
                        default:
                            break;
                    }
                }
            } else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                // A missing EXTRA_STATE reads as STATE_OFF. Both turning off and off call
                // disconnect, so it can run twice as the adapter shuts down; on and turning on
                // only log.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (state)
                {
                    case BluetoothAdapter.STATE_OFF:
                        logger.d(tag, "state = BluetoothAdapter STATE_OFF");

                        disconnect();

                        break;
                    case BluetoothAdapter.STATE_ON:
                        logger.d(tag, "state = BluetoothAdapter STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        logger.d(tag, "state = BluetoothAdapter STATE_TURNING_OFF");

                        disconnect();

                        break;

                    case BluetoothAdapter.STATE_TURNING_ON:
                        logger.d(tag, "state = BluetoothAdapter STATE_TURNING_ON");
                        break;
                }
            }

        }
    };

    @Override
    public final void close() {
        try {
            stopRxThread();
            scheduler.clear();
            stateMachine2.destroy();

            context.unregisterReceiver(bluetoothReceiver);
        }
        catch (Exception ex){
        }
    }

    final void startRxThread()
    {
        stopRxThread();
        clearTxQueue();
        clearRxQueue();
        this.transport.clearByteBuffer();
        this.transport.clearSendQueue();

        logger.d(tag, "state = startRxThread()");

        this.rxThread = new RxParsingThread();
        this.rxThread.start();
    }

    final void stopRxThread()
    {
        try {
            RxParsingThread thread = this.rxThread;
            if (thread != null) {
                synchronized (thread) {
                    if (this.rxThread != null) {
                        logger.d(tag, "state = stopRxThread");

                        this.rxThread.interrupt();
                        this.rxThread.join(1000);
                    }
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        }
        this.rxThread = null;
    }

    RxParsingThread rxThread;

    class RxParsingThread extends Thread {
        /**
         * volatile so that the flag cleared by interrupt from another thread is seen by run.
         */
        private volatile boolean running = true;

        @Override
        public final void interrupt()
        {
            logger.d(tag, "state = RxParsingThread: interrupt");
            running = false;
        }

        @Override
        public final void run()
        {
            byte[] inData;
            byte[] outPacket;
            boolean parseResult;

            logger.d(tag, "state = RxParsingThread is running");

            while( running )
            {
                // With nothing queued, the thread polls every 1 ms.
                if (rxCount() == 0) {
                    try {
                        Thread.sleep(1);
                    } catch (Exception ex) {
                        logger.e(ex);
                    }
                } else {
                    while (running) {
                        try {
                            if (rxCount() == 0) {
                                break;
                            }

                            inData = peekRx();
                            // The head is removed before parsing, so if parseInput throws, that
                            // chunk is dropped instead of being retried on every pass.
                            removeRxHead();

                            parseResult = transport.parseInput(inData);
                            // Each complete packet is dispatched in order. A false result returns
                            // to polling, and exceptions are logged and caught so the inner loop
                            // keeps going.
                            if (parseResult == true) {
                                while (transport.getSendCount() > 0) {
                                    outPacket = transport.getSendPacket();
                                    channels.dispatchPacket(outPacket);
                                    transport.removeSendPacket();
                                }
                            } else {
                                break;
                            }
                        } catch (Exception ex) {
                            logger.e(ex);
                        }
                    }
                }
            }

            logger.d(tag, "state = RxParsingThread is stopped");
        }
    }
}
