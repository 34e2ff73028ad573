/*
 * Declares the typed view handles and the bindable pairing view model for the pairing_auto layout,
 * with setPairingViewModel left to a concrete subclass. The static inflate and bind overloads all
 * end in the data binding library with that layout id. Overloads without a component argument
 * supply the library's default component and forward to the deprecated ones that take it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class PairingAutoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout enablePairingContainer;

  @NonNull
  public final OutlinedButton pairingCancel;

  @NonNull
  public final DefaultButton pairingContinueButton;

  @NonNull
  public final DefaultButton pairingGoToSettings;

  @NonNull
  public final ImageView pairingImage;

  @NonNull
  public final TextView pairingSubtitle;

  @NonNull
  public final TextView pairingTitle;

  @Bindable
  protected PairingViewModel pairingViewModel;

  /**
   * Stores the views the subclass has already found. The three button parameters are typed apart
   * (OutlinedButton, DefaultButton), but the two DefaultButtons and two TextViews can be swapped
   * without a compile error.
   */
  protected PairingAutoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout enablePairingContainer, OutlinedButton pairingCancel,
      DefaultButton pairingContinueButton, DefaultButton pairingGoToSettings,
      ImageView pairingImage, TextView pairingSubtitle, TextView pairingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enablePairingContainer = enablePairingContainer;
    this.pairingCancel = pairingCancel;
    this.pairingContinueButton = pairingContinueButton;
    this.pairingGoToSettings = pairingGoToSettings;
    this.pairingImage = pairingImage;
    this.pairingSubtitle = pairingSubtitle;
    this.pairingTitle = pairingTitle;
  }

  @Nullable
  public PairingViewModel getPairingViewModel() {
    // Returns the last stored model, or null before any call to the setter.
    return pairingViewModel;
  }

  /**
   * Whether storing also schedules a rebind is up to the subclass; PairingContentBinding only
   * stores it.
   */
  public abstract void setPairingViewModel(@Nullable PairingViewModel pairingViewModel);

  @NonNull
  public static PairingAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that takes a component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PairingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; root may be null only when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PairingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when the layout's binding is a subclass of this type; otherwise it
    // throws ClassCastException.
    return (PairingAutoBinding)androidx.databinding.ViewDataBinding.<PairingAutoBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.pairing_auto, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PairingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated view is returned detached.
    return (PairingAutoBinding)androidx.databinding.ViewDataBinding.<PairingAutoBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.pairing_auto, null, false, bindingComponent);
  }

  public static PairingAutoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PairingAutoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated instead of creating one; the layout id selects the
    // binding class.
    return (PairingAutoBinding)bind(bindingComponent, view, com.bramevel.marshallbt.R.layout.pairing_auto);
  }
}
