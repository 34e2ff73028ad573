/*
 * Outlined Material button that animates its background tint, text colour and stroke colour
 * whenever its drawable state changes. Colours and timing are read from resources into fields.
 * init then builds one animator per transition, groups three of them into an AnimatorSet for each
 * state, and installs those sets in a StateListAnimator, which plays the set of the first state
 * spec that matches. Tint and stroke animators send each frame through shared update listeners,
 * which rebuild a single-colour ColorStateList.
 */
package com.bramevel.marshallbt.ui.view.button

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.animation.PathInterpolator

import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.bramevel.marshallbt.R

class OutlinedButton @JvmOverloads constructor(
    ctx: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialButton(ctx, set, defStyleAttr) {

    /**
     * Cubic Bézier easing with a slow start and a slower finish, shared by every animator so the
     * three properties move in step.
     */
    private val interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    /**
     * Read once at construction and applied to every animator, so a set's three animations start
     * and end together.
     */
    private val animationDuration = context.resources
        .getInteger(R.integer.default_animation_duration).toLong()

    private val enabledTextColor = ContextCompat.getColor(context, R.color.WHITE)
    private val checkedTextColor = ContextCompat.getColor(context, R.color.BLACK)
    private val pressedTextColor = ContextCompat.getColor(context, R.color.TRANSPARENT)
    private val focusedStrokeColor = ContextCompat.getColor(context, R.color.DIS_TEXT)
    private val defaultStrokeColor = ContextCompat.getColor(context, R.color.DIS_BORDER)
    private val hoveredStrokeColor = ContextCompat.getColor(context, R.color.DIS_TEXT)
    private val defaultTintColor = ContextCompat.getColor(context, R.color.DIS_BG_1)
    private val activeTintColor = ContextCompat.getColor(context, R.color.outlined_button_active_tint)
    private val pressedTintColor = ContextCompat.getColor(context, R.color.DIS_BG_1)

    /**
     * These listeners and the colour fields must stay declared above init, because Kotlin runs
     * initializers in declaration order and an earlier init would read them before they are set.
     */
    private val backgroundTintListener = AnimatorUpdateListener { animator ->
        updateBackgroundTint(animator)
    }
    private val strokeColorListener = AnimatorUpdateListener { animator -> updateStrokeColor(animator) }

    init {
        // Stroke animations
        val strokeDefaultToFocused = createColorAnimator(
            defaultStrokeColor,
            focusedStrokeColor,
            strokeColorListener
        )
        val strokeFocusedToDefault = createColorAnimator(
            focusedStrokeColor,
            defaultStrokeColor,
            strokeColorListener
        )
        val strokeFocusedToHovered = createColorAnimator(
            focusedStrokeColor,
            hoveredStrokeColor,
            strokeColorListener
        )

        // Text color animations
        val textCheckedToEnabled = createTextColorAnimator(checkedTextColor, enabledTextColor, "textColor")
        val textEnabledToChecked = createTextColorAnimator(enabledTextColor, checkedTextColor, "textColor")
        val textEnabledToPressed = createTextColorAnimator(enabledTextColor, pressedTextColor, "textColor")

        // Tint animations
        val tintDefaultToDefault = createColorAnimator(
            defaultTintColor,
            defaultTintColor,
            backgroundTintListener
        )
        val tintDefaultToActive = createColorAnimator(
            defaultTintColor,
            activeTintColor,
            backgroundTintListener
        )
        val tintDefaultToPressed = createColorAnimator(
            defaultTintColor,
            pressedTintColor,
            backgroundTintListener
        )

        // play().with() starts all three animators at once, so the set lasts one
        // animationDuration.
        val unfocusedUnpressedSet = AnimatorSet().apply {
            play(tintDefaultToDefault)
                .with(textCheckedToEnabled)
                .with(strokeDefaultToFocused)
        }

        val unfocusedPressedSet = AnimatorSet().apply {
            play(tintDefaultToActive)
                .with(textEnabledToChecked)
                .with(strokeFocusedToDefault)
        }

        val focusedUnpressedSet = AnimatorSet().apply {
            play(tintDefaultToPressed)
                .with(textEnabledToPressed)
                .with(strokeFocusedToHovered)
        }

        // Replaces the button's own StateListAnimator. Specs are checked in order and the first
        // match wins, so pressed takes precedence over disabled. A disabled button that is not
        // pressed gets the second set, and the spec holding 0 matches any state and serves as the
        // fallback.
        stateListAnimator = StateListAnimator().apply {
            addState(intArrayOf(android.R.attr.state_pressed), unfocusedPressedSet)
            addState(intArrayOf(-android.R.attr.state_enabled), focusedUnpressedSet)
            addState(intArrayOf(0), unfocusedUnpressedSet)
        }
    }

    /**
     * animatedValue is already an ARGB Int because createColorAnimator installs ArgbEvaluator.
     */
    private fun updateBackgroundTint(button: ValueAnimator) {
        backgroundTintList = ColorStateList.valueOf(button.animatedValue as Int)
    }

    private fun updateStrokeColor(button: ValueAnimator) {
        strokeColor = ColorStateList.valueOf(button.animatedValue as Int)
    }

    /**
     * ofInt alone would interpolate the packed colour as one number. For example, halfway from
     * 0xFF000000 to 0xFFFFFFFF gives 0xFF800000, a dark red rather than grey. ArgbEvaluator
     * interpolates alpha, red, green and blue separately instead.
     */
    private fun createColorAnimator(
        colorFrom: Int,
        colorTo: Int,
        listener: AnimatorUpdateListener
    ): ValueAnimator {
        return (ValueAnimator.ofInt(colorFrom, colorTo).apply {
            duration = animationDuration
            interpolator = this@OutlinedButton.interpolator
            setEvaluator(ArgbEvaluator())
            addUpdateListener(listener)
        })
    }

    /**
     * ObjectAnimator finds the setter from the property name, so "textColor" calls
     * setTextColor(int) on this button each frame, and ofArgb already interpolates per channel.
     */
    private fun createTextColorAnimator(colorFrom: Int, colorTo: Int, property: String): ObjectAnimator {
        return ObjectAnimator.ofArgb(this, property, colorFrom, colorTo)
            .apply {
                duration = animationDuration
                interpolator = this@OutlinedButton.interpolator
            }
    }
}
