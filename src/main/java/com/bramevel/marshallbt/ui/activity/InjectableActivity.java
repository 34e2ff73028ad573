/*
 * Base activity that wires Hilt injection and view translation into the activity lifecycle. The
 * constructor registers a listener; when the context becomes available, it runs injectOnce. That
 * method builds the component manager on first use, casts the generated component to
 * DeviceSettingsActivityInjector and injects this activity as a DeviceSettingsActivity. The base
 * context is wrapped, and each inflated view is passed through ViewTranslationBridge. The default
 * ViewModel factory is routed through Hilt's activity factory.
 */
package com.bramevel.marshallbt.ui.activity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.sydalio.android.ViewTranslationBridge;

import com.bramevel.marshallbt.ui.activity.base.BaseToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    InjectableActivity() {
        super();

        registerContextListener();
    }

    private void registerContextListener() {
        // Injection is tied to the context-available callback, so fields are filled as soon as the
        // activity has a context instead of on first use.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity.this.injectOnce();
            }
        });
    }

    // Component manager for this Activity.
    private volatile ActivityComponentManager componentManager;

    // Lock used to protect the creation of the component manager
    private final Object lock = new Object();

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses can override this to supply a different manager; it is called at most once per
     * activity instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Keeps injection to a single run even if the context-available callback fires more than once.
     */
    private boolean injected = false;
    /**
     * Inject Activity with Hilt.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            // The component returned by generatedComponent() must implement DeviceSettingsActivityInjector, or this
            // cast throws ClassCastException.
            DeviceSettingsActivityInjector activityInjector = ((DeviceSettingsActivityInjector) generatedComponent());
            // The cast is unchecked, so this is only valid when the runtime object really is a
            // DeviceSettingsActivity.
            activityInjector.inject(UnsafeCasts.<DeviceSettingsActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can create the view models it knows about and leave
        // the rest to the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping before super means every later lookup through the base context goes through the
        // bridge's wrapper.
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(newBase));
    }

    @Override
    public View onCreateView(String name, Context context,
                             AttributeSet attrs) {

        // The bridge sees each view's name and attributes before normal inflation; the returned
        // view is still the one super produces.
        ViewTranslationBridge.onInflate(name, context, attrs);
        return super.onCreateView(name, context, attrs);
    }

}
