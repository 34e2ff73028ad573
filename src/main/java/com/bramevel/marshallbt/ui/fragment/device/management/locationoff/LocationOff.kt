/*
 * Tracks whether GPS location is enabled by listening for location-provider change broadcasts and
 * publishing the result as LiveData. Nothing is published until startMonitoring registers the
 * receiver, and even then no value exists until the first broadcast arrives. The receiver is
 * unregistered when the view model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.locationoff

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.utils.SettingsIntents
import timber.log.Timber

interface LocationOff {
    class LocationOffViewModel(application: Application) : AndroidViewModel(application),
        LocationEnabledState, LocationMonitor {
        /**
         * Stays empty until the first provider-change broadcast, then holds what
         * SettingsIntents.isGpsEnabled reported at that moment.
         */
        private val locationEnabled = MutableLiveData<Boolean>()
        private val locationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) return
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    val isEnabled =
                        SettingsIntents.isGpsEnabled(getApplication<Application>())
                    Timber.d("Location enabled $isEnabled")
                    // postValue accepts calls from any thread and delivers the value to observers
                    // on the main thread.
                    locationEnabled.postValue(isEnabled)
                }
            }
        }

        private fun registerReceiver() {
            getApplication<BluetoothApplication>().registerReceiver(
                locationReceiver, IntentFilter(
                    LocationManager.PROVIDERS_CHANGED_ACTION
                )
            )
        }

        private fun unregisterReceiver() {
            Timber.d("unregisterLocationReceiver")
            // Unregistering a receiver that was never registered throws, which happens when
            // startMonitoring was never called; swallowing it lets onCleared always finish.
            try {
                getApplication<BluetoothApplication>().unregisterReceiver(locationReceiver)
            } catch (ignore: Exception) {
            }
        }

        override fun startMonitoring() =
            registerReceiver()

        override fun getLocationEnabled(): LiveData<Boolean> =
            locationEnabled


        override fun onCleared() {
            super.onCleared()
            unregisterReceiver()
        }
    }

    interface LocationEnabledState {
        fun getLocationEnabled(): LiveData<Boolean>
    }

    interface LocationMonitor {
        fun startMonitoring()
    }
}
