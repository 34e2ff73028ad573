/*
 * Holds the welcome_fragment layout's views as final fields: confirm button, resizable title,
 * terms text, terms container and checkbox, and introduction text. It also holds one bindable
 * WelcomeViewModel.Body. The inflate and bind factories all pass R.layout.welcome_fragment to
 * ViewDataBinding, and overloads without a component first fetch DataBindingUtil's default
 * component. The Body is set through setViewModel, implemented by a concrete subclass, and
 * getViewModel returns the stored field.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class WelcomeFragmentBinding extends androidx.databinding.ViewDataBinding {

    @androidx.databinding.Bindable
    protected WelcomeViewModel.Body viewModel;
    @androidx.annotation.NonNull
    public final DefaultButton confirmButton;
    @androidx.annotation.NonNull
    public final ResizableTextView introductionTitle;
    @androidx.annotation.NonNull
    public final TextView tacTextView;
    @androidx.annotation.NonNull
    public final LinearLayout termsContainer;
    @androidx.annotation.NonNull
    public final AppCompatCheckBox termsCheckbox;
    @androidx.annotation.NonNull
    public final TextView tosIntroductionText;

    /**
     * Layout-id parameter names map to fields as follows: buttonConfirm to confirmButton,
     * tacTextview to tacTextView, termsAcceptContainer to termsContainer and textTosIntroduction
     * to tosIntroductionText. introductionTitle and termsCheckbox keep their names.
     */
    protected WelcomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DefaultButton buttonConfirm, ResizableTextView introductionTitle, TextView tacTextview, LinearLayout termsAcceptContainer, AppCompatCheckBox termsCheckbox, TextView textTosIntroduction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = buttonConfirm;
        this.introductionTitle = introductionTitle;
        this.tacTextView = tacTextview;
        this.termsContainer = termsAcceptContainer;
        this.termsCheckbox = termsCheckbox;
        this.tosIntroductionText = textTosIntroduction;
    }

    /**
     * Accepts null; storing the value and refreshing the views is up to the subclass.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable WelcomeViewModel.Body viewModel);

    @androidx.annotation.Nullable
    public WelcomeViewModel.Body getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static WelcomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Uses DataBindingUtil's default component; when attachToParent is true and a parent is
        // given, the root is added to that parent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static WelcomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // Throws ClassCastException if inflateInternal returns a binding of another type for this
        // layout.
        return (WelcomeFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.welcome_fragment, parent, attachToParent, component);
    }

    @androidx.annotation.NonNull
    public static WelcomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static WelcomeFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and never attaches the root.
        return (WelcomeFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.welcome_fragment, null, false, component);
    }

    public static WelcomeFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WelcomeFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Passes the component first, then the view and the layout id.
        return (WelcomeFragmentBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.welcome_fragment);
    }
}
