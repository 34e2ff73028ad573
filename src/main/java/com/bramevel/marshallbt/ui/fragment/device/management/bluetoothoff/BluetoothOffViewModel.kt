/*
 * Publishes whether Bluetooth is off as LiveData and logs a bluetooth_off event when created. The
 * interfaces separate state the view reads from actions it calls, and the actions interface
 * declares no members. Body subscribes to the application's Bluetooth state stream, inverts each
 * emission and delivers it on the main thread.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.bluetoothoff

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.BluetoothApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

interface BluetoothOffViewModel {
    interface BluetoothOffState {
        val bluetoothOff: LiveData<Boolean>
    }

    interface BluetoothOffActions

    class Body(application: Application) : AndroidViewModel(application), BluetoothOffState,
        BluetoothOffActions {
        private val disposables = CompositeDisposable()

        private val mutableBluetoothOff = MutableLiveData<Boolean>()
        override val bluetoothOff: LiveData<Boolean>
            get() = mutableBluetoothOff

        init {
            (application as BluetoothApplication)
                .appComponent
                .appEventManager
                .logEvent("bluetooth_off")
            disposables.add(
                application
                    .observeBluetoothState()
                    .map { !it }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        mutableBluetoothOff.value = it
                    }
            )
        }

        override fun onCleared() {
            super.onCleared()
            // Disposing stops the Bluetooth state subscription.
            disposables.dispose()
        }
    }
}
