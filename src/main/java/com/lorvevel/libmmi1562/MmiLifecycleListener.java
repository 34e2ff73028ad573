/*
 * Callback pair reporting when work for a given address starts and stops.
 */
package com.lorvevel.libmmi1562;

public interface MmiLifecycleListener {

	void onStarted(String address);

	void onStopped(String address);
}
