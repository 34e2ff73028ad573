/*
 * Keeps givenTextSize as the size set from outside and, on each measure with a known width,
 * derives the displayed size from it. setTextSize records a new given size only while the resizing
 * flag is off. fitLongestWord raises that flag around its own call, so a shrunken size never
 * replaces the given one.
 */
package com.bramevel.marshallbt.ui.view.text

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title text that shrinks its text size until its longest word fits on one line, rather than
 * breaking the word. It never grows past the size it was given.
 */
open class ResizableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var givenTextSize = textSize
    private var resizing = false

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        if (!resizing) {
            givenTextSize = textSize
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available =
            MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
        // With UNSPECIFIED width any width is allowed, and zero or negative room would give a size
        // of zero or less, so both cases keep the current size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            fitLongestWord(available.toFloat())
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun fitLongestWord(available: Float) {
        val measurePaint = TextPaint(paint).apply { textSize = givenTextSize }
        // Words are measured at the given size, not the current one; empty text yields 0 and keeps
        // the given size.
        val widest = text.split(' ', '\n', '\t').maxOfOrNull { measurePaint.measureText(it) } ?: 0f
        // The size scales in proportion. With a given size of 40 px, a widest word of 300 px and
        // 200 px available, the size becomes 40 × 200 / 300 ≈ 26.7 px. When the word fits, the
        // given size comes back, so a wider view restores it.
        val size = if (widest > available) givenTextSize * available / widest else givenTextSize
        if (size != textSize) {
            resizing = true
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
            resizing = false
        }
    }
}
