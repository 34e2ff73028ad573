package com.bramevel.marshallbt.ui.activity.ota;

import app.reflect.TopLevelClassAnnotation;

import components.ActivityComponent;

import dagger.hilt.InstallIn;

import hilt.HiltAggregateRoot;

/**
 * Entry point that the activity component implements. HiltOtaActivity casts its component to this
 * type to inject OTAActivity.
 */
@TopLevelClassAnnotation(topLevelClass = OTAActivity.class)
@HiltAggregateRoot
@InstallIn(ActivityComponent.class)
public interface OtaActivityInjector {
   void injectActivity(OTAActivity activity);
}
