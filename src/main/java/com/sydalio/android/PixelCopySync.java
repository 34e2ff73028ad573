/*
 * Turns the asynchronous PixelCopy request into a blocking call. copySurface takes this object's
 * monitor, starts a copy whose callback runs on a shared background handler thread, and waits up
 * to 500 ms. The callback stores the result code and notifies the waiting thread, which then
 * returns that code.
 */
package com.sydalio.android;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.N)
public class PixelCopySync implements PixelCopy.OnPixelCopyFinishedListener {
    /**
     * Stays -1 if the wait ends before onPixelCopyFinished runs.
     */
    public int copyResult;
    public static Handler copyHandler;

    static {
        // One thread, started when the class loads, delivers callbacks for every instance.
        HandlerThread thread = new HandlerThread("ALPixelCopySyncHelper");
        thread.start();
        copyHandler = new Handler(thread.getLooper());
    }

    public PixelCopySync() {
        copyResult = -1;
    }

    /**
     * Must run while holding this object's monitor, as copySurface does; wait releases it so the
     * callback thread can enter onPixelCopyFinished. It must not be called on copyHandler's
     * thread, or the callback can't run until the wait ends.
     */
    public final int awaitResult() {
        try {
            wait(500);
        } catch (InterruptedException e) {
            throw new AssertionError("ALPixelCopySync request didn't complete within 500ms");
        }
        return copyResult;
    }

    public int copySurface(SurfaceView surface, Bitmap bitmap) {
        synchronized (this) {
            PixelCopy.request(surface, bitmap, this, copyHandler);
            return awaitResult();
        }
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        synchronized (this) {
            this.copyResult = copyResult;
            notify();
        }
    }

}
