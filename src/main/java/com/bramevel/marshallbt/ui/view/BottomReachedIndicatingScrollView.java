/*
 * ScrollView that reports to an optional listener whether its content is scrolled to the bottom,
 * checking again after every draw and every scroll change.
 */
package com.bramevel.marshallbt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BottomReachedIndicatingScrollView extends ScrollView {

    public interface OnBottomReachedListener {
        void onBottomReached(boolean reached);
    }

    /**
     * There is one listener at a time; setting a new one replaces the old one, and null stops the
     * reports.
     */
    private OnBottomReachedListener scrollListener;

    public BottomReachedIndicatingScrollView(Context context) {
        super(context);
    }

    public BottomReachedIndicatingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomReachedIndicatingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isAtBottom() {
        // Relies on the view having at least one child, and measures against the last one.
        View child = getChildAt(getChildCount() - 1);
        // Example: child bottom 1500, height 800, scrollY 700 gives 0, so it reports reached. At
        // scrollY 600 it gives 100, so not reached.
        int diff = (child.getBottom() - (getHeight() + this.getScrollY()));
        return diff <= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrollListener != null) {
            // The listener can be called many times with the same value, because both drawing and
            // scrolling report.
            scrollListener.onBottomReached(isAtBottom());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onBottomReached(isAtBottom());
        }
    }

    public void setOnScrollListener(OnBottomReachedListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
