package com.lorvevel.liblinker.host;

import android.content.Context;

import app.circular.CircularArrayList;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.PhysicalLink;
import com.lorvevel.liblinker.statemachine.LorvevelStateMachine;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblinker.transport.BypassTransport;
import com.lorvevel.liblinker.transport.DelimitedTransport;
import com.lorvevel.liblinker.transport.H4Transport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;

/**
 * An abstract layer used to create a connection and store several management tools, later on,
 * it will be used to transfer data.
 */
public abstract class AbstractHost {

    static final String TAG = "AbstractHost";

    /**
     * The default capacity of the TX or RX queue
     */
    static final int QUEUE_CAPACITY = 5000;
    /**
     * Physical layer
     */
    protected PhysicalLink physicalLayer;
    /**
     * Host context
     */
    protected Context context;
    /**
     * Lorvevel logger
     */
    protected LorvevelLogger logger;
    /**
     * Host state
     */
    protected int state;
    /**
     * Link parameter class
     */
    protected LinkParam linkParam;
    /**
     * It's used to unpackage the received data in host layer
     */
    protected AbstractTransport transport;
    /**
     * Callback mgr
     */
    protected HostStateListenerMgr callbacks;
    /**
     * It is used to manage the listeners for channel
     */
    protected HostDataListenerMgr channels;
    /**
     * Tx schedule mgr
     */
    protected TxScheduler scheduler;
    /**
     * TX channelListener for sending data
     */
    protected TxScheduler.TxListener channelListener = new TxScheduler.TxListener() {
        // TxScheduler hands scheduled data back through write, so the subclass write is the single
        // output path for scheduled data.
        @Override
        public void sendData(byte[] data) {
            write(data);
        }

        @Override
        public void onTxTimeout(TxScheduler.TxData txData) {
            // Scheduler timeouts are forwarded to every registered channel listener.
            logger.d(TAG, "function = onScheduleTimeout");
            channels.notifyScheduleTimeout(txData);
        }
    };
    /**
     * Host state machine
     */
    protected LorvevelStateMachine stateMachine;
    /**
     * Transmission queue
     */
    private CircularArrayList<byte[]> txQueue;
    /**
     * Receiving data queue
     */
    private CircularArrayList<byte[]> rxQueue;
    /**
     * The flag of Bluetooth connection status.If the connection is established,
     * change the value to true; otherwise to false.
     */
    private boolean active = false;

    /**
     * Construct AbstractHost object via application context.
     *
     * @param context The Application context
     */
    public AbstractHost(Context context) {
        // channelListener is a field initializer, so it is already set when it is passed to
        // TxScheduler here. The transport starts as Bypass until setTransportType is called.
        // physicalLayer and stateMachine are not created here.
        this.context = context;
        logger = LorvevelLogger.getInstance();
        txQueue = new CircularArrayList<>(QUEUE_CAPACITY);
        rxQueue = new CircularArrayList<>(QUEUE_CAPACITY);
        scheduler = new TxScheduler(context, channelListener);
        transport = new BypassTransport();
        channels = new HostDataListenerMgr();
        callbacks = new HostStateListenerMgr();
    }

    /**
     * Configure physical connection parameters
     *
     * @param minInterval minimal connection interval
     * @param maxInterval maximum connection interval
     * @param timeout     disconnect timeout
     */
    public final void configurePhysical(int minInterval, int maxInterval, int timeout) {
        // Parameters are dropped when no physical layer exists yet.
        if (physicalLayer != null) {
            physicalLayer.setConnectionParams(minInterval, maxInterval, timeout);
        }
    }

    /**
     * Set the connection status of host. BLE connection while be
     * identified based on whether the asset is active
     *
     * @param active value to confirm the host connection status
     */
    public final void setActive(boolean active) {
        // This only sets the flag and does not connect or disconnect. LinkManager sets it true
        // after openBus and false before disconnect.
        this.active = active;
    }

    /**
     * Initialize host
     */
    public final void initialize(LinkParam params) {
        // get the EventLogger for each remote; maybe just set for host.
        this.linkParam = params;
        // Moves from the shared logger to the per-address logger, so each remote device logs
        // separately.
        this.logger = LorvevelLoggerMgr.getInstance().getLogger(params.getName());
        // The calls run in this order. If a component is still null, the exception skips the
        // remaining calls, and those components keep their previous logger.
        try {
            scheduler.setLogger(this.logger);
            channels.setLogger(this.logger);
            callbacks.setLogger(this.logger);
            stateMachine.setLogger(this.logger);
            physicalLayer.setLogger(this.logger);
        } catch (Exception ignored) {
            // do nothing
        }
    }

    /**
     * Create the real exchange data relation between a remote device and the local device
     *
     * @param channel  channel name
     * @param listener channel listener to manage single data stream
     * @return Execution result
     */
    public final boolean addChannelCallback(String channel, HostDataListener listener) {
        // The result comes from HostDataListenerMgr, including how a repeated channel name is
        // handled.
        return channels.addListener(channel, listener);
    }

    /**
     * Register data state listener, add or remove listener through channel name.
     *
     * @param name     channel
     * @param listener data state listener
     * @return Execution result
     */
    public final boolean addCallback(String name, HostStateListener listener) {
        return callbacks.addListener(name, listener);
    }

    /**
     * If the data is received, the data will be added to the end of RX queue.
     *
     * @param data The data to store in RX queue
     * @return Execution result
     */
    protected final boolean enqueueRx(byte[] data) {
        // Returns false if add throws; the exception is logged and the queue is left as it was.
        synchronized (rxQueue) {
            try {
                rxQueue.add(data);
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    /**
     * If data is to be transferred, it will add to the end of the transmission queue first.
     *
     * @param data The data to store in TX queue
     * @return Execution result
     */
    protected final boolean enqueueTx(byte[] data) {
        // Returns false if add throws; the exception is logged and the queue is left as it was.
        synchronized (txQueue) {
            try {
                txQueue.add(data);
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    /**
     * Set the exchange data transport type between the local and remote device.
     *
     * @param t transport type
     */
    public final void setTransportType(AbstractTransport.Type t) {

        // Each call replaces the transport with a new instance, discarding the previous one. A
        // null type throws NullPointerException at the switch.
        switch (t) {
            case H4:
                transport = new H4Transport();
                break;
            case Bypass:
                transport = new BypassTransport();
                break;
            case Nmea:
                transport = new DelimitedTransport();
                break;
            case Ascii:
            case H5:
                logger.e(TAG, "error = not implement yet!!!!!!!!!");
                transport = null;
                break;
        }
    }

    /**
     * Remove all registered host state callbacks.
     */
    public final void releaseCallbacks() {
        callbacks.clearAllListeners();
    }

    /**
     * Remove all registered channel listeners.
     */
    public final void releaseChannels() {
        channels.clearAllListeners();
    }

    /**
     * Clear the received data stored in the RX queue.
     */
    protected final boolean clearRxQueue() {
        synchronized (rxQueue) {
            try {
                rxQueue.clear();
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    /**
     * Clear the transmission data stored in the TX queue.
     */
    protected final boolean clearTxQueue() {
        synchronized (txQueue) {
            try {
                txQueue.clear();
            } catch (Exception e) {
                logger.e(e);
                return false;
            }
        }
        return true;
    }

    /**
     * Get host connection parameters including Bluetooth address, type.
     *
     * @return Connection parameter
     */
    public final LinkParam getLinkParam() {
        return linkParam;
    }

    /**
     * Get physical layer
     *
     * @return Physical link
     */
    public final PhysicalLink getPhysicalLayer() {
        return physicalLayer;
    }

    /**
     * Transfer data to the physical layer for Bluetooth transmission.
     */
    public abstract boolean write(byte[] data);

    public abstract void handleTask(TxScheduler.TxData txData);

    /**
     * Get whether the current status of the Bluetooth connection is active
     *
     * @return Execution result
     */
    public final boolean isActive() {
        return active;
    }

    public abstract void setRemoteAddress(String bdaddr);

    public abstract boolean disconnect();

    public abstract boolean isReady();

    public abstract boolean isConnected();

    public abstract boolean openBus();

    /**
     * Returns the oldest entry without removing it, or null if get throws. Pair this with
     * removeRxHead to consume the entry.
     */
    public final byte[] peekRx() {
        byte[] data;
        synchronized (rxQueue) {
            try {
                data = rxQueue.get(0);
            } catch (Exception e) {
                logger.e(e);
                return null;
            }
        }
        return data;
    }

    public final int rxCount() {
        int count;
        synchronized (rxQueue) {
            count = rxQueue.size();
        }
        return count;
    }

    /**
     * Returns the oldest entry without removing it, or null if get throws. Pair this with
     * removeTxHead to consume the entry.
     */
    public final byte[] peekTx() {
        byte[] data;
        synchronized (txQueue) {
            try {
                data = txQueue.get(0);
            } catch (Exception e) {
                logger.e(e);
                return null;
            }
        }
        return data;
    }

    public final int txCount() {
        int count;
        synchronized (txQueue) {
            count = txQueue.size();
        }
        return count;
    }

    public abstract void close();

    /**
     * A failed removal, such as on an empty queue, is logged and ignored.
     */
    public final void removeRxHead() {
        synchronized (rxQueue) {
            try {
                rxQueue.remove(0);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    public final void removeTxHead() {
        synchronized (txQueue) {
            try {
                txQueue.remove(0);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    public abstract boolean hasPendingData();

    /**
     * Remove a host state listener, if it's already registered.
     *
     * @param name     The listener name
     * @return Execution result
     */
    public final boolean removeCallback(String name) {
        return callbacks.removeListener(name);
    }

    /**
     * Delete a record according to the given key,
     * and unregister the specific channel's listener.
     *
     * @param key The given key
     * @return Execution result
     */
    public final boolean removeChannelCallback(String key) {
        return channels.removeListener(key);
    }
}
