/*
 * Binds the fragment_party_mode_start layout to a typed object that exposes seven views, from the
 * add-speaker texts and status line to the stack-mode image and start button. It also holds a
 * nullable PartyModeViewModel.Body for the layout's expressions. A subclass hands the already
 * located views to the protected constructor. The static factories either bind an existing view or
 * inflate the layout, with each shorter overload filling in DataBindingUtil's default component,
 * and for inflate no parent, before reaching ViewDataBinding.bind or inflateInternal.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class PartyModeBinding5 extends ViewDataBinding {

    @NonNull
    public final TextView addSpeakerText;

    @NonNull
    public final TextView addSpeakerTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView stackModeImage;

    @NonNull
    public final DefaultButton startPartyModeButton;

    @Bindable
    protected PartyModeViewModel.Body body;

    /**
     * Parameters arrive in a fixed positional order and are renamed on assignment; for example,
     * partyModeStatus becomes statusText and partyModeDivider becomes divider. A subclass that
     * swapped two TextView arguments would still compile but would expose the wrong view under
     * each public field.
     */
    protected PartyModeBinding5(Object _bindingComponent, View _root, int _localFieldCount, TextView partyModeAddspeakerText, TextView partyModeAddspeakerTitle, View partyModeDivider, TextView partyModeStatus, TextView partyModeSubtitle, ImageView stackModeImage, DefaultButton startPartyModeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addSpeakerText = partyModeAddspeakerText;
        this.addSpeakerTitle = partyModeAddspeakerTitle;
        this.divider = partyModeDivider;
        this.statusText = partyModeStatus;
        this.subtitleText = partyModeSubtitle;
        this.stackModeImage = stackModeImage;
        this.startPartyModeButton = startPartyModeButton;
    }

    @Deprecated
    public static PartyModeBinding5 bindWithComponent(@NonNull View view, @Nullable Object component) {
        // If the binding returned for this view is of another type, the cast throws
        // ClassCastException.
        return (PartyModeBinding5) ViewDataBinding.bind(component, view, R.layout.fragment_party_mode_start);
    }

    public static PartyModeBinding5 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartyModeBinding5 inflateWithAttachComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PartyModeBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_party_mode_start, root, attachToRoot, component);
    }

    @NonNull
    public static PartyModeBinding5 inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PartyModeBinding5 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: with a null parent and attachToRoot false, the caller must add the
        // returned root to a container itself.
        return inflateWithAttachComponent(inflater, null, false, component);
    }

    @NonNull
    public static PartyModeBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public PartyModeViewModel.Body getBody() {
        return body;
    }

    /**
     * Left to a concrete subclass, which decides how a new body reaches the views; null is
     * allowed.
     */
    public abstract void setBody(@Nullable PartyModeViewModel.Body body);
}
