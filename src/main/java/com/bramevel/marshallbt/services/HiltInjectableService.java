/*
 * Base service that builds a Hilt component manager on first use and injects DeviceService's
 * fields at the start of onCreate. generatedComponent goes through componentManager, and inject
 * casts its result to DeviceServiceInjector.
 */
package com.bramevel.marshallbt.services;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectableService extends Service implements GeneratedComponentManagerHolder {

    private final Object componentLock = new Object();

    private volatile ServiceComponentManager componentManager;

    private boolean injected = false;

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking on the volatile field: at most one manager is created even when
        // threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a second call does nothing; the cast requires the instance
            // to be a DeviceService.
            injected = true;
            ((DeviceServiceInjector) generatedComponent())
                    .injectService(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
