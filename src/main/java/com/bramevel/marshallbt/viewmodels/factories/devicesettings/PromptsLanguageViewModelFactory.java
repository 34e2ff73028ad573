package com.bramevel.marshallbt.viewmodels.factories.devicesettings;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.viewmodels.devicesettings.PromptsLanguageViewModel;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

/**
 * Factory of the prompts-language view model (missing from the tree; written from
 * PromptsLanguageSettingsFragment's call, in the shape of the other device view-model factories).
 */
public class PromptsLanguageViewModelFactory extends DeviceViewModelFactory {

    public PromptsLanguageViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }

    /**
     * modelClass is ignored; every call returns a new PromptsLanguageViewModel.Body for the device
     * id given at construction.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new PromptsLanguageViewModel.Body(application, deviceId));
    }
}
