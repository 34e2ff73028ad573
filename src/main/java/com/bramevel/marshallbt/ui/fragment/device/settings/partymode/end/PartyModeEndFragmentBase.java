/*
 * Base DialogFragment that sets up Hilt injection for the end-session dialog. On attach it wraps
 * the host context once, then injects once through PartyModeEndSessionDialogSubcomponent after
 * casting itself to PartyModeEndSessionDialog. The component manager is created lazily with
 * double-checked locking, and getContext, the layout inflater and the default ViewModel factory
 * are routed through Hilt's wrappers and fragment factory.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PartyModeEndFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is made; while false, getContext returns null
   * whenever the underlying context is null.
   */
  private boolean contextInjected;

  /**
   * volatile so the unlocked first check in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectFragment so the two onAttach overloads together inject at most once.
   */
  private boolean injected = false;

  PartyModeEndFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  PartyModeEndFragmentBase() {
  }

  private void initializeComponentContext() {
    // The wrapper is built once and then reused, which is why the Activity overload checks that a
    // later attach uses the same activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so a second onAttach overload arriving later does nothing.
      injected = true;
      // Both casts assume the component is a PartyModeEndSessionDialogSubcomponent and this object
      // a PartyModeEndSessionDialog; if not, a ClassCastException is thrown.
      PartyModeEndSessionDialogSubcomponent subComponent = (PartyModeEndSessionDialogSubcomponent) generatedComponent();
      PartyModeEndSessionDialog partyModeEndSessionDialog = (PartyModeEndSessionDialog) UnsafeCasts.unsafeCast(this);
      subComponent.inject(partyModeEndSessionDialog);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Returns null when the fragment has no context and the fix flag is false, instead of building
    // a wrapper around a null context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt-wrapped context, so views inflated for this dialog use that
    // context.
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when an existing wrapper belongs to a different activity, meaning the fragment was
    // reattached elsewhere after its context was set.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
