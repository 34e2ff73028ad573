/*
 * Five vertical seek bars shown as an equalizer with labels. When the user drags a bar, its
 * debounced value is merged with the other bars' current progress into an EQData and sent to the
 * EQValueChangedListener. setBarData pushes outside values in, either at once or animated.
 * touchCount tracks how many bars are pressed, so outside updates are dropped during a drag and
 * running animations stop on touch down.
 */
package com.bramevel.marshallbt.ui.view.eq;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.utils.DebouncedSeekBarListener;

import java.util.ArrayList;
import java.util.List;

public class EQBarsView extends ConstraintLayout {
    
    /**
     * Used only to check the label count; the bar list is filled with five fixed ids.
     */
    private static final int BAR_COUNT = 5;
    
    private static final int ANIMATION_DURATION_MS = 300;
    
    private List<VerticalSeekBar> bars;
    
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView fourthLabel;
    private TextView fifthLabel;
    
    /**
     * Goes up on touch down and down on touch up or cancel. While it is above zero, setBarData
     * does nothing.
     */
    int touchCount;
    
    EQValueChangedListener valueChangedListener;
    
    /**
     * Holds the animators from the latest animated setBarData so a new update or a touch can stop
     * them.
     */
    private final List<ValueAnimator> runningAnimators = new ArrayList<>();
    
    public EQBarsView(Context context) {
        super(context);
        initView(context);
    }
    
    public EQBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public EQBarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void setDebounceListeners() {
        for (int i = 0; i < bars.size(); i++) {
            setDebounceProgressChangedListener(i);
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private void setDebounceProgressChangedListener(final int index) {
        bars.get(index).setOnSeekBarChangeListener(new DebouncedSeekBarListener() {
            @Override
            public void onSeekBarDebounced(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress set from code, such as setBarData or animation frames, reports
                    // fromUser false, so it is not sent back to the listener.
                    if (fromUser) {
                    // The moved bar uses the debounced value and the rest read their live
                    // progress. Example: bar 2 set to 60 with others at 10, 20, 40, 50 gives [10,
                    // 20, 60, 40, 50].
                    EQData data = new EQData(new int[]{
                            index == 0 ? progress : bars.get(0).getProgress(),
                            index == 1 ? progress : bars.get(1).getProgress(),
                            index == 2 ? progress : bars.get(2).getProgress(),
                            index == 3 ? progress : bars.get(3).getProgress(),
                            index == 4 ? progress : bars.get(4).getProgress(),
                    });
                    notifyValueChanged(data);
                    }
            }
        });
        
        // The touch listener is set next to the change listener so that drags update touchCount.
        bars.get(index).setOnTouchListener(EQBarsView.this::onBarTouch);
    }
    
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view, so lay is the view itself.
        ConstraintLayout lay = (ConstraintLayout) inflater.inflate(R.layout.eq_bars_view_merge, this, true);
        
        // The list order is bass, low, mid, upper, high, and setBarData and the listener index
        // follow that order.
        bars = new ArrayList<>();
        bars.add((VerticalSeekBar) lay.findViewById(R.id.bar_1));
        bars.add((VerticalSeekBar) lay.findViewById(R.id.bar_2));
        bars.add((VerticalSeekBar) lay.findViewById(R.id.bar_3));
        bars.add((VerticalSeekBar) lay.findViewById(R.id.bar_4));
        bars.add((VerticalSeekBar) lay.findViewById(R.id.bar_5));
        
        firstLabel = lay.findViewById(R.id.firstLabel);
        secondLabel = lay.findViewById(R.id.secondLabel);
        thirdLabel = lay.findViewById(R.id.thirdLabel);
        fourthLabel = lay.findViewById(R.id.fourthLabel);
        fifthLabel = lay.findViewById(R.id.fifthLabel);
        
        //listeners are not attached in the layout editor preview
        if (!isInEditMode()) {
            setDebounceListeners();
        }
    }
    
    public ValueAnimator createProgressAnimator(VerticalSeekBar bar, int endProgress) {
        // Starts from the bar's present progress, so an interrupted animation continues from where
        // it stopped.
        ValueAnimator animator = ValueAnimator.ofInt(bar.getProgress(), endProgress);
        animator.addUpdateListener(animation -> applyAnimatedProgress(bar, animation));
        return animator;
    }
    
    /**
     * Applies an animated progress value to the bar and re-runs this view's
     * onSizeChanged on every animation frame.
     */
    private void applyAnimatedProgress(VerticalSeekBar bar, ValueAnimator animation) {
        bar.setProgress((int) animation.getAnimatedValue());
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
    
    private void startProgressAnimator(VerticalSeekBar bar, int endProgress) {
        ValueAnimator animator = createProgressAnimator(bar, endProgress);
        animator.setDuration(ANIMATION_DURATION_MS);
        // The animator is kept in the list before it starts, so cancelAnimators can always reach
        // it.
        runningAnimators.add(animator);
        animator.start();
    }
    
    private void cancelAnimators() {
        for (ValueAnimator animator : runningAnimators) {
            animator.cancel();
        }
        runningAnimators.clear();
    }
    
    private boolean onBarTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchCount++;
                // Stops animations so they do not move a bar under the user's finger.
                cancelAnimators();
                break;
            case MotionEvent.ACTION_UP:
                view.performClick();
                touchCount--;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchCount--;
                break;
        }
        // Returns false so the seek bar still gets the event and handles the drag itself.
        return false;
    }
    
    private void notifyValueChanged(EQData data) {
        if (valueChangedListener != null) {
            valueChangedListener.onValueChanged(data);
        }
    }
    
    /**
     * Sets and optionally animates new progress data. Ignored while a bar is being touched.
     * @param barData Data to be shown on the bars.
     * @param animated whether the bars animate to the new values
     */
    public void setBarData(EQData barData,
            boolean animated) {
        if (touchCount > 0) {
            return;
        }
        // Earlier animations are cancelled first, so only the newest target is approached.
        cancelAnimators();
        if (!animated) {
            bars.get(0).setProgress(barData.getBass());
            bars.get(1).setProgress(barData.getLow());
            bars.get(2).setProgress(barData.getMid());
            bars.get(3).setProgress(barData.getUpper());
            bars.get(4).setProgress(barData.getHigh());
        } else {
            startProgressAnimator(bars.get(0), barData.getBass());
            startProgressAnimator(bars.get(1), barData.getLow());
            startProgressAnimator(bars.get(2), barData.getMid());
            startProgressAnimator(bars.get(3), barData.getUpper());
            startProgressAnimator(bars.get(4), barData.getHigh());
        }
    }
    
    public void setBarsDraggable(boolean draggable) {
        for (VerticalSeekBar bar : bars) {
            bar.setEnabled(draggable);
            if (draggable) {
                // mutate keeps the alpha change from reaching other drawables that share the
                // thumb's state; 255 shows the thumb and 0 hides it.
                bar.getThumb().mutate().setAlpha(255);
            } else {
                bar.getThumb().mutate().setAlpha(0);
            }
        }
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        for (VerticalSeekBar bar : bars) {
            bar.setEnabled(enabled);
            // SRC_IN repaints the drawables in one flat colour, orange when enabled and grey when
            // disabled.
            bar.getProgressDrawable().setColorFilter(getResources().getColor(enabled ? R.color.color_orange_gradient_1 : R.color.gray_five_color),
                    PorterDuff.Mode.SRC_IN);
            bar.getThumb().setColorFilter(getResources().getColor(enabled ? R.color.color_orange_gradient_2 : R.color.gray_two_color), PorterDuff.Mode.SRC_IN);
        }
    }
    
    public void setLabels(ArrayList<String> labels) {
        // Throws unless there are exactly five labels, so a wrong-sized list never partly updates
        // the labels.
        if (labels.size() != BAR_COUNT) {
            throw new IllegalArgumentException("Array size must be 5");
        }
        
        firstLabel.setText(labels.get(0));
        secondLabel.setText(labels.get(1));
        thirdLabel.setText(labels.get(2));
        fourthLabel.setText(labels.get(3));
        fifthLabel.setText(labels.get(4));
    }
    
    public void setOnValueChangedListener(EQValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }
}
