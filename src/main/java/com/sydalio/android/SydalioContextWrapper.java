/*
 * Wraps the base context with ViewPump's wrapper, then initializes the shared SydalioCore with the
 * unwrapped base context, once for each construction.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SydalioContextWrapper extends ContextWrapper {
	public SydalioContextWrapper(Context base)
	{
		super(ViewPumpContextWrapper.wrap(base));
		SydalioLogger.logDebug("ALContextWrapper wrapped");
		SydalioCore.getInstance().initialize(base);
	}
}
