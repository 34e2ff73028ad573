/*
 * Source of screen Bitmaps labelled through setTag, plus a string-result callback type.
 */
package com.sydalio.android;

import android.graphics.Bitmap;

public interface ScreenshotSource {

    void setTag(String tag);

    Bitmap captureBitmap();

    interface ResultCallback {

        void onResult(String result);
    }
}
