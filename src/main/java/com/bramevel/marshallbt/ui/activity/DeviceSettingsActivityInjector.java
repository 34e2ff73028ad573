/*
 * Hilt entry point in the activity component; InjectableActivity casts its component to this and
 * calls inject to fill DeviceSettingsActivity's fields.
 */
package com.bramevel.marshallbt.ui.activity;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

@OriginatingElement(topLevelClass = DeviceSettingsActivity.class)
@GeneratedEntryPoint
@InstallIn({dagger.hilt.android.components.ActivityComponent.class})
public interface DeviceSettingsActivityInjector {

    void inject(DeviceSettingsActivity activity);
}
