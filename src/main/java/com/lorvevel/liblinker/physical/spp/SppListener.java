/*
 * Callbacks SppLinker raises through its registry for link, data, error and check events.
 */
package com.lorvevel.liblinker.physical.spp;

public interface SppListener {
    public void onConnected();
    public void onDisconnected();
    public void onError(int errCode);
    public void onInitialized();
    public void onDataReceived(byte[] data);

    void onConnectable();

    void onCheckStopped();
}
