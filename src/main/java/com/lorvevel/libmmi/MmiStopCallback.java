/*
 * Callback pair reporting a stop message and a trace result.
 */
package com.lorvevel.libmmi;

public interface MmiStopCallback {
    void onStopped(String msg);

    void onResult(String trace);
}
