/*
 * Binds the fragment_party_mode_started layout. It keeps references to a Lottie animation view, a
 * confirm button, an outlined end-session button and two text views, and carries one bindable
 * variable, a PartyModeViewModel.Body. The variable is written through the abstract setBody, so a
 * concrete subclass supplies that logic, and is read back through getBody from the protected mBody
 * field. The static inflate and bind overloads without a component argument use DataBindingUtil's
 * default component. They delegate to the @Deprecated ones, which pass the layout id to
 * ViewDataBinding.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class PartyModeBinding7 extends ViewDataBinding {


  @Bindable protected PartyModeViewModel.Body mBody;

    protected PartyModeBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView, DefaultButton confirmButton,
        OutlinedButton endSessionButton, TextView partyModeStartedDescription,
        TextView partyStartedTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.confirmButton = confirmButton;
        this.endSessionButton = endSessionButton;
        this.partyModeStartedDescription = partyModeStartedDescription;
        this.partyStartedTitle = partyStartedTitle;
    }

  /**
   * Abstract, so how storing the body updates the views is decided in the subclass.
   */
  public abstract void setBody(@Nullable PartyModeViewModel.Body body);

  @Nullable
  public PartyModeViewModel.Body getBody() {
    // Returns the stored value as is: null when no body has been set or when null was passed.
    return mBody;
  }

  @NonNull
  public static PartyModeBinding7 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PartyModeBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the views are not attached, regardless of attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartyModeBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on fragment_party_mode_started producing a binding of this type.
    return (PartyModeBinding7)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_party_mode_started, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PartyModeBinding7 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PartyModeBinding7)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_party_mode_started, null, false, component);
  }

  public static PartyModeBinding7 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyModeBinding7 bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_party_mode_started instead of inflating a new
    // one.
    return (PartyModeBinding7)ViewDataBinding.bind(component, view, R.layout.fragment_party_mode_started);
  }

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final DefaultButton confirmButton;

  @NonNull
  public final OutlinedButton endSessionButton;

  @NonNull
  public final TextView partyModeStartedDescription;

  @NonNull
  public final TextView partyStartedTitle;
}
