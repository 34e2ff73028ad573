/*
 * Receives host packets, returning true when consumed, and schedule timeouts.
 */
package com.lorvevel.liblinker.host;

public interface HostDataListener {
    boolean onHostPacketReceived(byte[] data);
    void onHostScheduleTimeout(TxScheduler.TxData task);
}
