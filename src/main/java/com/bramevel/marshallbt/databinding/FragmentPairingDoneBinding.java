/*
 * Abstract binding for the pairing-finished layout. It holds eleven views, including the
 * container, the numbered step descriptions, the titles and the three buttons, plus a bindable
 * PairingViewModel.Body. The static inflate overloads and bind methods all lead to ViewDataBinding
 * for R.layout.fragment_pairing_done, with or without an explicit binding component. A subclass
 * implements setViewModel and performs the actual binding. The view fields are final, so the set
 * of views is fixed once the constructor runs.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class FragmentPairingDoneBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout enablePairingContainer;
    /**
     * The four step descriptions are NumberedTextView instances, one per step, from step 1 to step
     * 4.
     */
    @NonNull
    public final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep1Description;
    @NonNull
    public final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep2Description;
    @NonNull
    public final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep3Description;
    @NonNull
    public final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep4Description;
    /**
     * The large title is a ResizableTextView, unlike the plain TextView used for the small title.
     */
    @NonNull
    public final com.bramevel.marshallbt.ui.view.text.ResizableTextView enablePairingTitle;
    /**
     * The continue, go-back and go-to-settings buttons are exposed for callers to wire up, since
     * the binding sets no listeners on them.
     */
    @NonNull
    public final android.widget.Button pairingContinueButton;
    @NonNull
    public final android.widget.TextView pairingDescription;
    @NonNull
    public final android.widget.Button pairingGoBack;
    @NonNull
    public final android.widget.Button pairingGoToSettings;
    @NonNull
    public final android.widget.TextView pairingTitleSmall;
    // variables
    @Bindable
    protected com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body mViewModel;

    /**
     * Arguments arrive in the fixed order of the field list below, and each is stored once in its
     * final field.
     */
    protected FragmentPairingDoneBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final androidx.constraintlayout.widget.ConstraintLayout enablePairingContainer
            , final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep1Description
            , final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep2Description
            , final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep3Description
            , final com.bramevel.marshallbt.ui.customviews.NumberedTextView enablePairingStep4Description
            , final com.bramevel.marshallbt.ui.view.text.ResizableTextView enablePairingTitle
            , final android.widget.Button pairingContinueButton
            , final android.widget.TextView pairingDescription
            , final android.widget.Button pairingGoBack
            , final android.widget.Button pairingGoToSettings
            , final android.widget.TextView pairingTitleSmall
    ) {
        // localFieldCount is the number of observable slots the subclass needs.
        super(bindingComponent, root, localFieldCount);
        this.enablePairingContainer = enablePairingContainer;
        this.enablePairingStep1Description = enablePairingStep1Description;
        this.enablePairingStep2Description = enablePairingStep2Description;
        this.enablePairingStep3Description = enablePairingStep3Description;
        this.enablePairingStep4Description = enablePairingStep4Description;
        this.enablePairingTitle = enablePairingTitle;
        this.pairingContinueButton = pairingContinueButton;
        this.pairingDescription = pairingDescription;
        this.pairingGoBack = pairingGoBack;
        this.pairingGoToSettings = pairingGoToSettings;
        this.pairingTitleSmall = pairingTitleSmall;
    }

    @NonNull
    public static FragmentPairingDoneBinding inflate(@NonNull final LayoutInflater
                                                             inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPairingDoneBinding inflate(@NonNull final LayoutInflater
                                                             inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable
                                                             final Object bindingComponent) {
        // The result is attached to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentPairingDoneBinding>inflateInternal(inflater, R.layout.fragment_pairing_done, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPairingDoneBinding inflate(@NonNull final LayoutInflater
                                                             inflater) {
        // Delegates with the default component, so no parent is given.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPairingDoneBinding inflate(@NonNull final LayoutInflater
                                                             inflater, @Nullable final Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root.
        return ViewDataBinding.<FragmentPairingDoneBinding>inflateInternal(inflater, R.layout.fragment_pairing_done, null, false, bindingComponent);
    }

    public static FragmentPairingDoneBinding bind(@NonNull final View view) {
        // Binds an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPairingDoneBinding bind(@NonNull final View view, @Nullable
    final Object bindingComponent) {
        // The view must be the root of fragment_pairing_done for the cast to hold.
        return (FragmentPairingDoneBinding) bind(bindingComponent, view, R.layout.fragment_pairing_done);
    }

    @Nullable
    public com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body getViewModel() {
        // Null until setViewModel is called with a non-null body.
        return mViewModel;
    }

    /**
     * Subclasses store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel.Body ViewModel);
}
