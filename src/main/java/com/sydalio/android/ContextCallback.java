/*
 * Lets an object be given an Android Context after it is created.
 */
package com.sydalio.android;

import android.content.Context;

public interface ContextCallback {
	public void attachContext(Context context);
}
