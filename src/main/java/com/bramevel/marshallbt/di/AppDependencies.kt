/*
 * Groups four injected services into one object, which Hilt builds through its constructor, so a
 * consumer can take all of them through a single dependency.
 */
package com.bramevel.marshallbt.di

import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import javax.inject.Inject
import app.preferences.AppPreferences

/**
 * AppModule binds each of these four types as a singleton, so every AppDependencies instance holds
 * the same shared objects.
 */
class AppDependencies @Inject constructor(
    val appEventManager: ApplicationEventManager,
    val apptentiveWrapper: ApptentiveWrapper,
    val commonPreferences: AppPreferences,
    val salesforceWebAPIController: SalesforceWebAPIController
)
