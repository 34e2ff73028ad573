/*
 * Declares the typed binding for the fragment_source layout: five view references fixed at
 * construction and a bindable view-model field whose setter is left to a subclass. The static
 * inflate and bind methods create or attach the binding through ViewDataBinding; overloads without
 * a component use DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel;

public abstract class FragmentSourceBinding extends ViewDataBinding {
  @NonNull
  public final Button activateButton;

  @NonNull
  public final ImageView imageViewVolume;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final ImageView speakerSourceTypeImageView;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Only read here; writing it and triggering a rebind is left to setViewModel in a subclass.
   */
  @Bindable
  protected BaseSourceViewModel.Body mViewModel;

  /**
   * The views are handed in by the subclass after it maps the layout, so these fields are never
   * reassigned.
   */
  protected FragmentSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activateButton, ImageView imageViewVolume, ImageView speakerImageView,
      ImageView speakerSourceTypeImageView, SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.imageViewVolume = imageViewVolume;
    this.speakerImageView = speakerImageView;
    this.speakerSourceTypeImageView = speakerSourceTypeImageView;
    this.volumeSeekBar = volumeSeekBar;
  }

  public abstract void setViewModel(@Nullable BaseSourceViewModel.Body viewModel);

  @Nullable
  public BaseSourceViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's meaning: when true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSourceBinding>inflateInternal(inflater, R.layout.fragment_source, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view whose layout parameters are not
    // taken from any parent.
    return ViewDataBinding.<FragmentSourceBinding>inflateInternal(inflater, R.layout.fragment_source, null, false, component);
  }

  public static FragmentSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_source.
    return (FragmentSourceBinding)bind(component, view, R.layout.fragment_source);
  }
}
