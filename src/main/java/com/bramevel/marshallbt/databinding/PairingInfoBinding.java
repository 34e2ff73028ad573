/*
 * Abstract binding for the pairing_info layout, holding its title, description, settings image and
 * a button, plus one bindable variable typed as the OTA update view model. getViewModel only reads
 * the protected mViewModel field, which this class never assigns, so writing it is left to
 * whatever implements setViewModel. The static factories inflate pairing_info or bind an existing
 * tree to it, using the default component when none is passed, and cast ViewDataBinding's result
 * to this type.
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
import com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class PairingInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btSettingsImage;

  @NonNull
  public final TextView pairingDescription;

  @NonNull
  public final DefaultButton pairingGoToSettings;

  @NonNull
  public final TextView pairingTitle;

  @Bindable
  protected OtaUpdateContract.OtaUpdateViewModel mViewModel;

  protected PairingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btSettingsImage, TextView pairingDescription, DefaultButton pairingGoToSettings,
      TextView pairingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSettingsImage = btSettingsImage;
    this.pairingDescription = pairingDescription;
    this.pairingGoToSettings = pairingGoToSettings;
    this.pairingTitle = pairingTitle;
  }

  /**
   * Abstract, so each concrete binding decides how a new model updates the views; null is an
   * allowed argument.
   */
  public abstract void setViewModel(@Nullable OtaUpdateContract.OtaUpdateViewModel viewModel);

  @Nullable
  public OtaUpdateContract.OtaUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PairingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PairingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (PairingInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pairing_info, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PairingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
  return (PairingInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pairing_info, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds a tree already inflated from pairing_info rather than creating one.
   */
  public static PairingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingInfoBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (PairingInfoBinding)bind(_bindingComponent, view, R.layout.pairing_info);
  }
}
