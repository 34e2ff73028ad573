/*
 * A button that animates its background tint, text color and elevation (translationZ) between
 * states through a StateListAnimator built once in init. Each of three animator sets runs a tint,
 * a text and a translation animator together, all sharing one duration and ease curve. The helpers
 * differ only in how the value is applied: an update listener, or ObjectAnimator calling
 * setTextColor. The StateListAnimator uses the first state that matches, in the order added:
 * pressed, then disabled, then any other state.
 */
package com.bramevel.marshallbt.ui.customviews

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

class DefaultButton @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatButton(ctx, attributeSet, defStyleAttr) {

    private val easeInterpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
    private val animationDuration = resources.getInteger(R.integer.animation_duration).toLong()
    /**
     * 1dp converted to pixels, e.g. 3px at density 3.0; used as the raised elevation.
     */
    private val shadowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)

    private val greyMatter = ContextCompat.getColor(context, R.color.grey_matter)
    private val softBlack = ContextCompat.getColor(context, R.color.soft_black)
    private val snowWhite = ContextCompat.getColor(context, R.color.snow_white)
    private val greyDarkness = ContextCompat.getColor(context, R.color.grey_darkness)

    /**
     * Applies each animated color as a single-color tint list covering every view state.
     */
    private val backgroundTintListener = ValueAnimator.AnimatorUpdateListener { animation -> backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int) }

    private val translationListener = ValueAnimator.AnimatorUpdateListener { animation -> translationZ = animation.animatedValue as Float }

    init {

            // Elevation rises 0 to shadowSize for the fallback state and drops shadowSize to 0 for
            // pressed and disabled.
            val defaultTranslationAnimation0 = getFloatAnimator(0f, shadowSize, translationListener)
            val defaultTranslationAnimation1 = getFloatAnimator(shadowSize, 0f, translationListener)
            val pressedTranslationAnimation = getFloatAnimator(shadowSize, 0f, translationListener)

            val defaultTextAnimation0 = getArgbAnimator(greyMatter, softBlack, "textColor")
            // From and to are equal, so the pressed state keeps softBlack text.
            val defaultTextAnimation1 = getArgbAnimator(softBlack, softBlack, "textColor")
            val pressedTextAnimation = getArgbAnimator(softBlack, greyDarkness, "textColor")

            val defaultTintAnimation0 = getArgAnimator(greyMatter, snowWhite, backgroundTintListener)
            val defaultTintAnimation1 = getArgAnimator(snowWhite, greyMatter, backgroundTintListener)
            val pressedTintAnimation = getArgAnimator(snowWhite, greyMatter, backgroundTintListener)

            val defaultSet0 = AnimatorSet()
            defaultSet0.play(defaultTintAnimation1).with(defaultTextAnimation1).with(defaultTranslationAnimation1)

            val defaultSet1 = AnimatorSet()
            defaultSet1.play(defaultTintAnimation0).with(defaultTextAnimation0).with(defaultTranslationAnimation0)

            val pressedSet = AnimatorSet()
            pressedSet.play(pressedTintAnimation).with(pressedTextAnimation).with(pressedTranslationAnimation)

            val stateListAnimator = StateListAnimator()
            // Pressed: tint snowWhite to greyMatter, text stays softBlack, elevation drops to 0.
            stateListAnimator.addState(intArrayOf(android.R.attr.state_pressed), defaultSet0)
            // The negated attribute matches when not enabled: same tint and elevation drop as
            // pressed, but text fades to greyDarkness.
            stateListAnimator.addState(intArrayOf(-android.R.attr.state_enabled), pressedSet)
            // A spec of 0 matches any state set, so this acts as the fallback: tint greyMatter to
            // snowWhite, text greyMatter to softBlack, elevation rises to shadowSize.
            stateListAnimator.addState(intArrayOf(0), defaultSet1)

            this.stateListAnimator = stateListAnimator
    }

    private fun getFloatAnimator(colorFrom: Float, colorTo: Float, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {

        val translationAnimator = ValueAnimator.ofFloat(colorFrom, colorTo)
        translationAnimator.duration = animationDuration
        translationAnimator.interpolator = easeInterpolator
        translationAnimator.addUpdateListener(listener)

        return translationAnimator
    }

    private fun getArgAnimator(colorFrom: Int, colorTo: Int, listener: ValueAnimator.AnimatorUpdateListener): ValueAnimator {

        val backgroundColorAnimator = ValueAnimator.ofInt(colorFrom, colorTo)
        backgroundColorAnimator.duration = animationDuration
        backgroundColorAnimator.interpolator = easeInterpolator
        // Without ArgbEvaluator, ofInt would interpolate the packed color as one integer; the
        // evaluator blends each channel separately.
        backgroundColorAnimator.setEvaluator(ArgbEvaluator())
        backgroundColorAnimator.addUpdateListener(listener)

        return backgroundColorAnimator
    }

    private fun getArgbAnimator(colorFrom: Int, colorTo: Int, property: String): ObjectAnimator {

        // Animates by calling the setter for the named property on this view, so "textColor"
        // drives setTextColor(int).
        val textColorAnimation = ObjectAnimator.ofArgb(this, property, colorFrom, colorTo)
        textColorAnimation.duration = animationDuration
        textColorAnimation.interpolator = easeInterpolator

        return textColorAnimation
    }
}
