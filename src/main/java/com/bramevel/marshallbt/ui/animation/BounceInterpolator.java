/*
 * Maps progress to a zigzag: 0→0.75 by t=0.25, down to 0.5 by t=0.5, up to 1.0 by t=0.75, then
 * down to 0.25 at t=1.
 */
package com.bramevel.marshallbt.ui.animation;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float time) {
        if (time < 0.25f) {
            return 3 * time;
        } else if (time < 0.5f) {
            return 1 - time;
        } else if (time < 0.75f) {
            return 2 * time - 0.5f;
        } else if (time < 1) {
            return 3.25f - 3 * time;
        } else {
            // At t of 1 or more this returns 0.25, the same value the last segment reaches, so the
            // final frame matches the curve.
            return 0.25f;
        }
    }
}
