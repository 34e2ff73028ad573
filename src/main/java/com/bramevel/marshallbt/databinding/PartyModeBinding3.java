/*
 * Base binding for the party_mode_end layout: it exposes the layout's ten views as final public
 * fields and holds a bindable PartyModeViewModel.Body. Subclasses supply the resolved views to the
 * constructor and implement setBody. The static inflate and bind methods create or attach a
 * binding for R.layout.party_mode_end, with the short overloads filling in DataBindingUtil's
 * default component and forwarding to the deprecated ones that take an explicit component. getBody
 * returns whatever the last setBody stored, or null before any call.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class PartyModeBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView partyModeAddspeakerText;

  @NonNull
  public final TextView partyModeAddspeakerTitle;

  @NonNull
  public final View partyModeDivider;

  @NonNull
  public final OutlinedButton partyModeEndButton;

  @NonNull
  public final View partyModeGradientOverlay;

  @NonNull
  public final ImageView partyModeTestButton;

  @NonNull
  public final VideoView partyModeTestVideo;

  @NonNull
  public final TextView partyModeTestVideoDescription;

  @NonNull
  public final View partyModeTestVideoOverlay;

  @NonNull
  public final TextView partyModeTestVideoPressedDescription;

  @Bindable
  protected PartyModeViewModel.Body body;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order, so subclasses
   * must pass the views in exactly this order; _localFieldCount sizes the library's table of
   * observed fields.
   */
  protected PartyModeBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView partyModeAddspeakerText, TextView partyModeAddspeakerTitle, View partyModeDivider,
      OutlinedButton partyModeEndButton, View partyModeGradientOverlay,
      ImageView partyModeTestButton, VideoView partyModeTestVideo,
      TextView partyModeTestVideoDescription, View partyModeTestVideoOverlay,
      TextView partyModeTestVideoPressedDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyModeAddspeakerText = partyModeAddspeakerText;
    this.partyModeAddspeakerTitle = partyModeAddspeakerTitle;
    this.partyModeDivider = partyModeDivider;
    this.partyModeEndButton = partyModeEndButton;
    this.partyModeGradientOverlay = partyModeGradientOverlay;
    this.partyModeTestButton = partyModeTestButton;
    this.partyModeTestVideo = partyModeTestVideo;
    this.partyModeTestVideoDescription = partyModeTestVideoDescription;
    this.partyModeTestVideoOverlay = partyModeTestVideoOverlay;
    this.partyModeTestVideoPressedDescription = partyModeTestVideoPressedDescription;
  }

  public abstract void setBody(@Nullable PartyModeViewModel.Body Body);

  @Nullable
  public PartyModeViewModel.Body getBody() {
    return body;
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false, because it forwards to the
   * component overload below, which passes null and false.
   */
  @NonNull
  public static PartyModeBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartyModeBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyModeBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.party_mode_end and returns the binding generated for it,
    // typed as this class.
    return ViewDataBinding.<PartyModeBinding3>inflateInternal(inflater, R.layout.party_mode_end, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PartyModeBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PartyModeBinding3>inflateInternal(inflater, R.layout.party_mode_end, null, false, component);
  }

  /**
   * Attaches to an already inflated view instead of inflating a new one; the view must come from
   * party_mode_end, since that layout id is passed along.
   */
  public static PartyModeBinding3 bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyModeBinding3 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for R.layout.party_mode_end.
    return (PartyModeBinding3)bind(component, view, R.layout.party_mode_end);
  }
}
