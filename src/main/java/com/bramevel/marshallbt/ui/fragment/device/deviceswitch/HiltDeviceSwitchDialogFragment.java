/*
 * Base for the device-switch dialog that wires it into Hilt. On attach it wraps the host context,
 * then injects fields once by casting the fragment component to
 * DeviceSwitchDialogFragmentInjector. The component manager is created lazily under a lock.
 * getContext, the layout inflater and the view-model factory all expose wrapped, Hilt-aware
 * versions, so code in the dialog sees the injected component.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltDeviceSwitchDialogFragment extends BaseBottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the attached context and returned by getContext in its place; it stays set
   * after the first attach so a later attach can be checked against it.
   */
  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads without locking on every read.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before injecting, so when both onAttach overloads run for one attach, injection
   * happens only once.
   */
  private boolean injected = false;

  private void ensureInjected() {
    // Only the first call wraps; later calls keep the existing wrapper, so it reflects the context
    // seen at first attach.
    if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      // Members are injected only once through the generated entry point.
      ((DeviceSwitchDialogFragmentInjector) generatedComponent())
          .injectDeviceSwitchDialogFragment((DeviceSwitchDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null; unless the fix flag is disabled, null is returned
    // instead of building a wrapper from no context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureInjected();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory with Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Called when the fragment attaches to the context.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach runs first so that super.getContext() is non-null when ensureInjected builds
    // the wrapper.
    super.onAttach(context);
    ensureInjected();
    injectIfNeeded();
  }

  /**
   * Returns the layout inflater for this fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context makes views inflated for this dialog resolve the
    // Hilt-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Called when the fragment is attached to the activity context.
   */
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment already wrapped for one activity must not be attached to another.
    ContextWrapper wrappedContext = contextWrapper;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Same steps as the Context overload; the injected flag keeps a second run from injecting
    // again.
    ensureInjected();
    injectIfNeeded();
  }
}
