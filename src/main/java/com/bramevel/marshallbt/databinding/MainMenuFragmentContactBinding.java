/*
 * Declares the contact screen's typed views and its one bindable variable, a
 * MainMenuContactViewModel.Body, along with static factories for the main_menu_fragment_contact
 * layout. Callers inflate or bind through these factories, then assign the view model through
 * setViewModel, whose body lives in the subclass; getViewModel just returns the last value stored
 * in mViewModel. The overloads without a component argument use DataBindingUtil's default
 * component and delegate to the ones that take it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuContactViewModel;

public abstract class MainMenuFragmentContactBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the bound view model; protected so the implementing subclass can write it, and null
   * until a caller sets one.
   */
  @Bindable
  protected MainMenuContactViewModel.Body mViewModel;
  @NonNull
  public final android.widget.TextView aboutDescriptionTextview;

  @NonNull
  public final android.widget.Button contactGotoWebsiteButton;

  @NonNull
  public final android.widget.ImageView contactImage;

  @NonNull
  public final android.widget.Button contactSupportButton;

  /**
   * Stores the four views as given, so the parameter order, not the layout, decides which view
   * fills which field.
   */
  protected MainMenuFragmentContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView aboutDescriptionTextview,
      android.widget.Button contactGotoWebsiteButton, android.widget.ImageView contactImage,
      android.widget.Button contactSupportButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutDescriptionTextview = aboutDescriptionTextview;
    this.contactGotoWebsiteButton = contactGotoWebsiteButton;
    this.contactImage = contactImage;
    this.contactSupportButton = contactSupportButton;
  }

  /**
   * In the implementation shown below, this stores the value, marks it dirty and requests a
   * rebind; null is accepted and leaves both buttons without click listeners.
   */
  public abstract void setViewModel(@Nullable MainMenuContactViewModel.Body viewModel);

  @Nullable
  public MainMenuContactViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainMenuFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainMenuFragmentContactBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.main_menu_fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static MainMenuFragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMenuFragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned binding's root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<MainMenuFragmentContactBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.main_menu_fragment_contact, null, false, component);
  }

  public static MainMenuFragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMenuFragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainMenuFragmentContactBinding)bind(component, view, com.bramevel.marshallbt.R.layout.main_menu_fragment_contact);
  }
}
