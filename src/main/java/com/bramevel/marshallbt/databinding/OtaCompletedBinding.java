/*
 * Binds the ota_completed layout to a body value from OTACompletedViewModel: it keeps typed
 * references to the description, done button, image and title, and stores the body that setBody,
 * which subclasses implement, receives. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.ota_completed, and every bind overload in the base
 * lookup for that layout. The shorter forms pass DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class OtaCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView otaCompletedDescription;

  @NonNull
  public final DefaultButton otaCompletedDoneButton;

  @NonNull
  public final ImageView otaCompletedImage;

  @NonNull
  public final TextView otaCompletedTitle;

  /**
   * Stays null until setBody stores a value. getBody returns it unchanged.
   */
  @Bindable
  protected OTACompletedViewModel.Body mBody;

  /**
   * Views are assigned in the order description, done button, image, title, so callers must pass
   * them in that order.
   */
  protected OtaCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView otaCompletedDescription, DefaultButton otaCompletedDoneButton,
      ImageView otaCompletedImage, TextView otaCompletedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaCompletedDescription = otaCompletedDescription;
    this.otaCompletedDoneButton = otaCompletedDoneButton;
    this.otaCompletedImage = otaCompletedImage;
    this.otaCompletedTitle = otaCompletedTitle;
  }

  public abstract void setBody(@Nullable OTACompletedViewModel.Body body);

  @Nullable
  public OTACompletedViewModel.Body getBody() {
    return mBody;
  }

  @NonNull
  public static OtaCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtaCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtaCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ota_completed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OtaCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ota_completed, null, false, component);
  }

  public static OtaCompletedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtaCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view is an ota_completed root.
    return (OtaCompletedBinding)bind(component, view, R.layout.ota_completed);
  }
}
