package com.sydalio.android;

import android.content.Context;

/**
 * This class adds no behavior and passes the context straight to SydalioPreferences.
 */
public class SydalioContextHolder extends SydalioPreferences {

    /**
     * SydalioContextHolder constructor.
     *
     * @param context Android application context.
     */
    public SydalioContextHolder(Context context) {
        super(context);
    }
}
