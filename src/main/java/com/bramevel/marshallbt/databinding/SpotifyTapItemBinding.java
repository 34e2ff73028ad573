/*
 * Abstract binding for the spotify_tap_item layout. It holds the divider, subtitle, title and
 * tap-gesture views as public final fields, and the title and subtitle strings as @Bindable state
 * that a concrete subclass sets through the abstract setters. Callers get an instance through the
 * static bind or inflate overloads. Every overload ends in ViewDataBinding.bind or inflateInternal
 * with the same layout resource, and uses DataBindingUtil's default component when none is given.
 * The cast in each overload relies on the data binding library mapping that layout to a subclass
 * of this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SpotifyTapItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final View itemDivider;

    @androidx.annotation.NonNull
    public final TextView itemSubtitle;

    @androidx.annotation.NonNull
    public final TextView itemTitle;

    @androidx.annotation.NonNull
    public final ImageView tapGesture;

    @androidx.databinding.Bindable
    protected String subtitle;

    @androidx.databinding.Bindable
    protected String title;

    /**
     * The views arrive in a different order (gesture, divider, subtitle, title) than the fields
     * are declared, so a subclass must pass them in exactly this order or the wrong view lands in
     * each field.
     */
    protected SpotifyTapItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView spotifyTapGesture, View spotifyTapItemDivider, TextView spotifyTapItemSubtitle,
            TextView spotifyTapItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tapGesture = spotifyTapGesture;
        this.itemDivider = spotifyTapItemDivider;
        this.itemSubtitle = spotifyTapItemSubtitle;
        this.itemTitle = spotifyTapItemTitle;
    }

    public abstract void setTitle(@androidx.annotation.Nullable String title);

    public abstract void setSubtitle(@androidx.annotation.Nullable String subtitle);

    @androidx.annotation.Nullable
    public String getTitle() {
        return title;
    }

    @androidx.annotation.Nullable
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Wraps a view already inflated from spotify_tap_item instead of inflating a new one.
     */
    public static SpotifyTapItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpotifyTapItemBinding bind(@androidx.annotation.NonNull View view,
            @androidx.annotation.Nullable Object component) {
        return (SpotifyTapItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.spotify_tap_item);
    }

    @androidx.annotation.NonNull
    public static SpotifyTapItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated view is added to root; when false, root only supplies
     * layout parameters.
     */
    @androidx.annotation.NonNull
    public static SpotifyTapItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SpotifyTapItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        return (SpotifyTapItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.spotify_tap_item,
                root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SpotifyTapItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and no attachment, so the view gets no layout parameters from a
        // parent until it is added somewhere.
        return (SpotifyTapItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.spotify_tap_item,
                null, false, component);
    }
}
