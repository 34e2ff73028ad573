/*
 * Gives typed access to the web-view layout's WebView and its surrounding FrameLayout. It offers
 * static ways to bind an existing view or inflate R.layout.web_view, each ending in
 * ViewDataBinding.bind or inflateInternal with that fixed id and a cast to this type. The short
 * forms supply DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class WebViewBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final WebView webview;

    @androidx.annotation.NonNull
    public final FrameLayout webviewFrame;


    /**
     * Both views are final and set once, so a subclass must supply them when it is built.
     */
    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             WebView webview, FrameLayout webviewFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webview = webview;
        this.webviewFrame = webviewFrame;
    }

    public static WebViewBinding bind(@androidx.annotation.NonNull View v) {
        // Uses the default component, which may be null, with the fixed web_view layout id.
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding bindWithComponent(
            @androidx.annotation.NonNull
                    View v, @androidx.annotation.Nullable
                    Object component) {
        // The component is passed through unchanged to the base class.
        return (WebViewBinding) ViewDataBinding.bind(component, v, R.layout.web_view);
    }

    @androidx.annotation.NonNull
    public static WebViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates unattached and without parent layout params.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static WebViewBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable
                                                         ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, and attachToParent decides whether the root is also added
        // to parent.
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static WebViewBinding inflateAttachedWithComponent(@androidx.annotation.NonNull
                                                                      LayoutInflater inflater,
                                                              @androidx.annotation.Nullable
                                                                      ViewGroup parent, boolean attachToParent,
                                                              @androidx.annotation.Nullable
                                                                      Object component) {
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_view, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static WebViewBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable
    Object component) {
        // Same as the attached form with parent null and attachToParent false.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_view, null, false, component);
    }

}
