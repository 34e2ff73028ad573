package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.K_2;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.a_2;
import dagger.hilt.android.internal.managers.g_2;

public abstract class Hilt_Android14InfoDialog extends androidx.fragment.app.c_2 implements V5.d_2 {

  /**
   * volatile so the double-checked lock in n() publishes a fully built manager.
   */
  private volatile g_2 generatedComponentManager;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean componentInjected;

  private boolean injected = false;

  Hilt_Android14InfoDialog() {
    super();
  }

  Hilt_Android14InfoDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Runs once per instance; later calls keep the first context.
    if (componentContext == null) {
      componentContext = g_2.b(super.getContext(), this);
      componentInjected = a_2.a(super.getContext());
    }
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object i() {
    return n().i();
  }

  @Override
  public final g_2 n() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  @androidx.annotation.i_2
  @Override
  @K_2
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper currentContext = componentContext;
    // Reattaching to a different activity fails this check, as its message states.
    V5.f_2.d(currentContext == null || g_2.d(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  @androidx.annotation.i_2
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  protected void injectIfNeeded() {
    // Both onAttach overloads call this method; the flag limits injection to the first attach.
    if (!injected) {
      injected = true;
      ((Android14InfoDialogComponent) i())
          .inject((Android14InfoDialog) V5.i_2.a(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, unless componentInjected was already set on an earlier attach.
    if (super.getContext() == null && !componentInjected) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it.
    return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Returns a clone and leaves the superclass inflater unchanged.
    return result.cloneInContext(g_2.c(result, this));
  }
}
