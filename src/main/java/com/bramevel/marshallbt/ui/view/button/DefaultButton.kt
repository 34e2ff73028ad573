/*
 * A button whose background tint, text color and translationZ animate between idle, pressed and
 * disabled looks through a StateListAnimator built in init. The factory methods give every
 * animator the same duration and interpolator. Tint and elevation animators write through update
 * listeners, while text color goes through an ObjectAnimator on the textColor property.
 */
package com.bramevel.marshallbt.ui.view.button

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.bramevel.marshallbt.R

class DefaultButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(ctx, attrs, defStyleAttr) {
    /**
     * Cubic curve with control points (0.4, 0) and (0.2, 1): it speeds up, then eases into the end
     * value.
     */
    private val interpolator: PathInterpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
    private val animDuration: Long = resources.getInteger(R.integer.global_animation_ui_behaviour_default_duration_long).toLong()
    /**
     * One dp in pixels, used as the raised translationZ.
     */
    private val dpUnit: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, resources.displayMetrics)
    private val textColorDefault = ContextCompat.getColor(context, R.color.st600)
    private val textColorPressed = ContextCompat.getColor(context, R.color.st1000)
    private val textColorDisabled = ContextCompat.getColor(context, R.color.st300)
    private val backgroundPressed = ContextCompat.getColor(context, R.color.st100)
    private val backgroundDefault = ContextCompat.getColor(context, R.color.st_white)
    private val backgroundDisabled = ContextCompat.getColor(context, R.color.st50)
    private val backgroundListener = ValueAnimator.AnimatorUpdateListener { updateBackgroundTint(it) }
    private val elevationListener = ValueAnimator.AnimatorUpdateListener { updateElevation(it) }

    private fun updateBackgroundTint(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        // Each frame replaces the tint with a single-colour list, so the tint follows only these
        // animators and not the view's state.
        backgroundTintList = ColorStateList.valueOf(value)
    }

    private fun updateElevation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        translationZ = value
    }

    /**
     * ofInt alone would step the packed ARGB integer numerically; ArgbEvaluator blends each
     * channel so in-between frames are real mixes of the two colours.
     */
    private fun createColorAnimator(from: Int, to: Int, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        return ValueAnimator.ofInt(from, to).apply {
            duration = animDuration
            interpolator = this@DefaultButton.interpolator
            setEvaluator(ArgbEvaluator())
            addUpdateListener(listener)
        }
    }

    /**
     * ofArgb resolves the property name to its setter, here setTextColor(int), and interpolates in
     * ARGB space.
     */
    private fun createTextColorAnimator(from: Int, to: Int, property: String): ObjectAnimator {
        return ObjectAnimator.ofArgb(this, property, from, to).apply {
            duration = animDuration
            interpolator = this@DefaultButton.interpolator
        }
    }

    private fun createFloatAnimator(from: Float, to: Float, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).apply {
            duration = animDuration
            interpolator = this@DefaultButton.interpolator
            addUpdateListener(listener)
        }
    }

    init {
        val elevationPressed = createFloatAnimator(0f, dpUnit, elevationListener)
        val pressedElevation1 = createFloatAnimator(dpUnit, 0f, elevationListener)
        val disabledElevation = createFloatAnimator(dpUnit, 0f, elevationListener)
        val textColorToDefault = createTextColorAnimator(textColorPressed, textColorDefault, "textColor")
        val textColorToPressed = createTextColorAnimator(textColorPressed, textColorPressed, "textColor")
        val textColorToDisabled = createTextColorAnimator(textColorPressed, textColorDisabled, "textColor")
        val bgToDefault = createColorAnimator(backgroundPressed, backgroundDefault, backgroundListener)
        val bgToPressed = createColorAnimator(backgroundDefault, backgroundPressed, backgroundListener)
        val bgToDisabled = createColorAnimator(backgroundDefault, backgroundDisabled, backgroundListener)
        // Used for the fallback state: background pressed to default, text pressed to default,
        // translationZ 0 to 1dp, so an idle enabled button rests raised.
        val animatorPressed = AnimatorSet().apply {
            play(bgToDefault).with(textColorToDefault).with(elevationPressed)
        }
        // Used while pressed: background default to pressed, text held at the pressed colour,
        // translationZ 1dp to 0.
        val animatorDefault = AnimatorSet().apply {
            play(bgToPressed).with(textColorToPressed).with(pressedElevation1)
        }
        // Used while disabled: background default to disabled, text pressed to disabled,
        // translationZ 1dp to 0.
        val animatorDisabled = AnimatorSet().apply {
            play(bgToDisabled).with(textColorToDisabled).with(disabledElevation)
        }
        // Entries are tried in insertion order, so pressed wins over disabled, and the {0} spec
        // matches any state as the fallback. Every animator starts from fixed values, not the
        // current ones, so a state change first jumps to its start colour.
        val stateListAnimator = StateListAnimator().apply {
            addState(intArrayOf(android.R.attr.state_pressed), animatorDefault)
            addState(intArrayOf(-android.R.attr.state_enabled), animatorDisabled)
            addState(intArrayOf(0), animatorPressed)
        }
        setStateListAnimator(stateListAnimator)
    }
}
