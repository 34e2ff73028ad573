/*
 * Backs an auto-off timer settings screen: it sends set and cancel commands to one device and
 * republishes that device's timer and connection state as LiveData. Body looks up the device by id
 * once, then waits for the device manager's ready signal before it subscribes to the device's
 * streams and asks for the current timer value. Timer updates feed timerStateData and
 * timerValueData, and a disconnect pushes a home-screen view type. Every subscription is held in a
 * disposable and released in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.ViewFlowController
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

interface OffTimerViewModel {
    /**
     * Inputs in +++++++++++++++++++++++++++++++++++++
     * */
    interface TimerCommands {
        fun setTimer(minutes: Int)
        fun cancelTimer()
    }

    /**
     * Outputs out ---------------------------------------------
     * */
    interface TimerStateSource {
        fun getViewFlow(): LiveData<ViewFlowController.ViewType>

        fun getTimerState(): LiveData<TimerState>

        fun getTimerValue(): LiveData<Int>
    }

    class Body(application: Application, deviceId: String) : AndroidViewModel(application),
        TimerCommands, TimerStateSource {

        /**
         * Inputs in +++++++++++++++++++++++++++++++++++++
         * */
        val self: Body = this

        /**
         * Outputs out ---------------------------------------------
         * */
        val selfCopy: Body = this

        /**
         * Each subscription is kept so initObservers can replace it and onCleared can release it.
         */
        private var deviceDisposable: Disposable? = null
        private var timerDisposable: Disposable? = null
        private var connectionDisposable: Disposable? = null


        private val repository = DeviceManager(application)
        private val analytics: ApplicationEventManager =
            (application as BluetoothApplication).appComponent.appEventManager
        val viewFlowData = MutableLiveData<ViewFlowController.ViewType>()
        private val timerStateData = MutableLiveData<TimerState>()
        private val timerValueData = MutableLiveData<Int>()
        /**
         * Resolved only once, at construction; if findDevice gives null, every command and
         * observer below becomes a no-op through the safe calls.
         */
        private var device: BaseDevice? = repository.findDevice(deviceId)

        init {

            // Runs only when the manager reports it is ready, so readiness alone starts the
            // observers and the refresh.
            deviceDisposable = repository.readyObservable.subscribe { readyFlag ->
                if (readyFlag == true) {
                    initObservers()
                    // The request is sent after the observers are attached, so a reply on
                    // observeTimerOff reaches the subscription just made.
                    device?.stateController?.commands?.requestAutoOffTimer()
                }
            }
        }

        /**
         * Inputs in +++++++++++++++++++++++++++++++++++++
         * */
        override fun setTimer(minutes: Int) {
            analytics.logEventForDevice("auto_timer_clicked", device)
            // Zero minutes is the value cancelTimer sends, and the timer observer reads 0 as
            // STOPPED.
            device?.stateController?.commands?.setTimerOff(minutes)
        }

        /**
         * Inputs in +++++++++++++++++++++++++++++++++++++
         * */
        override fun cancelTimer() = device?.stateController?.commands?.setTimerOff(0) ?: Unit

        /**
         * Outputs out ---------------------------------------------
         * */
        override fun getViewFlow(): LiveData<ViewFlowController.ViewType> {
            return viewFlowData
        }

        /**
         * Outputs out ---------------------------------------------
         * */
        override fun getTimerState(): LiveData<TimerState> {
            return timerStateData
        }

        /**
         * Outputs out ---------------------------------------------
         * */
        override fun getTimerValue(): LiveData<Int> {
            return timerValueData
        }

        /**
         * This can run each time the ready stream emits true, so earlier subscriptions are
         * disposed first; otherwise each emission would add another pair of observers writing the
         * same LiveData.
         */
        private fun initObservers() {
            timerDisposable?.dispose()
            connectionDisposable?.dispose()
            timerDisposable =
                device?.stateController?.status?.observeTimerOff()?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { timer ->
                        if (timer != 0) {
                            // For example, a reported 30 gives RUNNING and a value of 30, while 0
                            // gives STOPPED and leaves timerValueData at its last non-zero value.
                            timerStateData.value = TimerState.RUNNING
                            timerValueData.value = timer
                        } else {
                            timerStateData.value = TimerState.STOPPED
                        }
                    }
            connectionDisposable =
                device?.stateController?.status?.observeConnectionState()?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe { connectionState ->
                        if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                            // Only DISCONNECTED sends the screen home; every other state leaves
                            // viewFlowData unchanged.
                            viewFlowData.value = ViewFlowController.ViewType.HOME_SCREEN
                        }
                    }
        }

        /**
         * Disposing here stops the device streams from writing to this ViewModel's LiveData once
         * it is gone.
         */
        override fun onCleared() {
            super.onCleared()
            deviceDisposable?.dispose()
            timerDisposable?.dispose()
            if (connectionDisposable?.isDisposed == false) {
                connectionDisposable?.dispose()
            }
        }


    }

}
