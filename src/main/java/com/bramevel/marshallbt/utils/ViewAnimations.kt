/*
 * View-animation helpers: a looping ellipsis, alpha-faded visibility changes, an endless blink and
 * a text fade-in.
 */
package com.bramevel.marshallbt.utils

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import kotlin.math.roundToInt

/**
 * Per direction in milliseconds; reversing makes a full blink 1940.
 */
const val blinkDuration = 970L

/**
 * Animate ellipsis like `Loading...` so that dots shown one by one and disappears.
 */
fun animateEllipsis(context: Context, textView: TextView, s: String): ValueAnimator? {
    // Turns an ellipsis character into three dots so frames can drop them one at a time.
    val ellipsisString = s.replace("\u2026", "...")
    // Text under two characters gives null; otherwise the animator comes back unstarted.
    if (ellipsisString.length < 2)
        return null

    textView.apply {
        // Minimum width fits the full text, so the view keeps its size as dots vanish.
        minWidth = paint.measureText(ellipsisString).toInt()
    }

    val frames = arrayOf(
        ellipsisString.subSequence(0, ellipsisString.length - 2),
        ellipsisString.subSequence(0, ellipsisString.length - 1),
        ellipsisString,
    )

    val animation = ValueAnimator.ofInt(0, 2)
    var index = 1

    return animation.apply {
        duration =
            context.resources.getInteger(R.integer.ellipsis_animation_duration).toLong()
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        // Rounds twice the interpolated fraction: under 0.25 gives frame 0, up to 0.75 frame 1,
        // then the full text.
        setEvaluator(object : TypeEvaluator<Int> {
            override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
                (startValue + fraction * (endValue - startValue)).roundToInt()
        })
        addUpdateListener { valueAnimator ->
            val toIndex = valueAnimator.animatedValue as Int
            // index starts at 1 so the first value, 0, writes frame 0; text is set only on frame
            // changes.
            if (toIndex != index) {
                textView.text = frames[toIndex]
                index = toIndex
            }
        }
    }
}

/**
 * Helper function to apply alpha animation to visibility change.
 */
fun setVisibilityAnimated(view: View, newVisibility: Int) {
    if (view.visibility != newVisibility)
        when (newVisibility) {
            View.GONE,
            View.INVISIBLE -> {
                view.animate().alpha(0.0f)
                view.visibility = newVisibility
            }

            else -> {
                // Sets visibility first, then animates alpha to 1, since a hide animates it toward
                // 0.
                view.visibility = newVisibility
                view.animate().alpha(1.0f)
            }
        }
}

fun createBlinkAnimation() = AlphaAnimation(
    1.0f,
    0.0f
).apply {
    duration = blinkDuration
    repeatCount = Animation.INFINITE
    repeatMode = Animation.REVERSE
}

fun fadeInText(
    view: TextView,
    stringResId: Int
) {
    // Zeroed before the text changes, so new text never shows at full opacity.
    view.alpha = 0f
    ViewTranslationBridge.setTextResId(view, stringResId)
    view.animate().alpha(1f).start()
}
