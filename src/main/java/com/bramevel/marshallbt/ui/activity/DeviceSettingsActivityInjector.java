package com.bramevel.marshallbt.ui.activity;

import T5.a_2;

import V5.e_2;

import dagger.hilt.InstallIn;

@a_2(topLevelClass = DeviceSettingsActivity.class)
@e_2
@InstallIn({L5.a_2.class})
public interface DeviceSettingsActivityInjector {

    // Called at most once per activity, from InjectableActivity.injectOnce.
    void inject(DeviceSettingsActivity activity);
}
