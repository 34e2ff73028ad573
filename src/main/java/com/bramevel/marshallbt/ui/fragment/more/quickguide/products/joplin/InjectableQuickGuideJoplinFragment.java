/*
 * Base fragment that adds Hilt field injection to a toolbar fragment. On either attach callback it
 * first builds a Hilt context wrapper around the host context, then runs injection at most once
 * per instance. getContext and the layout inflater both hand out Hilt wrappers instead of the raw
 * context, so anything resolved through them sees this fragment's component. The wrapper and the
 * get-context flag are created together on first need and then reused.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.annotation.CallSuper;

import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The base fragment injectable by Hilt Fragment component.
 */
public abstract class InjectableQuickGuideJoplinFragment extends ToolbarFragment {

    /**
     * Created once by ensureComponentManager and kept after detach; onAttach(Activity) compares
     * its activity with a new host to reject reattaching elsewhere.
     */
    private ContextWrapper componentContext;
    /**
     * Read from Hilt's flag only when the wrapper is built and false until then, so getContext
     * returns null before the first attach.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject() so repeated attaches, or calls from both onAttach overloads, inject fields
     * only once.
     */
    private boolean injected = false;

    private void ensureComponentManager() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((QuickGuideJoplinDetailedFragmentComponent) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((QuickGuideJoplinDetailedFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public Context getContext() {
        // After detach the host context is null: with the fix active this returns null, but with
        // the fix disabled it keeps returning the earlier wrapper, which exists whenever the flag
        // is true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentContext;
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass call comes first so the host context is set before ensureComponentManager
        // reads it.
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context, so views inflated for this fragment get a Hilt-aware
        // context tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Snapshot taken before ensureComponentManager, so a null value still marks the first
        // attach rather than a reattach.
        ContextWrapper componentContext = this.componentContext;
        // True on first attach, before any wrapper exists, or when FragmentComponentManager.findActivity of the existing wrapper
        // is this same activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
