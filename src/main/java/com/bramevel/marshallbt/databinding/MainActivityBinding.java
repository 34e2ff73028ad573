/*
 * Holds typed references to the main_activity layout: the coordinator, the bottom navigation bar,
 * two fragment containers, the floating action button and a nested ToolbarBinding for the included
 * toolbar. It has no bindable variable, so callers reach the screen only through these fields.
 * Every inflate and bind overload resolves to R.layout.main_activity, and the shorter forms supply
 * DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.bramevel.marshallbt.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout baseCoordinator;

  @NonNull
  public final BottomNavigationView bottomNavBar;

  @NonNull
  public final FragmentContainerView debugContainer;

  @NonNull
  public final FragmentContainerView deviceSettingsFragmentContainer;

  /**
   * This is a child binding rather than a View. The subclass forwards invalidation,
   * pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final ToolbarBinding deviceSettingsToolbar;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * _localFieldCount is passed through untouched, and the six values are stored in argument order.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout baseCoordinator, BottomNavigationView bottomNavBar,
      FragmentContainerView debugContainer, FragmentContainerView deviceSettingsFragmentContainer,
      ToolbarBinding deviceSettingsToolbar, ExtendedFloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseCoordinator = baseCoordinator;
    this.bottomNavBar = bottomNavBar;
    this.debugContainer = debugContainer;
    this.deviceSettingsFragmentContainer = deviceSettingsFragmentContainer;
    this.deviceSettingsToolbar = deviceSettingsToolbar;
    this.fab = fab;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflateInternal result is returned as this binding type through its generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.main_activity, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is a main_activity root.
    return (MainActivityBinding)bind(component, view, R.layout.main_activity);
  }
}
