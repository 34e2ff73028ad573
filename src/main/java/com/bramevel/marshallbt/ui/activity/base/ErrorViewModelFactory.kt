package com.bramevel.marshallbt.ui.activity.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.ui.ViewFlowController

/**
 * Makes the ErrorFlow.ErrorViewModel of an error screen: its type, where the error came from and
 * the device it is about.
 */
class ErrorViewModelFactory(
    val application: Application,
    val deviceId: String?,
    val type: ViewFlowController.ViewType,
    val origin: ViewFlowController.ViewType?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An intent without the origin extra leaves it null; the view model then treats it as
        // UNKNOWN.
        @Suppress("UNCHECKED_CAST")
        return ErrorFlow.ErrorViewModel(application, type, origin ?: ViewFlowController.ViewType.UNKNOWN, deviceId) as T
    }
}
