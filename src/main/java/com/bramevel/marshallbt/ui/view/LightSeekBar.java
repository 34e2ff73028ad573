/*
 * Seek bar that can draw its current progress as text centred above the thumb. In init the
 * dimensions load first, then the paint, which measures the text of the maximum value into
 * textBounds, then the padding, which uses those bounds. That order matters because updatePadding
 * reads textBounds. Drawing the text is off until showText is called.
 */
package com.bramevel.marshallbt.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import com.bramevel.marshallbt.R;

public class LightSeekBar extends AppCompatSeekBar {

    /**
     * Shared between setup and drawing. It first holds the bounds of the max-value text, then each
     * draw overwrites it with the current progress text.
     */
    private Rect textBounds;
    private Paint textPaint;
    private String currentText;
    private boolean textVisible;

    private int textSize;
    private int horizontalPadding;
    private int verticalPadding;

    public LightSeekBar(@NonNull Context context) {
        super(context);
        init();
    }

    public LightSeekBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightSeekBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textBounds = new Rect();
        loadDimensions();
        initPaint();
        updatePadding();
    }

    private void updatePadding() {
        // Despite its name, this value becomes the right padding. Example: left padding 20, thumb
        // offset 8, text width 30 gives 20 - 8 + 15 = 27. The halving is integer division.
        int seekBarLeftPadding = getPaddingLeft() - getThumbOffset() + textBounds.width() / 2;
        // Top and bottom both reserve room for one line of text plus the configured gap.
        int verticalPadding = this.verticalPadding + this.textBounds.height();
        setPadding(horizontalPadding, verticalPadding, seekBarLeftPadding, verticalPadding);
    }

    private void loadDimensions() {
        textSize = getResources().getDimensionPixelSize(R.dimen.light_seekbar_text_size);
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.light_seekbar_text_padding);
        horizontalPadding = getResources().getDimensionPixelSize(R.dimen.light_seekbar_horizontal_padding);
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.gray_one_color));
        textPaint.setTextSize(textSize);
        // Measures the text of getMax() once, so the padding fits the widest value when the
        // maximum has the most digits.
        textPaint.getTextBounds(String.valueOf(getMax()), 0, String.valueOf(getMax()).length(), textBounds);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.soleil_bold));
    }

    //Returns proper x position for text to be centered
    private float getXForText() {
        // Example: left padding 20, thumb offset 8, thumb centre 50, text width 30 gives 20 - 8 +
        // 50 - 15 = 47.
        return getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX() - textBounds.width() / 2;
    }

    public void hideText() {
        textVisible = false;
    }

    public void showText() {
        // Only sets the flag; the text appears at the next draw.
        textVisible = true;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textVisible) {
            //Update info about text bounds; we need them to calculate proper position on canvas
            currentText = String.valueOf(getProgress());
            textPaint.getTextBounds(currentText, 0, currentText.length(), textBounds);
            // The baseline is at the text height, so the text sits inside the top padding reserved
            // by updatePadding.
            canvas.drawText(currentText, getXForText(), textBounds.height(), textPaint);
        }
    }
}
