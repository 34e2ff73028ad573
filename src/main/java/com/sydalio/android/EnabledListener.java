package com.sydalio.android;

/**
 * Called with the new enabled state; SydalioApplication implements it with an empty body.
 */
public interface EnabledListener {
	void onEnabledChanged(boolean enabled);
}
