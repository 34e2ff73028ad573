/*
 * Declares the views of the OTA-completed layout (a title, a description, an image and a done
 * button) together with an OTACompletedViewModel.Body variable. Instances come from the static
 * inflate and bind methods keyed to R.layout.fragment_ota_completed. setViewModel is abstract, so
 * a subclass decides how a new model reaches the views, while getViewModel reads mViewModel back.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.ota.OTACompletedViewModel;

public abstract class FragmentOtaCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView otaCompletedDescription;

  @NonNull
  public final Button otaCompletedDoneButton;

  @NonNull
  public final ImageView otaCompletedImage;

  @NonNull
  public final TextView otaCompletedTitle;

  @Bindable
  protected OTACompletedViewModel.Body mViewModel;

  /**
   * The parameter order (description, button, image, title) fixes the order in which a subclass
   * must pass its mapped views.
   */
  protected FragmentOtaCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otaCompletedDescription, Button otaCompletedDoneButton, ImageView otaCompletedImage,
      TextView otaCompletedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaCompletedDescription = otaCompletedDescription;
    this.otaCompletedDoneButton = otaCompletedDoneButton;
    this.otaCompletedImage = otaCompletedImage;
    this.otaCompletedTitle = otaCompletedTitle;
  }

  public abstract void setViewModel(@Nullable OTACompletedViewModel.Body viewModel);

  /**
   * Returns whatever was last stored in mViewModel, which may be null.
   */
  @Nullable
  public OTACompletedViewModel.Body getViewModel() {
    return mViewModel;
  }

  /**
   * This is the default-component version. attachToRoot chooses between adding the layout to root
   * and using root only for layout parameters.
   */
  @NonNull
  public static FragmentOtaCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaCompletedBinding>inflateInternal(inflater, R.layout.fragment_ota_completed, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy.
   */
  @NonNull
  public static FragmentOtaCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentOtaCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaCompletedBinding>inflateInternal(inflater, R.layout.fragment_ota_completed, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static FragmentOtaCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtaCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOtaCompletedBinding)bind(component, view, R.layout.fragment_ota_completed);
  }
}
