/*
 * Callback pair a listener implements to hear when the device service connects and disconnects.
 */
package com.bramevel.marshallbt.services;

public interface IServiceConnectionListener {
    void onServiceConnected();
    void onServiceDisconnected();
}
