package com.bramevel.marshallbt.ui.fragment.ota.completed;

import V5.i_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.K_2;
import androidx.lifecycle.j0_2;

import com.bramevel.marshallbt.ui.fragment.ota.LegacyBaseFragment;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Base for OTACompletedFragment. It wraps the context and runs injection on attach, and both
 * onAttach overloads share one guarded path.
 */
public abstract class Hilt_OTACompletedFragment extends LegacyBaseFragment implements V5.d_2 {
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    private volatile g_2 componentManager;
    private final Object componentLock = new Object();

    private boolean fragmentInjected =
            false;

    /**
     * Wraps the context only the first time. Later calls keep the first wrapper, which is why
     * onAttach(Activity) checks for a different host.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    @Override
    public final g_2 n() {
        // Double-checked locking. The volatile read skips the lock once the field is set, and the
        // recheck stops two threads each creating an instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to a single run.
        if (!fragmentInjected) {
            fragmentInjected = true;
            ((OTACompletedFragmentInjector) i()).injectFragment(((OTACompletedFragment) i_2.a(this)));
        }
    }

    @Override
    public Context getContext() {
        // While super has no context, null is returned instead of a stale wrapper, unless the flag
        // read in initContext turns this off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public j0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    // Interface method of the component holder
    @Override
    public final Object i() {
        return n().i();
    }

    @Override
    @androidx.annotation.i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    @K_2
    @androidx.annotation.i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext so the check sees the wrapper from an earlier attach. Null means
        // this is the first attach.
        ContextWrapper wrappedContext = componentContext;
        V5.f_2.d(
                wrappedContext == null || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContext();
        inject();
    }

}
