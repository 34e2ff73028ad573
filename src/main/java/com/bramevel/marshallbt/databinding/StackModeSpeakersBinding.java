/*
 * Holds typed references to the four text views of the stack_mode_speakers layout, a header and a
 * text each for the main speaker and the additional speaker, and has no bindable variable. Each
 * inflate overload reaches ViewDataBinding.inflateInternal with R.layout.stack_mode_speakers, and
 * each bind overload reaches the base lookup for that layout. The shorter forms supply
 * DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class StackModeSpeakersBinding extends ViewDataBinding {
  @NonNull
  public final TextView additionalSpeakerHeader;

  @NonNull
  public final TextView additionalSpeakerText;

  @NonNull
  public final TextView mainSpeakerHeader;

  @NonNull
  public final TextView mainSpeakerText;

  /**
   * The parameters keep a stackMode prefix that the fields drop; for example,
   * stackModeMainSpeakerText becomes mainSpeakerText. The order is additional header, additional
   * text, main header, main text.
   */
  protected StackModeSpeakersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stackModeAdditionalSpeakerHeader, TextView stackModeAdditionalSpeakerText,
      TextView stackModeMainSpeakerHeader, TextView stackModeMainSpeakerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalSpeakerHeader = stackModeAdditionalSpeakerHeader;
    this.additionalSpeakerText = stackModeAdditionalSpeakerText;
    this.mainSpeakerHeader = stackModeMainSpeakerHeader;
    this.mainSpeakerText = stackModeMainSpeakerText;
  }

  @NonNull
  public static StackModeSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StackModeSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StackModeSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent and attach flag on unchanged. The result takes this binding type through
    // inflateInternal's generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.stack_mode_speakers, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StackModeSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root comes back outside any hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.stack_mode_speakers, null, false, component);
  }

  public static StackModeSpeakersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StackModeSpeakersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view is a stack_mode_speakers root.
    return (StackModeSpeakersBinding)bind(component, view, R.layout.stack_mode_speakers);
  }
}
