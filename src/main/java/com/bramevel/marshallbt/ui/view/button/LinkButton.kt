/*
 * A text-style button that underlines its label and animates text colour and background tint
 * between idle, pressed and disabled looks through a StateListAnimator. Text colour runs through
 * an ObjectAnimator on textColor, and the tint through a ValueAnimator with ArgbEvaluator whose
 * listener writes backgroundTintList. It uses the same duration and curve as the other buttons.
 */
package com.bramevel.marshallbt.ui.view.button

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.bramevel.marshallbt.R

class LinkButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(ctx, attrs, defStyleAttr) {
    private val interpolator: PathInterpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
    private val animDuration: Long = resources.getInteger(R.integer.global_animation_ui_behaviour_default_duration_long).toLong()
    private val backgroundDefault = ContextCompat.getColor(context, R.color.st_white_50)
    private val textColorDefault = ContextCompat.getColor(context, R.color.st_black)
    private val textColorPressed = ContextCompat.getColor(context, R.color.st850)
    private val textColorDisabled = ContextCompat.getColor(context, R.color.link_text_disabled)
    private val backgroundPressed = ContextCompat.getColor(context, R.color.link_background_pressed)
    private val backgroundListener = ValueAnimator.AnimatorUpdateListener { updateBackgroundTint(it) }

    /**
     * Replaces the tint with a single-colour list each frame, so only the animators decide the
     * tint.
     */
    private fun updateBackgroundTint(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        backgroundTintList = ColorStateList.valueOf(value)
    }

    private fun createColorAnimator(from: Int, to: Int, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        return ValueAnimator.ofInt(from, to).apply {
            duration = animDuration
            interpolator = this@LinkButton.interpolator
            setEvaluator(ArgbEvaluator())
            addUpdateListener(listener)
        }
    }

    private fun createTextColorAnimator(from: Int, to: Int, property: String): ObjectAnimator {
        return ObjectAnimator.ofArgb(this, property, from, to).apply {
            duration = animDuration
            interpolator = this@LinkButton.interpolator
        }
    }

    init {
        val textColorToDefault = createTextColorAnimator(textColorPressed, textColorDefault, "textColor")
        val textColorToPressed = createTextColorAnimator(textColorDefault, textColorPressed, "textColor")
        val textColorToDisabled = createTextColorAnimator(textColorDefault, textColorDisabled, "textColor")
        // From and to are the same colour, so this animator holds the background at its default
        // for the duration.
        val bgToDefault = createColorAnimator(backgroundDefault, backgroundDefault, backgroundListener)
        val bgToPressed = createColorAnimator(backgroundDefault, backgroundPressed, backgroundListener)
        // The disabled look keeps the default background and changes only the text colour.
        val bgToDisabled = createColorAnimator(backgroundDefault, backgroundDefault, backgroundListener)
        // Fallback state: background held at default, text pressed to default.
        val animatorPressed = AnimatorSet().apply {
            play(bgToDefault).with(textColorToDefault)
        }
        // While pressed: background default to pressed, text default to pressed.
        val animatorDefault = AnimatorSet().apply {
            play(bgToPressed).with(textColorToPressed)
        }
        val animatorDisabled = AnimatorSet().apply {
            play(bgToDisabled).with(textColorToDisabled)
        }
        // Checked in insertion order: pressed before disabled, and the {0} spec matches any
        // remaining state.
        val stateListAnimator = StateListAnimator().apply {
            addState(intArrayOf(android.R.attr.state_pressed), animatorDefault)
            addState(intArrayOf(-android.R.attr.state_enabled), animatorDisabled)
            addState(intArrayOf(0), animatorPressed)
        }
        setStateListAnimator(stateListAnimator)
        // Adds the underline bit with OR, so any paint flags already set are kept.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
