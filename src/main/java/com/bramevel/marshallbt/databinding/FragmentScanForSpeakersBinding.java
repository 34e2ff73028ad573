/*
 * Gives typed access to the views of the scan-for-speakers layout and holds the
 * DeviceListViewModel bound to it. Every inflate and bind overload resolves to
 * fragment_scan_for_speakers, so callers get the progress bar and both status texts as fields
 * without looking them up. The overloads without a component argument pass DataBindingUtil's
 * default component to the ones that take it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.homescreen.DeviceListViewModel;

public abstract class FragmentScanForSpeakersBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressSearchingConfiguredSpeakers;

  @NonNull
  public final TextView textNoConfiguredSpeakersFound;

  @NonNull
  public final TextView textSearchingConfiguredSpeakers;

  /**
   * Starts as null, and only the subclass setter assigns it, so getScanForSpeakers returns null
   * until a model has been set.
   */
  @Bindable
  protected DeviceListViewModel mScanForSpeakers;

  protected FragmentScanForSpeakersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressSearchingConfiguredSpeakers, TextView textNoConfiguredSpeakersFound,
      TextView textSearchingConfiguredSpeakers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressSearchingConfiguredSpeakers = progressSearchingConfiguredSpeakers;
    this.textNoConfiguredSpeakersFound = textNoConfiguredSpeakersFound;
    this.textSearchingConfiguredSpeakers = textSearchingConfiguredSpeakers;
  }

  /**
   * Abstract, so storing the model and refreshing the views is left to a concrete subclass.
   */
  public abstract void setScanForSpeakers(@Nullable DeviceListViewModel scanForSpeakers);

  @Nullable
  public DeviceListViewModel getScanForSpeakers() {
    return mScanForSpeakers;
  }

  @NonNull
  public static FragmentScanForSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are passed straight through to the layout inflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanForSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate route builds the same layout.
    return ViewDataBinding.<FragmentScanForSpeakersBinding>inflateInternal(inflater, R.layout.fragment_scan_for_speakers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanForSpeakersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is null and attachToRoot is false, so the layout is built detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanForSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanForSpeakersBinding>inflateInternal(inflater, R.layout.fragment_scan_for_speakers, null, false, component);
  }

  public static FragmentScanForSpeakersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanForSpeakersBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the existing view is matched against this layout, and the result
    // is cast to this type.
    return (FragmentScanForSpeakersBinding)bind(component, view, R.layout.fragment_scan_for_speakers);
  }
}
