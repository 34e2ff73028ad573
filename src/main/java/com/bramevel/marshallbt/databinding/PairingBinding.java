/*
 * Holds references to the views of the pairing layout. These are a ConstraintLayout container,
 * four NumberedTextView descriptions, a ResizableTextView title, two TextViews, a ViewPager2,
 * three DefaultButtons, an OutlinedButton, a plain View and four ConstraintLayout Group views. An
 * included layout is exposed as a nested OnboardingStepBinding. A PairingViewModel.Body variable
 * is stored through setBody, which a concrete subclass implements, and read back with getBody.
 * Instances come only from the inflate and bind factories; the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;
import com.bramevel.marshallbt.ui.customviews.NumberedTextView;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class PairingBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout enablePairingContainer;

    @NonNull
    public final NumberedTextView enablePairingStep1Description;

    @NonNull
    public final NumberedTextView enablePairingStep2Description;

    @NonNull
    public final NumberedTextView enablePairingStep3Description;

    @NonNull
    public final NumberedTextView enablePairingStep4Description;

    @NonNull
    public final ResizableTextView enablePairingTitle;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * footerGroup's visibility changes all its members at once; the same holds for goToGroup,
     * stepsGroup and titleGroup.
     */
    @NonNull
    public final Group footerGroup;

    @NonNull
    public final Group goToGroup;

    @NonNull
    public final DefaultButton pairingContinueButton;

    @NonNull
    public final TextView pairingDescription;

    /**
     * A binding for an included layout rather than a view; its own fields reach the views inside
     * that include.
     */
    @NonNull
    public final OnboardingStepBinding pairingDone;

    @NonNull
    public final OutlinedButton pairingGoBack;

    @NonNull
    public final DefaultButton pairingGoToSettings;

    @NonNull
    public final ViewPager2 pairingPager;

    @NonNull
    public final TextView pairingTitleSmall;

    /**
     * Typed as a plain View, so only generic View properties such as visibility and background are
     * available through this reference.
     */
    @NonNull
    public final View paringFooter;

    @NonNull
    public final DefaultButton stepButton;

    @NonNull
    public final Group stepsGroup;

    @NonNull
    public final Group titleGroup;

    /**
     * Backing field for the body property: it is null until setBody runs, and getBody returns it
     * unchanged.
     */
    @Bindable
    protected PairingViewModel.Body mBody;

    /**
     * Takes the nineteen views and nested binding found in the inflated layout. The parameter
     * order must match the order the subclass passes them, because several parameters share a type
     * and a swap would still compile.
     */
    protected PairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout enablePairingContainer,
            NumberedTextView enablePairingStep1Description,
            NumberedTextView enablePairingStep2Description,
            NumberedTextView enablePairingStep3Description,
            NumberedTextView enablePairingStep4Description,
            ResizableTextView enablePairingTitle, Group footerGroup, Group goToGroup,
            DefaultButton pairingContinueButton, TextView pairingDescription,
            OnboardingStepBinding pairingDone, OutlinedButton pairingGoBack,
            DefaultButton pairingGoToSettings, ViewPager2 pairingPager,
            TextView pairingTitleSmall, View paringFooter, DefaultButton stepButton,
            Group stepsGroup, Group titleGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enablePairingContainer = enablePairingContainer;
        this.enablePairingStep1Description = enablePairingStep1Description;
        this.enablePairingStep2Description = enablePairingStep2Description;
        this.enablePairingStep3Description = enablePairingStep3Description;
        this.enablePairingStep4Description = enablePairingStep4Description;
        this.enablePairingTitle = enablePairingTitle;
        this.footerGroup = footerGroup;
        this.goToGroup = goToGroup;
        this.pairingContinueButton = pairingContinueButton;
        this.pairingDescription = pairingDescription;
        this.pairingDone = pairingDone;
        this.pairingGoBack = pairingGoBack;
        this.pairingGoToSettings = pairingGoToSettings;
        this.pairingPager = pairingPager;
        this.pairingTitleSmall = pairingTitleSmall;
        this.paringFooter = paringFooter;
        this.stepButton = stepButton;
        this.stepsGroup = stepsGroup;
        this.titleGroup = titleGroup;
    }

    /**
     * Abstract, so the concrete binding decides how the new body reaches the views; null is
     * permitted.
     */
    public abstract void setBody(@Nullable PairingViewModel.Body body);

    @Nullable
    public PairingViewModel.Body getBody() {
        return mBody;
    }

    @NonNull
    public static PairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PairingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // R.layout.pairing selects the binding class that inflateInternal creates, so the cast
        // holds.
        return (PairingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pairing, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static PairingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching; the caller adds the root view to a
        // container.
        return (PairingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pairing, null, false, bindingComponent);
    }

    public static PairingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PairingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps an existing view inflated from pairing.
        return (PairingBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.pairing);
    }
}
