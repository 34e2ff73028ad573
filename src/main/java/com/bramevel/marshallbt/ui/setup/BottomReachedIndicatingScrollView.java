/*
 * Reports, after every scroll change and every draw, whether the last child's bottom edge is
 * inside the visible area, to one optional listener. Both hooks use the same check and do nothing
 * until a listener is set.
 */
package com.bramevel.marshallbt.ui.setup;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BottomReachedIndicatingScrollView extends ScrollView {
    private IOnScrollListener onScrollListener;

    public BottomReachedIndicatingScrollView(Context context) {
        super(context);
    }

    public BottomReachedIndicatingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomReachedIndicatingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollPositionChanged(isBottomEndReached());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Also reporting on draw gives the listener a first value before any scroll happens, for
        // example when the content already fits on screen.
        super.onDraw(canvas);
        if (onScrollListener != null) {
            onScrollListener.onScrollPositionChanged(isBottomEndReached());
        }
    }

    /**
     * Needs at least one child. Example: child bottom 1200, height 800, scrollY 400 gives 1200 -
     * 1200 = 0, so true. With scrollY 300 it gives 100, so false.
     */
    private boolean isBottomEndReached() {
        View view = getChildAt(getChildCount() - 1);
        int d = view.getBottom() - (getHeight() + getScrollY());
        return d <= 0;
    }

    public void setOnScrollListener(IOnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface IOnScrollListener {
        void onScrollPositionChanged(boolean isBottomReached);
    }
}
