/*
 * Drives the decouple screen. A click shows loading, starts watching the device's coupling
 * connection and then sends the decouple command. Once the status reports not coupled, or the wait
 * fails, navigation is set to the device page. Body reuses device and disposables from its base
 * view model.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.decouple

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.utils.OneShot
import java.util.concurrent.TimeUnit

/**
 * ViewModel for the decouple screen.
 */
interface DecoupleViewModel {

    /** View State of the viewmodel,
     * provides observables that can be used by the view to render current view state */
    interface DecoupleViewState {
        /** Whether decoupling is in progress */
        val loading: LiveData<Boolean>
        /**
         * Carries the device-screen destination, set after decoupling is confirmed or the wait
         * fails.
         */
        val navigation: LiveData<OneShot<NavDirections>>
    }

    interface ClickHandler{
        fun onClick(view: View)
    }

    class Body(
        app: Application,
        deviceId: String
    ) : BaseDeviceViewModel(app, deviceId),
        ClickHandler,
        DecoupleViewState {

        override val loading = MutableLiveData<Boolean>()
        override val navigation = MutableLiveData<OneShot<NavDirections>>()

        /**
         * Connecting starts nothing here; decoupling begins only from onClick.
         */
        override fun onConnected() {
            // no-op
        }

        init {
            initDevice(deviceId)
        }

        /**
         * Watching starts before the decouple command is sent, so a state change caused by the
         * command already has a subscriber. If device or its controller is null, nothing is
         * watched or sent and loading stays true.
         */
        override fun onClick(view: View) {
            loading.value = true
            initTwsCouplingState()
            device?.stateController?.commands?.decouple()

        }

        private fun navigateToNext() {
            navigation.postValue(
                OneShot(
                    DecouplingFragmentDirections.actionToDevice(deviceId)
                )

            )
        }

        private fun initTwsCouplingState() {
            // timeout raises an error when no status arrives within 15 seconds of subscribing or
            // of the previous status. doFinally then clears loading on error, completion or
            // disposal.
            device?.stateController?.status?.observeCouplingConnection()?.timeout(
                15,
                TimeUnit.SECONDS
            )?.doFinally {
                loading.postValue(false)
            }?.subscribe({ deviceCouplingInfo ->
                if (deviceCouplingInfo.couplingConnectionState == BaseDevice.CouplingConnectionState.NOT_COUPLED
                ) {
                    navigateToNext()
                }
            }, { throwable ->
                throwable.printStackTrace()
                // A timeout or any other error leaves the screen the same way a confirmed decouple
                // does.
                navigateToNext()
            })?.also {
                disposables.add(it)
            }
        }


    }

}
