/*
 * Passes a scan-permission flag from the UI to a DeviceManager that this view model creates from
 * the application context; Outputs declares no members.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bramevel.marshallbt.model.device.DeviceManager

interface ScanningViewModel {
    interface Inputs {
        fun setScanningAllowed(isAllowed: Boolean)
    }
    interface Outputs

    class Body(val app: Application) : AndroidViewModel(app), Inputs, Outputs {
        /**
         * Both inputs and outputs point to this same instance, typed as Body.
         */
        val inputs: Body = this
        val outputs: Body = this
        /**
         * Each Body builds its own DeviceManager.
         */
        private var deviceManager: DeviceManager = DeviceManager(app)

        override fun setScanningAllowed(isAllowed: Boolean) {
            deviceManager.setScanAllowed(isAllowed)
        }
    }
}
