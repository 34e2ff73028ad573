/*
 * Exposes the terms-agreement layout's web view, bottom-tracking scroll view and footer as typed
 * fields. It also holds a ScrollBottomViewModel whose outputs drive the bindings. The static
 * inflate and bind methods reach ViewDataBinding with the terms_agreement layout id, and the
 * concrete subclass implements setViewModel, finds the views and applies the data.
 */
package com.bramevel.marshallbt.databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bramevel.marshallbt.ui.fragment.setup.ScrollBottomContract.ScrollBottomViewModel;
import com.bramevel.marshallbt.ui.view.BottomReachedIndicatingScrollView;

public abstract class TermsAgreementBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Set through the subclass's setViewModel; it remains null until then, and getViewModel passes
     * that null on to callers.
     */
    @androidx.databinding.Bindable
    protected ScrollBottomViewModel viewModel;
    @androidx.annotation.NonNull
    public final WebView agreementText;
    @androidx.annotation.NonNull
    public final BottomReachedIndicatingScrollView setupDescriptionScrollview;
    @androidx.annotation.NonNull
    public final LinearLayout tacFooter;

    /**
     * Receives the already-found views from the subclass; the fields are final, so each instance
     * keeps them for its lifetime.
     */
    protected TermsAgreementBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, WebView agreementText, BottomReachedIndicatingScrollView setupDescriptionScrollview, LinearLayout tacFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementText = agreementText;
        this.setupDescriptionScrollview = setupDescriptionScrollview;
        this.tacFooter = tacFooter;
    }

    /**
     * Implemented by the concrete binding; null is allowed.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ScrollBottomViewModel viewModel);

    @androidx.annotation.Nullable
    public ScrollBottomViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Goes through the component overload with no parent and attachToRoot false, returning a
     * detached root.
     */
    @androidx.annotation.NonNull
    public static TermsAgreementBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Supplying a parent lets the root take layout params from it; attachToRoot true also adds it
     * there.
     */
    @androidx.annotation.NonNull
    public static TermsAgreementBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TermsAgreementBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (TermsAgreementBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.terms_agreement, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static TermsAgreementBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (TermsAgreementBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.terms_agreement, null, false, component);
    }

    /**
     * Wraps a view already inflated from terms_agreement instead of inflating a new one.
     */
    public static TermsAgreementBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TermsAgreementBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (TermsAgreementBinding)bind(component, view, com.bramevel.marshallbt.R.layout.terms_agreement);
    }
}
