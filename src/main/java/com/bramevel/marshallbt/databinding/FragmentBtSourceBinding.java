/*
 * Exposes the views of the fragment_bt_source layout as typed fields, together with the view model
 * that a concrete subclass binds to them. The static inflate overloads create the layout and its
 * binding in one step. The bind overloads attach a binding to a view that was already inflated
 * from that layout. Each overload without a component argument passes DataBindingUtil's default
 * component to its deprecated twin. The nested player layout is held as its own binding and
 * registered as contained, so it is tracked as part of this one.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.player.sources.BaseSourceViewModel;

/**
 * Subclasses supply setViewModel and the binding logic. Callers reach the views through the public
 * final fields, which are fixed at construction.
 */
public abstract class FragmentBtSourceBinding extends ViewDataBinding {
  @NonNull
  public final Button activateButton;

  @NonNull
  public final BluetoothPlayerBinding bluetoothPlayer;

  @NonNull
  public final TextView connectionInfo;

  @NonNull
  public final ImageView imageViewVolume;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final ImageView speakerSourceTypeImageView;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * Read by getViewModel and written by the subclass's setViewModel. It stays null until a view
   * model is set.
   */
  @Bindable
  protected BaseSourceViewModel.Body mViewModel;

  protected FragmentBtSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button activateButton, BluetoothPlayerBinding bluetoothPlayer, TextView connectionInfo,
      ImageView imageViewVolume, ImageView speakerImageView, ImageView speakerSourceTypeImageView,
      SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.bluetoothPlayer = bluetoothPlayer;
    // Registers the nested player binding as contained by this one, so it is tracked as part of
    // this binding rather than on its own.
    setContainedBinding(this.bluetoothPlayer);
    this.connectionInfo = connectionInfo;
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
  public static FragmentBtSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBtSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBtSourceBinding>inflateInternal(inflater, R.layout.fragment_bt_source, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBtSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBtSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentBtSourceBinding>inflateInternal(inflater, R.layout.fragment_bt_source, null, false, component);
  }

  public static FragmentBtSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentBtSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_bt_source layout for this cast to succeed.
    return (FragmentBtSourceBinding)bind(component, view, R.layout.fragment_bt_source);
  }
}
