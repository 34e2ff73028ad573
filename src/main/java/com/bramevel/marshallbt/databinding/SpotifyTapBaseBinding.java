/*
 * Declares the views of the spotify_tap layout, including two nested SpotifyTapItemBinding
 * instances for included item rows, together with a bindable SpotifyTapViewModel.Body variable.
 * Static inflate and bind factories create the binding for R.layout.spotify_tap. The overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * component overloads. getBody reads the stored body, while setBody is abstract, so the concrete
 * subclass decides how a new body marks the binding dirty and triggers a rebind.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel;

public abstract class SpotifyTapBaseBinding extends ViewDataBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView spotifyTapAppInfo;

    @NonNull
    public final ImageView spotifyTapBg;

    @NonNull
    public final ImageView spotifyTapHero;

    /**
     * These are bindings of included layouts rather than single views; SpotifyTapBinding
     * invalidates, checks and executes them together with itself.
     */
    @NonNull
    public final SpotifyTapItemBinding spotifyTapItem1;

    @NonNull
    public final SpotifyTapItemBinding spotifyTapItem2;

    @NonNull
    public final ImageView spotifyTapLogo;

    @NonNull
    public final TextView spotifyTapViewDescription;

    @NonNull
    public final TextView spotifyTapViewTitle;

    @Bindable
    protected SpotifyTapViewModel.Body mBody;

    /**
     * The subclass casts the views from its bindings array before passing them in, and this
     * constructor only stores them. If the order of the arguments changes, the subclass call must
     * change the same way.
     */
    protected SpotifyTapBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, TextView spotifyTapAppInfo, ImageView spotifyTapBg,
        ImageView spotifyTapHero, SpotifyTapItemBinding spotifyTapItem1,
        SpotifyTapItemBinding spotifyTapItem2, ImageView spotifyTapLogo,
        TextView spotifyTapViewDescription, TextView spotifyTapViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.spotifyTapAppInfo = spotifyTapAppInfo;
        this.spotifyTapBg = spotifyTapBg;
        this.spotifyTapHero = spotifyTapHero;
        this.spotifyTapItem1 = spotifyTapItem1;
        this.spotifyTapItem2 = spotifyTapItem2;
        this.spotifyTapLogo = spotifyTapLogo;
        this.spotifyTapViewDescription = spotifyTapViewDescription;
        this.spotifyTapViewTitle = spotifyTapViewTitle;
    }

    @NonNull
    public static SpotifyTapBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpotifyTapBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.spotify_tap, root, attachToRoot, component);
    }

    @NonNull
    public static SpotifyTapBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SpotifyTapBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.spotify_tap, null, false, component);
    }

    public static SpotifyTapBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpotifyTapBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (SpotifyTapBaseBinding)bind(component, view, R.layout.spotify_tap);
    }

    @Nullable
    public SpotifyTapViewModel.Body getBody() {
        return mBody;
    }

    /**
     * getBody returns mBody, so an implementation has to store the new body there for the getter
     * to see it.
     */
    public abstract void setBody(@Nullable SpotifyTapViewModel.Body body);
}
