/*
 * Splits the device switch screen into an actions interface for input and a streams interface for
 * output, with one AndroidViewModel implementing both. Recent devices are read straight from the
 * repository's observable list. Selection and close are pushed as separate OneShot-wrapped events
 * that the screen observes.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.utils.OneShot
import app.device.DeviceManager

interface DeviceSwitchContract {

    interface DeviceSwitchActions {
        fun selectDevice(recentDevice: RecentDevice)
        fun dismiss()
    }

    interface DeviceSwitchStreams {
        fun getRecentDevices(): LiveData<List<RecentDevice>>
        fun getDeviceSelectedEvent(): LiveData<OneShot<RecentDevice>>
        fun getCloseEvent(): LiveData<OneShot<Unit>>
    }

    class DeviceSwitchViewModel(val app: Application) : AndroidViewModel(app),
        DeviceSwitchActions,
        DeviceSwitchStreams {

        private val recentDeviceEvent = MutableLiveData<OneShot<RecentDevice>>()
        private val closeEvent = MutableLiveData<OneShot<Unit>>()

        /**
         * Being a var, this can be reassigned, but LiveData already returned by getRecentDevices
         * keeps coming from the instance that was current at that call.
         */
        var repository = DeviceManager(app)

        override fun getRecentDevices(): LiveData<List<RecentDevice>> =
            repository.getMarshallRepository().observeRecentDevices()

        override fun getDeviceSelectedEvent(): LiveData<OneShot<RecentDevice>> = recentDeviceEvent
        override fun getCloseEvent(): LiveData<OneShot<Unit>> = closeEvent

        override fun selectDevice(recentDevice: RecentDevice) {
            // postValue may be called from any thread and delivers later on the main thread; if
            // two selections are posted before dispatch, only the last reaches observers.
            recentDeviceEvent.postValue(OneShot(recentDevice))
        }

        override fun dismiss() {
            // Assigning value must happen on the main thread and reaches active observers
            // immediately.
            closeEvent.value = OneShot(Unit)
        }
    }
}
