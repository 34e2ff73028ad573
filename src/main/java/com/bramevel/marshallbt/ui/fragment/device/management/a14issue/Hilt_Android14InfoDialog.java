/*
 * Base DialogFragment that wires the dialog into Hilt. It lazily creates a
 * FragmentComponentManager and injects the subclass through Android14InfoDialogComponent on first
 * attach. It also swaps the fragment's context and layout inflater for wrappers bound to that
 * component. componentContext and the injected flag are set during onAttach, so getContext and
 * injection rely on attach having run.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_Android14InfoDialog extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * volatile so the double-checked lock in componentManager() publishes a fully built manager.
   */
  private volatile FragmentComponentManager generatedComponentManager;

  /**
   * Guards only the creation step in componentManager.
   */
  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  private boolean componentInjected;

  private boolean injected = false;

  Hilt_Android14InfoDialog() {
    super();
  }

  Hilt_Android14InfoDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Builds the wrapper once per fragment instance; later attaches reuse it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  @androidx.annotation.CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentContext = componentContext;
    // A repeated attach must come from the same activity as the stored wrapper, otherwise
    // checkState throws.
    dagger.hilt.internal.Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @androidx.annotation.CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a second call, such as both onAttach overloads running for one
      // attach, does nothing.
      injected = true;
      ((Android14InfoDialogComponent) generatedComponent())
          .inject((Android14InfoDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the fragment has no host context, unless the flag turned that off;
    // otherwise it first makes sure the wrapper exists.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory, so ViewModels in Hilt's map, such as
    // the one bound in Android14InfoViewModel_HiltModules, are built with their injected
    // constructors.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component-bound context, so views inflated for this dialog see
    // the Hilt context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
