/*
 * Hilt entry point installed in the activity component; the generated component implements it so
 * HiltOtaActivity can inject an OTAActivity's fields.
 */
package com.bramevel.marshallbt.ui.activity.ota;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.InstallIn;

import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OTAActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OtaActivityInjector {
   void injectActivity(OTAActivity activity);
}
