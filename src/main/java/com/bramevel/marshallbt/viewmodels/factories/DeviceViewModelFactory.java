/*
 * Holds an application and a device id for building device view models, but create here rejects
 * every class. Only a subclass that overrides create can return a view model.
 */
package com.bramevel.marshallbt.viewmodels.factories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for creating view models relating to a device.
 */
public class DeviceViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Protected so subclasses can read it. Stored as passed, with no null check.
     */
    protected final Application application;

    protected final String deviceId;

    public DeviceViewModelFactory(Application application, String deviceId) {
        this.application = application;
        this.deviceId = deviceId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Throws for any requested class, whatever modelClass is.
        throw new UnsupportedOperationException("Unsupported operation");
    }

}
