/*
 * Ties the activity_main_menu layout to typed view fields and an optional MainMenuViewModel.Body.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_main_menu, and the default binding component is filled in when the caller
 * gives none. The constructor stores the fragment container and the nested toolbar binding, and
 * registers the toolbar as a contained binding. The view model can only be set through the
 * abstract setViewModel, so a subclass decides what storing it does.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuViewModel;

public abstract class ActivityMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout mainMenuFragmentContainer;

  @NonNull
  public final ToolbarBinding mainMenuToolbar;

  @Bindable
  protected MainMenuViewModel.Body mViewModel;

  protected ActivityMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout mainMenuFragmentContainer, ToolbarBinding mainMenuToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMenuFragmentContainer = mainMenuFragmentContainer;
    this.mainMenuToolbar = mainMenuToolbar;
    // The toolbar is registered after its field is assigned because the call reads that field;
    // once linked, the toolbar is treated as part of this binding.
    setContainedBinding(this.mainMenuToolbar);
  }

  public abstract void setViewModel(@Nullable MainMenuViewModel.Body viewModel);

  @Nullable
  public MainMenuViewModel.Body getViewModel() {
    // Returns null until setViewModel has stored a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityMainMenuBinding>inflateInternal(inflater, R.layout.activity_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the tree comes back detached and the caller must add
    // it to a window or parent.
    return ViewDataBinding.<ActivityMainMenuBinding>inflateInternal(inflater, R.layout.activity_main_menu, null, false, component);
  }

  public static ActivityMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_main_menu.
    return (ActivityMainMenuBinding)bind(component, view, R.layout.activity_main_menu);
  }
}
