/*
 * Abstract base that each concrete physical link subclasses. It opens with a LinkParam, writes
 * packets, reports connection state and available bytes, and can disconnect or flush. The
 * constructor takes the shared LorvevelLogger instance, and setLogger can replace it at any time.
 */
package com.lorvevel.liblinker.physical;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

public abstract class PhysicalLink {
    protected LorvevelLogger logger;
    static final String TAG = "AbstractPhysical";

    public PhysicalLink() {
        logger = LorvevelLogger.getInstance();
    }

    public abstract int open(final LinkParam param);
    public abstract int write(final byte[] packet);
    public abstract void setConnectionParams(final int connInterval,
                                             final int supervisionTimeout, final int slaveLatency);

    public abstract boolean isConnected();

    public abstract int getAvailableBytes();

    public abstract void startCheckConnectable();
    public abstract void disconnect();
    public abstract void flush();

    public abstract int getState();

    public final void setLogger(final LorvevelLogger value) {logger = value; }
}
