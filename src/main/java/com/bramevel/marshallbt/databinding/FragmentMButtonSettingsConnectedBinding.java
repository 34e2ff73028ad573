/*
 * Holds typed references to the views of the fragment_m_button_settings_connected layout: the next
 * button, progress bar, container, header, image and a RecyclerView list. It declares no bound
 * variable, so callers drive these views directly after creating the binding. Every static factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_m_button_settings_connected, using DataBindingUtil's default component unless
 * one is passed.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;

public abstract class FragmentMButtonSettingsConnectedBinding extends ViewDataBinding {
  @NonNull
  public final Button mButtonNextButton;

  @NonNull
  public final ProgressBar mButtonProgress;

  @NonNull
  public final ConstraintLayout mButtonSettingsContainer;

  @NonNull
  public final TextView mButtonSettingsHeader;

  @NonNull
  public final ImageView mButtonSettingsImage;

  /**
   * Nothing in this class sets an adapter or layout manager on the list. Callers must attach both
   * before items can show.
   */
  @NonNull
  public final RecyclerView mButtonSettingsList;

  /**
   * Every view reference is handed in already resolved from the layout and kept as a final field.
   * _localFieldCount is the number of observed fields the base class tracks for this binding.
   */
  protected FragmentMButtonSettingsConnectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button mButtonNextButton, ProgressBar mButtonProgress,
      ConstraintLayout mButtonSettingsContainer, TextView mButtonSettingsHeader,
      ImageView mButtonSettingsImage, RecyclerView mButtonSettingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mButtonNextButton = mButtonNextButton;
    this.mButtonProgress = mButtonProgress;
    this.mButtonSettingsContainer = mButtonSettingsContainer;
    this.mButtonSettingsHeader = mButtonSettingsHeader;
    this.mButtonSettingsImage = mButtonSettingsImage;
    this.mButtonSettingsList = mButtonSettingsList;
  }

  @NonNull
  public static FragmentMButtonSettingsConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component, passing root
    // and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMButtonSettingsConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding implementation inflateInternal creates. The generic
    // return type supplies the cast to this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_m_button_settings_connected, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMButtonSettingsConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent view and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentMButtonSettingsConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the root view's layout params are not resolved
    // against any container, so a caller adding the view later supplies them.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_m_button_settings_connected, null, false, component);
  }

  public static FragmentMButtonSettingsConnectedBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_m_button_settings_connected. The view is expected
    // to be that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentMButtonSettingsConnectedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind selects the binding type by this layout id, and the result is cast to this
    // class.
    return (FragmentMButtonSettingsConnectedBinding)bind(component, view, R.layout.fragment_m_button_settings_connected);
  }
}
