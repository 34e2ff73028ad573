/*
 * Abstract fragment base that connects ShopFragment to Hilt's fragment component. On attach it
 * builds a context wrapper bound to that component, caches it in componentContext, and then
 * injects the fragment once through ShopFragmentComponent. getContext and the layout inflater both
 * return wrapped contexts, so views and lookups resolve through the same component. The injected3
 * flag stops a second injection when both onAttach overloads run for one attach.
 */
package com.bramevel.marshallbt.ui.shop;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;

import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltShopFragment extends ToolbarFragment {

    /**
     * Built lazily by ensureComponentManager and kept for the life of the fragment; it stays null
     * until the first attach or getContext call.
     */
    private ContextWrapper componentContext;
    private boolean contextFixEnabled;
    /**
     * Guards inject so the component's inject runs at most once per instance.
     */
    private boolean injected3 = false;

    private void ensureComponentManager() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Holds exactly the value returned by isFragmentGetContextFixDisabled, and getContext
            // reads it to decide whether to return null once the base context is gone.
            contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // Requires the runtime object to implement GeneratedComponentManagerHolder and to be a
        // ShopFragment, because both casts are unchecked.
        if (!injected3) {
            injected3 = true;
            ((ShopFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
                    (ShopFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and the flag is false, this returns null instead of the
        // cached wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated by this fragment see the component-bound
        // context rather than the plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws if a wrapper already exists for a different activity, meaning the instance was
        // reattached elsewhere. The first attach, or a repeat attach to the same activity, passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                +
                "Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
