/*
 * Base fragment that handles Hilt injection for ToolbarFragment. Either onAttach overload first
 * lazily builds a context wrapper tied to this fragment and then injects the fragment at most once
 * through BaseFragmentInjector on the generated component. getContext and onGetLayoutInflater hand
 * out wrapped contexts, so code and views that use them resolve through that wrapper. The
 * component manager is created lazily under double-checked locking, and view models come from
 * Hilt's fragment factory.
 */
package com.bramevel.marshallbt.ui.fragment.base;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManagerHolder
{
    /**
     * Null until the first attach or getContext call; after that the same wrapper is reused for
     * the life of this instance.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    private void ensureComponentManager()
    {
        if (contextWrapper == null)
        {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The fix flag is read from the same host context at the moment the wrapper is built
            // and is not re-read later.
            disableGetContextFix =  FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Volatile for the same double-checked locking pattern used in componentManager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager()
    {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void inject()
    {
        if (!injected)
        {
            // The flag is set before the injector runs, so attaching again or re-entering does not
            // inject twice.
            injected = true;
            ((BaseFragmentInjector) generatedComponent()).injectFragment((ToolbarFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    HiltBaseFragment()
    {
        super();
    }

    HiltBaseFragment(int contentLayoutId)
    {
        super(contentLayoutId);
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // If a wrapper already exists, it must belong to the activity now attaching. Example: a
        // fragment attached to activity A and later to activity B fails here with an
        // IllegalStateException.
        Preconditions.checkState(
          wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before inject runs; inject is a no-op after the first attach.
        ensureComponentManager();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public Context getContext()
    {
        // Before the first attach the fix flag is still false, so a missing host context makes
        // this return null instead of building a wrapper.
        if (super.getContext() == null && !disableGetContextFix)
        {
            return null;
        }
        ensureComponentManager();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context, so views inflated for this fragment see
        // the wrapper, not the plain host context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Hilt's fragment factory receives the inherited factory and uses it as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }
}
