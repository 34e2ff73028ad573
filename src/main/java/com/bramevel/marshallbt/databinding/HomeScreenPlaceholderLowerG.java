/*
 * Abstract binding for the home_screen_placeholder_lowerg layout. It keeps final references to the
 * compatible-device button, the help link button and three help text views. Its static helpers
 * either inflate the layout or bind an existing view, and the overloads without a component fill
 * in DataBindingUtil's default component before delegating.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.LinkButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class HomeScreenPlaceholderLowerG extends ViewDataBinding {
  @NonNull
  public final OutlinedButton compatibleDeviceButton;

  @NonNull
  public final LinkButton helpButton;

  @NonNull
  public final TextView helpDescription1;

  @NonNull
  public final TextView helpDescription2;

  @NonNull
  public final TextView helpLabel;

  /**
   * The view arguments are stored as given, and the base class receives the root and the
   * observable-slot count from the subclass.
   */
  protected HomeScreenPlaceholderLowerG(Object _bindingComponent, View _root, int _localFieldCount,
      OutlinedButton compatibleDeviceButton, LinkButton helpButton, TextView helpDescription1,
      TextView helpDescription2, TextView helpLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compatibleDeviceButton = compatibleDeviceButton;
    this.helpButton = helpButton;
    this.helpDescription1 = helpDescription1;
    this.helpDescription2 = helpDescription2;
    this.helpLabel = helpLabel;
  }

  @NonNull
  public static HomeScreenPlaceholderLowerG inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, which does
    // the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeScreenPlaceholderLowerG inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree: the component overload passes a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeScreenPlaceholderLowerG inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The result is cast to this type because inflateInternal returns the binding created for
    // R.layout.home_screen_placeholder_lowerg.
    return (HomeScreenPlaceholderLowerG)ViewDataBinding.inflateInternal(inflater, R.layout.home_screen_placeholder_lowerg, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HomeScreenPlaceholderLowerG inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root still supplies layout parameters but the view is not added
    // to it.
    return (HomeScreenPlaceholderLowerG)ViewDataBinding.inflateInternal(inflater, R.layout.home_screen_placeholder_lowerg, root, attachToRoot, bindingComponent);
  }

  public static HomeScreenPlaceholderLowerG bind(@NonNull View view) {
    // Uses the default component, so callers that need no custom component can bind directly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeScreenPlaceholderLowerG bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id is passed so that the binding made for the view matches
    // home_screen_placeholder_lowerg before the cast.
    return (HomeScreenPlaceholderLowerG)bind(bindingComponent, view, R.layout.home_screen_placeholder_lowerg);
  }
}
