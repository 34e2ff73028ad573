/*
 * Creates the Jett force-OTA error view model, passing in the application and device id it takes
 * as constructor arguments.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class JettForceOtaErrorViewModelFactory(
    val application: Application,
    val deviceId: String
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: every request gets a new Body, cast to T without a check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return JettForceOtaErrorViewModel.Body(application, deviceId) as T
    }

}
