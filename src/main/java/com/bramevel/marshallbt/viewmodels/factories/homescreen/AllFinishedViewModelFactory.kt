/*
 * Builds the view model for the screen shown when a device's onboarding is finished, passing on
 * the application and device id.
 */
package com.bramevel.marshallbt.viewmodels.factories.homescreen

import android.app.Application

import androidx.lifecycle.ViewModel

import com.bramevel.marshallbt.viewmodels.factories.BaseDeviceViewModelFactory
import com.bramevel.marshallbt.viewmodels.homescreen.AllFinishedViewModel

class AllFinishedViewModelFactory(application: Application, deviceId: String) :
    BaseDeviceViewModelFactory(application, deviceId) {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // modelClass is not checked: every request gets an AllFinishedViewModel.Body, cast to T
        // without a check.
        return AllFinishedViewModel.Body(application, deviceId) as T
    }

}
