/*
 * Source of the device API level, as implemented by AndroidSdkVersion.
 */
package com.sydalio.android;

public interface SdkVersion {
	int getSdkInt();
}
