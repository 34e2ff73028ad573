/*
 * Holds the shared state for link transports: a byte buffer where partial input collects, a send
 * queue of complete packets and a receive queue of outgoing pieces. Subclasses implement
 * parseInput to move framed packets out of byteBuffer into the send queue, and parseChunked to
 * split data into the receive queue. Consumers read a queue by peeking its head with getSendPacket
 * or getReceivePacket, then dropping it with the matching remove call. Each call takes the queue's
 * own lock separately, so the peek and the remove are two separate locked steps.
 */
package com.lorvevel.liblinker.transport;

import app.circular.CircularArrayList;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;

/**
 * Base class: buffers and packet queues used by all transports.
 */
public abstract class AbstractTransport {
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Static, so one value is shared by every transport; H4Transport's constructor overwrites it
     * for all instances.
     */
    static String TAG = "AbstractTransport";
    protected CircularArrayList<byte[]> receiveQueue;
    protected CircularArrayList<byte[]> sendQueue;
    protected ArrayList<Byte> byteBuffer;
    /**
     * Size handed to both CircularArrayList constructors.
     */
    static final int CAPACITY = 500;

    /**
     * Takes newly arrived bytes; in the subclasses shown, complete frames end up in the send queue
     * and incomplete ones stay in byteBuffer for the next call.
     */
    public abstract boolean parseInput(byte[] bytes);
    /**
     * Splits bytes into pieces of at most mtu bytes and adds them to the receive queue.
     */
    public abstract boolean parseChunked(byte[] bytes, int mtu);

    public enum Type {
        Bypass,
        H4,
        H5,
        Ascii,
        Nmea
    }

    public AbstractTransport() {
        receiveQueue = new CircularArrayList<>(CAPACITY);
        sendQueue = new CircularArrayList<>(CAPACITY);
        byteBuffer = new ArrayList<>();
    }

    /**
     * Returns false only when the underlying add throws; the exception is logged rather than
     * rethrown.
     */
    protected final boolean addToSendQueue(byte[] data) {
        synchronized (sendQueue) {
            try {
                sendQueue.add(data);
            } catch (Exception ex) {
                logger.e(ex);
                return false;
            }
            return true;
        }
    }

    protected final boolean addToReceiveQueue(byte[] data) {
        synchronized (receiveQueue) {
            try {
                receiveQueue.add(data);
            } catch (Exception ex) {
                logger.e(ex);
                return false;
            }
            return true;
        }
    }

    public final boolean clearByteBuffer() {
        synchronized (byteBuffer) {
            try {
                byteBuffer.clear();
            } catch (Exception ex) {
                logger.e(ex);
                return false;
            }
            return true;
        }
    }

    public final boolean clearSendQueue() {
        synchronized (sendQueue) {
            try {
                sendQueue.clear();
            } catch (Exception ex) {
                logger.e(ex);
                return false;
            }
            return true;
        }
    }

    public final boolean clearReceiveQueue() {
        synchronized (receiveQueue) {
            try {
                receiveQueue.clear();
            } catch (Exception ex) {
                logger.e(ex);
                return false;
            }
            return true;
        }
    }

    /**
     * Returns the first packet in the send queue, or {@code null} on error.
     */
    public final byte[] getSendPacket() {
        synchronized (sendQueue) {
            try {
                // Peeks without removing, so the same packet comes back until removeSendPacket
                // runs; any exception from get is logged and reported as null.
                return sendQueue.get(0);
            } catch (Exception ex) {
                logger.e(ex);
            }
            return null;
        }
    }

    /**
     * Returns the current number of buffered send packets.
     */
    public final int getSendCount() {
        synchronized (sendQueue) {
            return sendQueue.size();
        }
    }

    /**
     * Returns the first packet in the receive queue, or {@code null} on error.
     */
    public final byte[] getReceivePacket() {
        synchronized (receiveQueue) {
            try {
                return receiveQueue.get(0);
            } catch (Exception ex) {
                logger.e(ex);
            }
            return null;
        }
    }

    public final int getReceiveCount() {
        synchronized (receiveQueue) {
            return receiveQueue.size();
        }
    }

    public final void removeSendPacket() {
        synchronized (sendQueue) {
            try {
                // Drops the head packet; a failure is only logged, so the caller gets no signal.
                sendQueue.remove(0);
            } catch (Exception ex) {
                logger.e(ex);
            }
        }
    }

    public final void removeReceivePacket() {
        synchronized (receiveQueue) {
            try {
                receiveQueue.remove(0);
            } catch (Exception ex) {
                logger.e(ex);
            }
        }
    }

    /** Replaces the logger used for diagnostic output. */
    public final void setLogger(LorvevelLogger airLog) {
        logger = airLog;
    }
}
