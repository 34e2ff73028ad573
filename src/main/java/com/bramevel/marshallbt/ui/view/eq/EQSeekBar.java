/*
 * Seek bar drawn vertically by swapping its measure specs and sizes and rotating its canvas. It
 * replaces the normal touch handling with a direct mapping from y position to progress.
 * updateProgress is the single path for changes. It skips repeats, notifies the listener, and then
 * either jumps to the value for user input or animates for outside updates.
 */
package com.bramevel.marshallbt.ui.view.eq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.bramevel.marshallbt.utils.DebouncedSeekBarListener;

/**
 * Seek bar drawn vertically by rotating its canvas, with its own touch handling.
 */
public class EQSeekBar extends AppCompatSeekBar {

    /**
     * Degrees the canvas is rotated by to draw the bar vertically
     */
    public static final int ROTATION_DEGREES = -90;

    public static final int NO_PROGRESS = -1;

    public static final int ANIMATION_DURATION_MS = 250;

    private DebouncedSeekBarListener progressListener;

    /**
     * The last value given to updateProgress. It starts at 0, so a first update to 0 is skipped.
     */
    private int currentProgress;

    private ValueAnimator progressAnimator;

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(ROTATION_DEGREES);
        // After the -90 degree rotation, shifting by the height moves the drawing back inside the
        // view's bounds.
        canvas.translate(getHeight() * -1, 0.0F);
        super.onDraw(canvas);
    }

    public EQSeekBar(@NonNull Context context) {
        super(context);
    }

    public EQSeekBar(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    public EQSeekBar(@NonNull Context context, @NonNull AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped so the base class measures as a horizontal bar. The next line
        // swaps the measured size back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * Converts the touch position to the matching progress value
     * @param y The touch y position
     * @return The progress value, clamped to 0..100
     */
    private int progressFromY(float y) {
        // Example: max 100, height 400, touch at y 100 gives 100 - 25 = 75. Touches above the top
        // give values over 100, which are clamped.
        int progress = getMax() - (int) (getMax() * y / getHeight());
        return Math.max(0, Math.min(100, progress));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped to match the rotated measuring.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int progress;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                progress = progressFromY(event.getY());
                // Skips the update when the finger has not changed the value.
                if (progress != getProgress()) {
                    updateProgress(progress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only touch up reaches the listener's stop-tracking callback, and this path does
                // not check for null.
                progressListener.onStopTrackingTouch(this);
                break;
        }
        // Consumes every event while enabled, so the base seek bar's own drag handling never runs.
        return true;
    }

    public void setOnProgressChangedListener(@NonNull DebouncedSeekBarListener listener) {
        progressListener = listener;
    }

    /**
     * Updates progress from external source.
     * @param progress the progress to update
     * @param fromUser the value changed by user
     */
    public synchronized void updateProgress(int progress, boolean fromUser) {
        // A repeated value is ignored, so the listener is not told twice and no new animation
        // starts.
        if (currentProgress == progress) {
            return;
        }
        currentProgress = progress;
        // The listener hears the new value before the bar shows it.
        progressListener.onProgressChanged(this, progress, fromUser);
        clearAnimation();
        if (progressAnimator != null) {
            // Any earlier animation is stopped, so two animators never write progress at the same
            // time.
            progressAnimator.cancel();
        }
        if (!fromUser) {
            progressAnimator = animateProgressTo(progress);
            progressAnimator.setDuration(ANIMATION_DURATION_MS).start();
        } else {
            super.setProgress(progress);
            // Re-runs the swapped size handling, so the drawables are laid out again for the new
            // value.
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }

    }

    public ValueAnimator animateProgressTo(int endProgress) {
        ValueAnimator animator = ValueAnimator.ofInt(getProgress(), endProgress);
        animator.addUpdateListener(animation -> {
            applyAnimatedProgress(animation);
        });
        return animator;
    }

    /**
     * Applies an animated progress value and re-runs onSizeChanged on every
     * animation frame.
     */
    private void applyAnimatedProgress(ValueAnimator animation) {
        setProgress((int) animation.getAnimatedValue());
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
