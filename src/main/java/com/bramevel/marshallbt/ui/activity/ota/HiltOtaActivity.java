/*
 * Base activity that handles Hilt field injection for the OTA activity and routes its context and
 * view inflation through a translation bridge. The constructor registers a context-available
 * listener, and that listener performs injection at most once. Injection asks the lazily built
 * activity component manager for its generated component, casts it to OtaActivityInjector and
 * passes this instance cast to OTAActivity. The view model factory, the attached base context and
 * each inflated view are all passed through Hilt or the bridge before the inherited behaviour
 * runs.
 */
package com.bramevel.marshallbt.ui.activity.ota;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.ui.activity.base.BaseActivity;

public abstract class HiltOtaActivity extends BaseActivity implements GeneratedComponentManagerHolder
{
    /**
     * Volatile so that a thread reading a non-null value in componentManager's unlocked first
     * check sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerField;
    private final Object componentLock = new Object();
    /**
     * Only the first inject call performs injection; later calls see true and return.
     */
    private boolean injectedFlag = false;

    HiltOtaActivity()
    {
        super();
        // Injection is deferred until the activity's context becomes available, since nothing can
        // be injected from the constructor itself.
        addInjectionListener();
    }

    private void addInjectionListener()
    {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener()
        {
            @Override
            public void onContextAvailable(Context context)
            {
                inject();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager()
    {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check inside the lock stops two racing threads from each creating a manager.
        if (componentManagerField == null)
        {
            synchronized (componentLock)
            {
                if (componentManagerField == null)
                {
                    componentManagerField = createComponentManager();
                }
            }
        }
        return componentManagerField;
    }

    /**
     * Reached at most once per instance, through componentManager; subclasses may override it to
     * supply a different manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager()
    {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject()
    {
        if (!injectedFlag)
        {
            // The flag is set before the injector runs, so a re-entrant call during injection does
            // not inject a second time.
            injectedFlag = true;
            ((OtaActivityInjector) generatedComponent()).injectActivity((OTAActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Hilt's activity factory receives the inherited factory, so view models are created
        // through Hilt with the default factory kept as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // The base context is wrapped before it is attached, so every later lookup through this
        // activity's context goes through the bridge's wrapper.
        super.attachBaseContext(com.sydalio.android.ViewTranslationBridge.createContextWrapper(base));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        // The bridge sees each view's name, context and attributes first; the inherited
        // implementation then creates the view.
        com.sydalio.android.ViewTranslationBridge.onInflate(name, context, attrs);
        return super.onCreateView(name, context, attrs);
    }
}
