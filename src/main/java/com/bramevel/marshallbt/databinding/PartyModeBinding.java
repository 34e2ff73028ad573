/*
 * Abstract binding for the fragment_house_party layout. It holds references to a guideline,
 * confirm and end-session buttons, two gradient views, a description and an image, and keeps a
 * PartyModeViewModel.Body in the @Bindable field mBody. getBody reads that field, while setBody is
 * left to the concrete binding, which decides what a new body triggers. The static inflate and
 * bind helpers create or attach that concrete binding, and the overloads without a component
 * supply DataBindingUtil's default one.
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
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class PartyModeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final DefaultButton confirmButton;

  @NonNull
  public final OutlinedButton endSessionButton;

  @NonNull
  public final View partyModeGradient;

  @NonNull
  public final View partyModeGradientOverlay;

  @NonNull
  public final TextView partyModeStartedDescription;

  @NonNull
  public final ImageView stackModeAddSpeakerImage;

  @Bindable
  protected com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel.Body mBody;

  /**
   * The views are stored in the order received; the base class gets the root and the subclass's
   * observable-slot count.
   */
  protected PartyModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerGuideline, DefaultButton confirmButton, OutlinedButton endSessionButton,
      View partyModeGradient, View partyModeGradientOverlay, TextView partyModeStartedDescription,
      ImageView stackModeaddSpeakerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.confirmButton = confirmButton;
    this.endSessionButton = endSessionButton;
    this.partyModeGradient = partyModeGradient;
    this.partyModeGradientOverlay = partyModeGradientOverlay;
    this.partyModeStartedDescription = partyModeStartedDescription;
    this.stackModeAddSpeakerImage = stackModeaddSpeakerImage;
  }

  @NonNull
  public static PartyModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and detached, because the component overload passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding created for
    // R.layout.fragment_house_party.
    return (PartyModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_party, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PartyModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only lends layout parameters and the new view stays
    // detached.
    return (PartyModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_house_party, root, attachToRoot, bindingComponent);
  }

  public static PartyModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyModeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id makes the returned binding match fragment_house_party before the cast.
    return (PartyModeBinding)bind(bindingComponent, view, R.layout.fragment_house_party);
  }

  @Nullable
  public PartyModeViewModel.Body getBody() {
    // Returns whatever setBody stored, possibly null.
    return mBody;
  }

  /**
   * Implementations are expected to store the body in mBody so that getBody returns it.
   */
  public abstract void setBody(@Nullable PartyModeViewModel.Body body);
}
