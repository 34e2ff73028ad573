/*
 * Gives typed access to the sounds_and_prompts layout. It holds one description TextView and four
 * SwitchCompat toggles as final fields, plus a bindable SoundsAndPromptsViewModel.Body.
 * Constructor arguments are renamed as they are stored, for example soundsSwitchWear becomes
 * wearSwitch, so callers reach each switch by its field name. Inflating or binding goes through an
 * overload chain ending in inflateInternal or bind with R.layout.sounds_and_prompts. The default
 * component is used when none is given.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt.SoundsAndPromptsViewModel;

public abstract class SoundsAndPromptsBinding extends ViewDataBinding {
  @NonNull
  public final TextView interactionSoundDescription;

  @NonNull
  public final SwitchCompat interactionSoundsSwitch;

  @NonNull
  public final SwitchCompat soundModeSwitch;

  @NonNull
  public final SwitchCompat touchControlsSwitch;

  @NonNull
  public final SwitchCompat wearSwitch;

  /**
   * Unlike the other bindings here, this field is named body, with no m prefix, and getBody reads
   * it directly.
   */
  @Bindable
  protected SoundsAndPromptsViewModel.Body body;

  /**
   * Arguments map to fields by position, so swapping two SwitchCompat arguments would silently
   * swap which toggle each field refers to.
   */
  protected SoundsAndPromptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView interactionSoundDescription, SwitchCompat soundsSwitchInteractionSounds,
      SwitchCompat soundsSwitchSoundMode, SwitchCompat soundsSwitchTouchControls,
      SwitchCompat soundsSwitchWear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.interactionSoundDescription = interactionSoundDescription;
    this.interactionSoundsSwitch = soundsSwitchInteractionSounds;
    this.soundModeSwitch = soundsSwitchSoundMode;
    this.touchControlsSwitch = soundsSwitchTouchControls;
    this.wearSwitch = soundsSwitchWear;
  }

  /**
   * Null is accepted. A subclass keeps the value in body, which getBody returns.
   */
  public abstract void setBody(@Nullable SoundsAndPromptsViewModel.Body body);

  @Nullable
  public SoundsAndPromptsViewModel.Body getBody() {
    return body;
  }

  @NonNull
  public static SoundsAndPromptsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this ends in the overload that inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SoundsAndPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This keeps the caller's root and attachToRoot and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SoundsAndPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SoundsAndPromptsBinding>inflateInternal(inflater, R.layout.sounds_and_prompts, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SoundsAndPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, the same as the one-argument inflate.
    return ViewDataBinding.<SoundsAndPromptsBinding>inflateInternal(inflater, R.layout.sounds_and_prompts, null, false, component);
  }

  /**
   * Use this for a view already inflated from sounds_and_prompts instead of inflating again.
   */
  public static SoundsAndPromptsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SoundsAndPromptsBinding bind(@NonNull View view, @Nullable Object component) {
    return (SoundsAndPromptsBinding)bind(component, view, R.layout.sounds_and_prompts);
  }
}
