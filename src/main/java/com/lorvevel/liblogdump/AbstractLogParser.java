/*
 * Base for log parsers: gives each one an unbounded input queue of byte arrays and an output queue
 * of text lines. Subclasses fill them with addInput and addOutput, and the reader drains them with
 * pollInput, pollOutput and getOutputCount. RawLinkReader calls init once after construction, then
 * feedBytes and processBytes for each packet, and stop at the end.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbstractLogParser {

    static final String TAG = "AbstractLogParser";
    /**
     * LinkedBlockingQueue with no bound, so add fails only for a null element.
     */
    private BlockingQueue<byte[]> inputQueue;
    private BlockingQueue<String> outputQueue;
    protected LorvevelLogger logger;

    public enum Type {
        Mimidump,
        Offlinedump,
        Onlinedump,
        AncDump
    }

    public AbstractLogParser() {
        logger = LorvevelLogger.getInstance();
        inputQueue = new LinkedBlockingQueue<>();
        outputQueue = new LinkedBlockingQueue<>();
    }

    public abstract void init(Context context, String path, String logLevel);

    public abstract boolean feedBytes(byte[] byteArray);

    public abstract void processBytes(byte[] byteArray);

    public abstract void sendCommand(String command, String parameter);

    public abstract void stop();

    public abstract String getState();

    /**
     * Returns false when add throws, for example on a null packet; the message is logged.
     */
    protected final boolean addInput(byte[] packet) {
        synchronized (inputQueue) {
            try {
                inputQueue.add(packet);
            } catch (Exception ex) {
                logger.e(TAG, ex.getMessage());
                return false;
            }
            return true;
        }
    }

    protected final boolean addOutput(String packet) {
        synchronized (outputQueue) {
            try {
                outputQueue.add(packet);
            } catch (Exception ex) {
                logger.e(TAG, ex.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * @return the first packet in the list, or null if there is none
     */
    public final byte[] pollInput() {
        synchronized (inputQueue) {
            byte[] value = null;
            try {
                // poll would also return null on an empty queue, so null means nothing was queued
                // or an error was logged.
                if (inputQueue.size() > 0) {
                    value = inputQueue.poll();
                }
            } catch (Exception ex) {
                logger.e(TAG, ex.getMessage());
            }
            return value;
        }
    }

    /**
     * @return the first packet in the list, or an empty string if there is none
     */
    public final String pollOutput() {
        synchronized (outputQueue) {
            // Defaults to an empty string so callers can call trim on the result without a null
            // check.
            String data = "";
            try {
                if (outputQueue.size() > 0) {
                    data = outputQueue.poll();
                }
            } catch (Exception ex) {
                logger.e(TAG, ex.getMessage());
            }
            return data;
        }
    }

    public final int getOutputCount() {
        synchronized (outputQueue) {
            return outputQueue.size();
        }
    }
}
