/*
 * Shows and controls a device's auto-off timer. At construction the device is looked up by id, and
 * when the device service reports ready, observers are (re)attached and the current timer value is
 * requested. A timer value of 0 maps to STOPPED; any other value maps to RUNNING and is published.
 * A disconnect sends the view to HOME_SCREEN. Each subscription is held in its own Disposable
 * field and disposed in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.ui.ViewFlowController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

const val TIMER_HOUR_MAX_RANGE = 3 // From 0 to 3 - 4 values
const val TIMER_MINUTE_MAX_RANGE = 55 // From 0 to 55 - 12 values (step of 5)
const val TIMER_MINUTE_STEP = 5

interface OffTimerViewModel {
    interface Inputs{
        fun startTimer(minuteValue: Int)
        fun stopTimer()
    }
    interface Outputs{
        val notifyViewChanged: LiveData<ViewFlowController.ViewType>
        val notifyTimerValue: LiveData<Int>
        val notifyTimerState: LiveData<TimerState>
    }
    class Body(app: Application, deviceId: String): AndroidViewModel(app),
        Inputs,
        Outputs{

        val inputs: Body = this
        val outputs: Body = this

        private var deviceManager: DeviceManager = DeviceManager(app)
        private var device: BaseDevice? = null


        /**
         * Public and mutable, unlike the other state; notifyViewChanged exposes this same object.
         */
        val viewChanged = MutableLiveData<ViewFlowController.ViewType>()
        private val timerState = MutableLiveData<TimerState>()
        private val timerValue = MutableLiveData<Int>()

        private var connectionDisposable: Disposable? = null
        private var serviceReadyDisposable: Disposable? = null
        private var timerValueDisposable: Disposable? = null

        init {
            // The lookup happens once, before readiness is known; if it returns null, every later
            // device call is a no-op.
            device = deviceManager.getDeviceFromId(deviceId)
            // Only a true emission proceeds, and each one reattaches the observers and issues
            // another read.
            serviceReadyDisposable = deviceManager.isServiceReady().subscribe {  ready ->
                if (ready == true) {
                    initObservers()
                    // The read is issued after initObservers so the value it produces reaches the
                    // timer observer.
                    device?.getBaseDeviceStateController()?.inputs?.readAutoOffTimer()
                }
            }
        }

        override fun startTimer(minuteValue: Int) {
            device?.getBaseDeviceStateController()?.inputs?.writeTimerValue(minuteValue)
        }

        override fun stopTimer() {
            // Writing 0 means stop, which the timer observer maps back to STOPPED.
            device?.getBaseDeviceStateController()?.inputs?.writeTimerValue(0)
        }

        override val notifyViewChanged: LiveData<ViewFlowController.ViewType>
            get() = viewChanged
        override val notifyTimerValue: LiveData<Int>
            get() = timerValue
        override val notifyTimerState: LiveData<TimerState>
            get() = timerState

        private fun initObservers() {
            // Earlier subscriptions are disposed first so repeated ready signals do not stack
            // duplicate observers.
            timerValueDisposable?.dispose()
            connectionDisposable?.dispose()
            timerValueDisposable = device?.getBaseDeviceStateController()?.outputs
                ?.getTimerValue()
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                    // For example, 45 sets RUNNING and publishes 45, while 0 sets STOPPED and
                    // leaves timerValue at its last non-zero value.
                    if (it == 0) {
                        timerState.value = TimerState.STOPPED
                    } else {
                        timerState.value = TimerState.RUNNING
                        timerValue.value = it
                    }
                }

            connectionDisposable = device?.getBaseDeviceStateController()?.outputs
                ?.getConnectionState()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    // Only DISCONNECTED triggers navigation; other states are ignored.
                    if (it == BaseDevice.ConnectionState.DISCONNECTED) {
                        viewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                    }
                }
        }

        override fun onCleared() {
            super.onCleared()
            // Each Disposable is null-checked because any of them may never have been assigned.
            serviceReadyDisposable?.run {
                dispose()
            }
            timerValueDisposable?.run {
                dispose()
            }
            connectionDisposable?.run {
                if(!isDisposed){
                    dispose()
                }
            }
        }
    }
}
