/*
 * Creates `ConfirmationDialogViewModel.Body` from the stored application and device id for any
 * requested `modelClass`, using an unchecked cast to `T`.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConfirmationDialogViewModelFactory(
    val application: Application,
    val deviceId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ConfirmationDialogViewModel.Body(
            app = application,
            deviceId = deviceId
        ) as T
    }
}
