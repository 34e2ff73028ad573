/*
 * Supplies the running device's API level through the SdkVersion interface.
 */
package com.sydalio.android;

import android.os.Build;

public class AndroidSdkVersion implements SdkVersion {

	@Override
	public int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}
}
