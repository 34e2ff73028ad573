/*
 * View animation helpers for fading visibility, fading in text and an endless blink.
 */
package com.bramevel.marshallbt.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import com.sydalio.android.ViewTranslationBridge

const val ANIM_BLINK_DURATION_MS = 970L

fun animateVisibilityChange(view: View, visibility: Int) {
    with(view) {
        // Does nothing when the view already has the requested visibility.
        if (this.visibility != visibility) {
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                animate().alpha(0.0f)
                this.visibility = visibility
                return
            }
            this.visibility = visibility
            this.animate().alpha(1.0f)
        }
    }
}

fun setTextWithFade(view: TextView, stringId: Int) {
    view.apply {
        // Resetting alpha to 0 first makes the new text fade in from invisible, even if the view
        // was fully shown.
        alpha = 0F
        ViewTranslationBridge.setTextResId(this, stringId)
        animate().alpha(1F).start()
    }
}

fun getBlinkAnimation() = AlphaAnimation(1F, 0F).also { animation ->
    animation.duration = ANIM_BLINK_DURATION_MS
    animation.repeatCount = Animation.INFINITE
    // With REVERSE and INFINITE, alpha goes from 1 to 0 over 970 ms, then back over 970 ms, until
    // the animation is cancelled.
    animation.repeatMode = Animation.REVERSE
}
