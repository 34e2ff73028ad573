/*
 * Starts a scale animation loaded from a resource on each given view, using a bounce-shaped timing
 * curve. Each view gets its own new Animation object. When random mode is on, each duration gets
 * up to 49 ms added from a generator with a fixed seed, so every new animator yields the same
 * sequence of offsets.
 */
package com.bramevel.marshallbt.ui.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bramevel.marshallbt.R;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Class responsible for animating views by scaling them up and down.
 */
public final class BarAnimator {

    private final Context context;

    private List<View> views;
    private int duration;
    private Random random; // For setting slightly different animation timing in order to make animations more natural
    private boolean enableRandom;


    public BarAnimator(Context context, int duration, boolean enableRandom, View... views) {
        this.context = context;
        this.views = Arrays.asList(views);
        this.duration = duration;
        // Fixed seed 999, so the offsets repeat in the same order for each BarAnimator built.
        this.random = new Random(999L);
        this.enableRandom = enableRandom;
    }

    public void animate() {
        for (View view : views) {
            // A separate Animation is made per view because their durations can differ.
            view.startAnimation(getAnimation());
        }
    }

    private Animation getAnimation() {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.eq_bars_scale);
        anim.setInterpolator(new BounceInterpolator());
        // With duration 300 and random enabled, each view gets a duration from 300 to 349 ms.
        anim.setDuration(duration + (enableRandom ? random.nextInt(50) : 0));
        return anim;
    }
}
