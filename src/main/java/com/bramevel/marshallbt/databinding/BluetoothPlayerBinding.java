/*
 * Declares the typed view fields and the view-model slot for the bluetooth_player layout, plus
 * static factories that produce a binding for it. The inflate variants build the view tree from
 * R.layout.bluetooth_player, while the bind variants wrap a view that already exists. The forms
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated forms that
 * take one. Subclasses must supply setViewModel.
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
import com.bramevel.marshallbt.viewmodels.player.sources.BluetoothSourceViewModel;

public abstract class BluetoothPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView albumAndArtist;

  @NonNull
  public final ImageView artworkImage;

  @NonNull
  public final Guideline halfScreenGuideline;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final TextView songName;

  /**
   * Null until assigned; getViewModel returns it unchanged.
   */
  @Bindable
  protected BluetoothSourceViewModel.Body mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views arrive
   * already located by the caller and are stored unchanged.
   */
  protected BluetoothPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView albumAndArtist, ImageView artworkImage, Guideline halfScreenGuideline,
      ImageView nextIcon, ImageView pauseIcon, ImageView playIcon, ImageView previousIcon,
      TextView songName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumAndArtist = albumAndArtist;
    this.artworkImage = artworkImage;
    this.halfScreenGuideline = halfScreenGuideline;
    this.nextIcon = nextIcon;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.previousIcon = previousIcon;
    this.songName = songName;
  }

  /**
   * Subclasses store the Body in mViewModel and schedule the views to be refreshed from it.
   */
  public abstract void setViewModel(@Nullable BluetoothSourceViewModel.Body viewModel);

  @Nullable
  public BluetoothSourceViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BluetoothPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID is fixed, so every inflate variant builds the bluetooth_player view tree.
    return ViewDataBinding.<BluetoothPlayerBinding>inflateInternal(inflater, R.layout.bluetooth_player, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<BluetoothPlayerBinding>inflateInternal(inflater, R.layout.bluetooth_player, null, false, component);
  }

  public static BluetoothPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for R.layout.bluetooth_player is a
    // BluetoothPlayerBinding.
    return (BluetoothPlayerBinding)bind(component, view, R.layout.bluetooth_player);
  }
}
