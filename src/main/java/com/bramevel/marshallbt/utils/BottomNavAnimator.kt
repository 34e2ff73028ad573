/*
 * Slides a bottom navigation view off and back onto the screen by animating translationY between
 * its height and 0. Both show and hide cancel the animation held in currentAnimator before
 * deciding, from the view's current visibility and offset, whether to run; hide finishes by making
 * the view GONE.
 */
package com.bramevel.marshallbt.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.PathInterpolator
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A utility class for animating the visibility of a BottomNavigationView.
 *
 * @param bottomNavigationView The BottomNavigationView to animate.
 * @param duration The duration of the animation in milliseconds.
 */
class BottomNavAnimator(
    private val bottomNavigationView: BottomNavigationView,
    private val duration: Long
) {
    private companion object {
        /**
         * Easing curve shared by all instances for both directions.
         */
        val interpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1f)
    }

    /**
     * Last started animation, kept so the next show or hide can cancel it; null before the first
     * run.
     */
    private var currentAnimator: ViewPropertyAnimator? = null

    /**
     * Animates the BottomNavigationView into view.
     */
    fun show() {
        currentAnimator?.cancel()
        // Runs when the view is hidden or only partly shown: with height 120 and a hide cancelled
        // at offset 40, the view snaps to 120 and slides up from there.
        if (
            bottomNavigationView.visibility == View.GONE ||
            bottomNavigationView.translationY > 0.0f
        ) {
            bottomNavigationView.visibility = View.VISIBLE
            bottomNavigationView.translationY = bottomNavigationView.height.toFloat()
            currentAnimator = bottomNavigationView.animate()
                .setDuration(duration)
                .setInterpolator(interpolator)
                .translationY(0.0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        bottomNavigationView.visibility = View.VISIBLE
                    }
                })
        }
    }

    /**
     * Animates the BottomNavigationView out of view.
     */
    fun hide() {
        currentAnimator?.cancel()
        if (bottomNavigationView.visibility == View.VISIBLE) {
            bottomNavigationView.visibility = View.VISIBLE
            // Starts every hide from fully shown, so a show cancelled midway jumps up first.
            bottomNavigationView.translationY = 0.0f
            currentAnimator = bottomNavigationView.animate()
                .setDuration(duration)
                .setInterpolator(interpolator)
                .translationY(bottomNavigationView.height.toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        bottomNavigationView.visibility = View.GONE
                    }
                })
        }
    }
}
