/*
 * Abstract base holding the eight views of the onboarding slide: a container, a footer view, a
 * continue button and its frame, description and title texts, a static image and a Lottie
 * animation. A concrete subclass such as OnboardingBaseBinding finds the views and passes them to
 * the protected constructor in a fixed parameter order. Static factories default the binding
 * component to DataBindingUtil.getDefaultComponent() and hand off to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

/**
 * Holds the views of the onboarding slide layout. Every factory method inflates or binds the same
 * layout id R.layout.onboarding_slide, so they must change together.
 */
public abstract class OnboardingSlideBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout baseContainer;
    @androidx.annotation.NonNull
    public final View baseFooter;
    @androidx.annotation.NonNull
    public final DefaultButton continueButton;
    @androidx.annotation.NonNull
    public final FrameLayout continueButtonFrame;
    @androidx.annotation.NonNull
    public final TextView slideDescription;
    @androidx.annotation.NonNull
    public final ImageView slideImage;
    @androidx.annotation.NonNull
    public final TextView slideTitle;

    @androidx.annotation.NonNull
    public final LottieAnimationView slideAnimation;
    /**
     * Parameter order matters: OnboardingBaseBinding passes its slots in exactly this order (0, 5,
     * 7, 6, 4, 1, 3, 2). Reordering the parameters here without updating it would swap views or
     * make its casts fail.
     */
    protected OnboardingSlideBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout baseContainer
            , View baseFooter
            , DefaultButton continueButton
            , FrameLayout continueButtonFrame
            , TextView slideDescription
            , ImageView slideImage
            , TextView slideTitle
            , LottieAnimationView slideAnimation
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; OnboardingBaseBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.baseContainer = baseContainer;
        this.baseFooter = baseFooter;
        this.continueButton = continueButton;
        this.continueButtonFrame = continueButtonFrame;
        this.slideDescription = slideDescription;
        this.slideImage = slideImage;
        this.slideTitle = slideTitle;
        this.slideAnimation = slideAnimation;
    }

    @androidx.annotation.NonNull
    public static OnboardingSlideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static OnboardingSlideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Created with no parent and not attached, so the caller adds the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_slide, null, false, component);
    }

    @androidx.annotation.NonNull
    public static OnboardingSlideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot then has no parent to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static OnboardingSlideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (OnboardingSlideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_slide, root, attachToRoot, component);
    }

    public static OnboardingSlideBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardingSlideBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Works on an already inflated view and returns the binding that ViewDataBinding.bind
        // creates for onboarding_slide.
        return (OnboardingSlideBinding) ViewDataBinding.bind(component, view, R.layout.onboarding_slide);
    }
}
