package com.bramevel.marshallbt.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * Seek bar listener that reports a progress change only once the bar has rested for the delay:
 * a newer change within the delay replaces the pending one.
 */
public abstract class DebouncedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private static final long DEFAULT_DELAY_MS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final long delayMs;

    public DebouncedSeekBarListener() {
        this(DEFAULT_DELAY_MS);
    }

    public DebouncedSeekBarListener(long delayMs) {
        this.delayMs = delayMs;
    }

    public abstract void onSeekBarDebounced(@NonNull SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public void onProgressChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> onSeekBarDebounced(seekBar, progress, fromUser), delayMs);
    }

    @Override
    public void onStartTrackingTouch(@NonNull SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull SeekBar seekBar) {
    }
}
