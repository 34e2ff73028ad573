/*
 * Draws a horizontally scrolling row of source icons that serves as a tab strip for a ViewPager.
 * The selected icon is tinted and centered above a fixed underline. setViewPager must be called
 * before setTabs, because setTabs selects tab 0 and every selection through scrollToChild also
 * moves the pager. Padding on both sides of the icon row lets even the first and last icon reach
 * the middle, and when the finger lifts, the row snaps to the icon nearest the center.
 */
package com.bramevel.marshallbt.ui.player.sources;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bramevel.marshallbt.R;

import java.util.List;

public class SourcesHorizontalScrollView extends HorizontalScrollView {

    private static final int HIGHLIGHT_UNDERLINE_STROKE_WIDTH = 10;
    /**
     * Field initializers run after the superclass constructor and before init(), so setPaint can
     * already use this color.
     */
    private final int highlightColor = getResources().getColor(R.color.dark_beige);
    private final int imageHorizontalMarginPx =
            getResources().getDimensionPixelSize(R.dimen.player_source_tab_image_horizontal_margin);
    private final int imageVerticalMarginPx =
            getResources().getDimensionPixelSize(R.dimen.player_source_tab_image_vertical_margin);
    private final int imageWidthPx =
            getResources().getDimensionPixelSize(R.dimen.player_source_tab_image_width);
    /**
     * The space one tab takes: the image width plus its margin on both sides.
     */
    private final int totalImageWidth = 2 * imageHorizontalMarginPx + imageWidthPx;
    private int layoutHorizontalPadding;
    private ViewPager viewPager;
    private LinearLayout linearLayout;
    private Paint paint;

    public SourcesHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public SourcesHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SourcesHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * When creating the custom tab views there is a need to pass the imageResourceId list of the drawables
     *
     * @param drawableIdsList is the list of the drawables represented by their res ids
     */
    public void setTabs(List<Integer> drawableIdsList) {
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                imageWidthPx,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(
                imageHorizontalMarginPx,
                imageVerticalMarginPx,
                imageHorizontalMarginPx,
                imageVerticalMarginPx);

        for (int i = 0; i < drawableIdsList.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(drawableIdsList.get(i));
            final int index = i;
            image.setOnClickListener(v -> scrollToChild(index));
            // Every image shares the same layout params, so all tabs have the same width, which
            // the centering math relies on.
            linearLayout.addView(image, imageParams);
        }

        // The padding depends on the child count, so it is set only after all images are added.
        setLayoutPadding();
        scrollToChild(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                alignChildToCenter();
                break;
        }

        // Returning true consumes every touch event, so the gesture stays with this view.
        return true;
    }

    public void scrollToChild(int index) {
        int previousImageLeftPosition = linearLayout.getChildAt(index).getLeft();
        // Child i sits at left = padding + i * totalImageWidth + margin, so this gives i *
        // totalImageWidth. For example, with a tab width of 56, tab 2 scrolls to 112, which puts
        // its center at the middle of the view.
        int centeredToPreviousImageXPosition = previousImageLeftPosition - imageHorizontalMarginPx - layoutHorizontalPadding;
        smoothScrollTo(centeredToPreviousImageXPosition, 0);
        setHighlight(index);
        viewPager.setCurrentItem(index, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding the scroll offset keeps the underline at the visible center in content
        // coordinates. Both divisions are integer divisions.
        float centerX = (this.getWidth() / 2) + getScrollX();
        float lineBeginX = centerX - totalImageWidth / 2;
        canvas.drawLine(
                lineBeginX,
                canvas.getHeight(),
                lineBeginX + totalImageWidth,
                canvas.getHeight(),
                paint);
    }

    private void init() {
        setPaint();
        setLayoutBehaviours();
        setHorizontalScrollBarEnabled(false);
    }

    private void setPaint() {
        paint = new Paint();
        paint.setStrokeWidth(HIGHLIGHT_UNDERLINE_STROKE_WIDTH);
        paint.setColor(highlightColor);
    }

    private void setLayoutBehaviours() {
        linearLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setClipToPadding(false);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        addView(linearLayout, layoutParams);
    }

    private void setLayoutPadding() {
        // With n tabs, each side gets n - 1 tab widths and the view is one tab wide plus both
        // paddings, so the scroll range is exactly (n - 1) tab widths. For example, 3 tabs with a
        // tab width of 56 give padding 112, view width 280, content width 392 and a range of 112.
        layoutHorizontalPadding = (linearLayout.getChildCount() - 1) * totalImageWidth;
        linearLayout.setPadding(
                layoutHorizontalPadding,
                0,
                layoutHorizontalPadding,
                0);
        // This changes the width inside the existing layout params, so the view must already have
        // layout params when it runs.
        getLayoutParams().width = 2 * layoutHorizontalPadding + totalImageWidth;
    }

    private void alignChildToCenter() {
        float centerX = (this.getWidth() / 2) + getScrollX();
        float minimumDistanceFromCenter = Integer.MAX_VALUE;
        // The search starts at the first tab, and the strict comparison below keeps the lower
        // index when two tabs are equally far from the center.
        int closestChildIndex = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            float childCenter =
                    linearLayout.getChildAt(i).getLeft() + (linearLayout.getChildAt(i).getWidth() / 2);
            float distanceFromCenter = childCenter - centerX;

            if (Math.abs(distanceFromCenter) < minimumDistanceFromCenter) {
                minimumDistanceFromCenter = Math.abs(distanceFromCenter);
                closestChildIndex = i;
            }
        }

        scrollToChild(closestChildIndex);
    }

    private void setHighlight(int position) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            ImageView image = (ImageView) linearLayout.getChildAt(i);
            // Clearing every tab first leaves exactly one tinted icon.
            image.clearColorFilter();
        }

        ImageView selectedImage = (ImageView) linearLayout.getChildAt(position);
        selectedImage.setColorFilter(highlightColor);
    }
}
