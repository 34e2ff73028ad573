/*
 * Callbacks for host link state changes and errors, called on every registered listener.
 */
package com.lorvevel.liblinker.host;

public interface HostStateListener
{
    void onHostConnected();

    void onHostWaitingConnectable();

    void onHostDisconnected();

    void onHostInitialized();

    void onHostError(int errorCode);
};
