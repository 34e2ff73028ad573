/*
 * Connects the OTA-completed fragment to Hilt's fragment component. On either onAttach overload it
 * first builds a component-aware ContextWrapper around the host context. It then injects the
 * fragment once, through OTACompletedFragmentInjector, using a FragmentComponentManager that is
 * built lazily. getContext and onGetLayoutInflater hand out wrapped contexts, and the default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package com.bramevel.marshallbt.ui.fragment.ota.completed;

import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.ui.fragment.ota.LegacyBaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_OTACompletedFragment extends LegacyBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Stays false until initContext reads it from the host context, so a detached fragment's
     * getContext returns null by default.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean fragmentInjected =
            false;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager is set, and the
        // inner check stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag makes injection run at most once per instance, because both onAttach overloads
        // call inject and both can run for the same attach.
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((OTACompletedFragmentInjector) generatedComponent()).injectFragment(((OTACompletedFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null, and returning null here avoids wrapping a
        // null base; if the flag is set, the wrapper built earlier is returned instead.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Interface method of the component holder
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @androidx.annotation.CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Once componentContext exists, the activity it resolves to must be the one now attaching;
        // otherwise an IllegalStateException stops a fragment from being reattached elsewhere.
        dagger.hilt.internal.Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }

}
