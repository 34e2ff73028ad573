/*
 * Fades and slides the custom action legend banner: animateIn moves it up from 8 dp below its rest
 * position while raising alpha from 0 to 1, and animateOut reverses both, each over 150 ms.
 */
package com.bramevel.marshallbt.utils.touchcontrols

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.bramevel.marshallbt.databinding.TouchControlsBinding4
import com.bramevel.marshallbt.utils.dpToPx

object LegendBannerAnimator {

    internal fun animateIn(
        binding: TouchControlsBinding4
    ) {
        AnimatorSet().apply {
            duration = ANIMATION_DURATION
            playTogether(
                ObjectAnimator.ofFloat(binding.customActionLegendBanner, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(
                    binding.customActionLegendBanner,
                    "translationY",
                    binding.customActionLegendBanner.dpToPx(BANNER_OFFSET).toFloat(),
                    0f
                )
            )
        }.start()
    }

    internal fun animateOut(
        binding: TouchControlsBinding4
    ) {
        // Skipped when the banner is already fully transparent, so hiding twice does not flash it
        // back to full opacity before fading.
        if (binding.customActionLegendBanner.alpha > 0f) {
            AnimatorSet().apply {
                duration = ANIMATION_DURATION
                playTogether(
                    ObjectAnimator.ofFloat(binding.customActionLegendBanner, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(
                        binding.customActionLegendBanner,
                        "translationY",
                        0f,
                        binding.customActionLegendBanner.dpToPx(BANNER_OFFSET)
                            .toFloat()
                    )
                )
            }.start()
        }
    }

    private const val ANIMATION_DURATION = 150L
    /**
     * Offset in dp, converted to pixels against the banner each time an animation starts.
     */
    private const val BANNER_OFFSET = 8
}
