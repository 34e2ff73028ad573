/*
 * Gives typed access to the gva_detail layout: a bubble ImageView, a DefaultButton and three
 * TextViews for headline, subtitle and description. The static bind and inflate overloads funnel
 * into ViewDataBinding.bind or inflateInternal with R.layout.gva_detail and cast the result. That
 * cast only succeeds when the layout resolves to a GvaDetailBinding subclass, which also fills
 * these final fields through the protected constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class GvaDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView gvaDetailBubble;
    @NonNull
    public final DefaultButton gvaDetailButton;
    @NonNull
    public final TextView gvaDetailDescription;
    @NonNull
    public final TextView gvaDetailHeadline;
    @NonNull
    public final TextView gvaDetailSubtitle;

    protected GvaDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView gvaDetailBubble, DefaultButton gvaDetailButton, TextView gvaDetailDescription, TextView gvaDetailHeadline, TextView gvaDetailSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);

        this.gvaDetailBubble = gvaDetailBubble;
        this.gvaDetailButton = gvaDetailButton;
        this.gvaDetailDescription = gvaDetailDescription;
        this.gvaDetailHeadline = gvaDetailHeadline;
        this.gvaDetailSubtitle = gvaDetailSubtitle;
    }

    /**
     * Delegates with the default binding component, so most callers never pass a component
     * themselves.
     */
    public static GvaDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GvaDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (GvaDetailBinding)ViewDataBinding.bind(component, view, R.layout.gva_detail);
    }

    /**
     * Inflates with no parent, so the root view is neither attached nor given layout parameters
     * from a container.
     */
    @NonNull
    public static GvaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GvaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added to root, and when false root only shapes its
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GvaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GvaDetailBinding)inflateInternal(inflater, R.layout.gva_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GvaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the four-argument overload, with a null parent and no attachment.
        return (GvaDetailBinding)inflateInternal(inflater, R.layout.gva_detail, (ViewGroup)null, false, component);
    }
}
