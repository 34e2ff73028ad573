/*
 * Builds UpdateContinueViewModel.Body from the stored application and device id for any requested
 * class, so the unchecked cast holds only for Body or its supertypes.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UpdateContinueViewModelFactory(val application: Application, val deviceId: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UpdateContinueViewModel.Body(application, deviceId) as T
    }
}
