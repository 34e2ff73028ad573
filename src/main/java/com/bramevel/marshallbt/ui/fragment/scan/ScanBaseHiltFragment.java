/*
 * Adds Hilt member injection and a component-aware context to ScanBaseFragment. On attach, the
 * fragment wraps its host context once through FragmentComponentManager and then runs inject.
 * inject casts this to ScanDeviceFoundFragment and hands it to the fragment component. getContext
 * returns the cached wrapper, while the layout inflater is cloned onto a fresh wrapper around
 * itself.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ScanBaseHiltFragment extends ScanBaseFragment {
  /**
   * Created once by ensureContext and kept for the life of the object; later attaches reuse it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Both onAttach overloads call inject, and this flag limits the injection to a single run.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  private void ensureContext() {
    if (contextWrapper == null) {
      // super.getContext() should be non-null at this point, which is why both onAttach overloads
      // call super.onAttach before ensureContext.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attachment there is no context unless the get-context fix is disabled.
    if (!disableGetContextFix && super.getContext() == null) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // Members are injected once, through the generated fragment component.
      ScanDeviceFoundFragmentComponent component =
          (ScanDeviceFoundFragmentComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
      // Both casts assume the runtime object is a ScanDeviceFoundFragment that also implements
      // GeneratedComponentManagerHolder. Otherwise the explicit cast throws ClassCastException.
      ScanDeviceFoundFragment casted = (ScanDeviceFoundFragment) UnsafeCasts.unsafeCast(this);
      component.inject(casted);
    }
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The cached wrapper still refers to the first activity. Re-attaching to a different activity
    // after the wrapper exists therefore fails this check with IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapped for this fragment rather than the
    // plain host context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
