/*
 * Holds a typed reference to each view in the home device list item layout, plus the device item
 * view model bound to it. It also gives factory methods that either inflate that layout or bind to
 * a view already inflated from it. The overloads without a component delegate to the deprecated
 * ones, passing DataBindingUtil's default component. Those call ViewDataBinding with
 * R.layout.list_item_home_device. Setting the model is left to a concrete subclass, while
 * getViewModel reads the protected field.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.homescreen.DeviceItemViewModel;

@SuppressWarnings("unchecked")
abstract public class ListItemHomeDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioVisualisationBars;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final ImageView batteryImageLeft;

  @NonNull
  public final ImageView batteryImageRight;

  @NonNull
  public final LinearLayout batteryLevel;

  @NonNull
  public final LinearLayout batteryLevelEarbuds;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView batteryTextLeft;

  @NonNull
  public final TextView batteryTextRight;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView connectButton;

  @NonNull
  public final ImageView couplingState;

  @NonNull
  public final ConstraintLayout deviceItemContainer;

  @NonNull
  public final View leftAudioBar;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final View middleAudioBar;

  @NonNull
  public final ImageView otaIndicator;

  @NonNull
  public final TextView playInformationTextView;

  @NonNull
  public final View rightAudioBar;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final LinearLayout stateVisualization;

  @NonNull
  public final TextView textSpeakerName;

  @Bindable
  protected DeviceItemViewModel.Body mViewModel;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then stores
   * each view reference. The view parameters map one to one onto the public final fields of the
   * same names, so callers must pass them in this exact order.
   */
  protected ListItemHomeDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioVisualisationBars, ImageView batteryImage, ImageView batteryImageLeft,
      ImageView batteryImageRight, LinearLayout batteryLevel, LinearLayout batteryLevelEarbuds,
      TextView batteryText, TextView batteryTextLeft, TextView batteryTextRight,
      ImageView checkMark, TextView connectButton, ImageView couplingState,
      ConstraintLayout deviceItemContainer, View leftAudioBar, ImageView menuIcon,
      View middleAudioBar, ImageView otaIndicator, TextView playInformationTextView,
      View rightAudioBar, ImageView speakerImageView, LinearLayout stateVisualization,
      TextView textSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioVisualisationBars = audioVisualisationBars;
    this.batteryImage = batteryImage;
    this.batteryImageLeft = batteryImageLeft;
    this.batteryImageRight = batteryImageRight;
    this.batteryLevel = batteryLevel;
    this.batteryLevelEarbuds = batteryLevelEarbuds;
    this.batteryText = batteryText;
    this.batteryTextLeft = batteryTextLeft;
    this.batteryTextRight = batteryTextRight;
    this.checkMark = checkMark;
    this.connectButton = connectButton;
    this.couplingState = couplingState;
    this.deviceItemContainer = deviceItemContainer;
    this.leftAudioBar = leftAudioBar;
    this.menuIcon = menuIcon;
    this.middleAudioBar = middleAudioBar;
    this.otaIndicator = otaIndicator;
    this.playInformationTextView = playInformationTextView;
    this.rightAudioBar = rightAudioBar;
    this.speakerImageView = speakerImageView;
    this.stateVisualization = stateVisualization;
    this.textSpeakerName = textSpeakerName;
  }

  /**
   * Accepts null, which leaves the item with no model. Implementations decide how the value
   * reaches mViewModel and the views.
   */
  public abstract void setViewModel(@Nullable DeviceItemViewModel.Body viewModel);

  @Nullable
  public DeviceItemViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToParent false, so the new root is returned detached.
    // Without a parent, the inflater cannot build layout params for the root view.
    return ViewDataBinding.<ListItemHomeDeviceBinding>inflateInternal(inflater, R.layout.list_item_home_device, null, false, component);
  }

  @NonNull
  public static ListItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach flag but fills in the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With a non-null parent and attachToParent true, the root is added to parent during
    // inflation. With false, the parent only supplies layout params.
    return ViewDataBinding.<ListItemHomeDeviceBinding>inflateInternal(inflater, R.layout.list_item_home_device, parent, attachToParent, component);
  }

  @NonNull
  public static ListItemHomeDeviceBinding bind(@NonNull View view) {
    // Use this for a view already inflated from list_item_home_device, such as one a list adapter
    // reuses. It delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemHomeDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes ViewDataBinding's bind produces a binding for this layout id. Passing a
    // view inflated from another layout does not match that assumption.
    return (ListItemHomeDeviceBinding)bind(component, view, R.layout.list_item_home_device);
  }
}
