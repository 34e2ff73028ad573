/*
 * Publishes a device's battery state as LiveData for a view, either one overall level or separate
 * left and right levels. Once the device connects, the view model chooses a layout from the
 * features the device reports, subscribes to its battery stream and then asks the device for a
 * reading. Outputs is the read-only side, and Body owns the mutable LiveData and writes them from
 * the subscription callbacks.
 */
package com.bramevel.marshallbt.viewmodels.battery

import android.app.Application
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.utils.getBatteryImageId
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel

import battery.Battery
import battery.EarbudsBattery
import io.reactivex.functions.Consumer

class BatteryStatusViewModel {

    /**
     * Visibility values hold View.GONE or View.VISIBLE, and text values are a percentage with an
     * optional side prefix.
     */
    interface Outputs {
        val leftBatteryVisibility: LiveData<Int>
        val rightBatteryVisibility: LiveData<Int>
        val leftBatteryValue: LiveData<String>
        val rightBatteryValue: LiveData<String>
        val rightBatteryImageId: LiveData<Int>
        val leftBatteryImageId: LiveData<Int>
    }

    class Body(application: Application, deviceId: String) : BaseDeviceViewModel(
        application,
        deviceId
    ), Outputs {

        /**
         * Lets callers bind to the read-only Outputs instead of the concrete class.
         */
        val outputs: Outputs = this

        private val noPrefix = ""

        /**
         * The translated side marks get a trailing space so getLevelText can join them to the
         * number, and noPrefix is used when there is only one overall level.
         */
        private val leftPrefix =
            ViewTranslationBridge.translateViewKey(application.resources, R.string.left_earbud_mark_uc)
                .plus(" ")

        private val rightPrefix =
            ViewTranslationBridge.translateViewKey(application.resources, R.string.right_earbud_mark_uc)
                .plus(" ")

        private val _leftBatteryValue = MutableLiveData<String>()

        private val _rightBatteryValue = MutableLiveData<String>()

        /**
         * Both sides start hidden, so nothing shows before initBattery runs.
         */
        private val _leftBatteryVisibility = MutableLiveData(View.GONE)

        private val _rightBatteryVisibility = MutableLiveData(View.GONE)

        private val _leftBatteryImageId = MutableLiveData<Int>()

        private val _rightBatteryImageId = MutableLiveData<Int>()

        init {
            // Battery tracking does not start here; it starts only in onConnected.
            initDevice(deviceId)
        }

        override val leftBatteryVisibility: LiveData<Int>
            get() = _leftBatteryVisibility

        override val rightBatteryVisibility: LiveData<Int>
            get() = _rightBatteryVisibility

        override val leftBatteryValue: LiveData<String>
            get() = _leftBatteryValue

        override val rightBatteryValue: LiveData<String>
            get() = _rightBatteryValue

        override val leftBatteryImageId: LiveData<Int>
            get() = _leftBatteryImageId

        override val rightBatteryImageId: LiveData<Int>
            get() = _rightBatteryImageId

        override fun onConnected() {
            initBattery()
        }

        private fun initBattery() {
            // This branch is checked first, so a single overall level wins when both battery
            // features are supported; the value is shown on the right side, and the left side
            // stays hidden.
            if (device?.baseDeviceStateController?.isFeatureSupported(Feature.BATTERY_LEVEL) == true) {

                _leftBatteryVisibility.value = View.GONE

                _rightBatteryVisibility.value = View.VISIBLE

                // The subscription is kept in disposables with the base class's others; if any
                // link in the chain is null, the subscription and the add are both skipped.
                device?.baseDeviceStateController?.status?.observeBattery()?.subscribe(object :
                        Consumer<Battery> {
                        override fun accept(battery: Battery) {
                            val level = battery.overallLevel
                            _rightBatteryValue.value = getLevelText(noPrefix, level)
                            _rightBatteryImageId.value =
                                getBatteryImageId(level)
                        }
                    })?.let {
                        disposables.add(it)
                    }
                // The request comes after the subscription, so the observer is already in place
                // when a reply arrives.
                device?.baseDeviceStateController?.commands?.requestBattery()

            } else if (device?.baseDeviceStateController?.isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL) == true) {

                _leftBatteryVisibility.value = View.VISIBLE

                _rightBatteryVisibility.value = View.VISIBLE

                // ofType drops Battery emissions that are not EarbudsBattery, so only per-earbud
                // readings update both sides.
                device?.baseDeviceStateController?.status?.observeBattery()?.ofType(EarbudsBattery::class.java)?.subscribe {
                    _leftBatteryValue.value =
                        getLevelText(
                            leftPrefix,
                            it.leftLevel
                        )
                    _rightBatteryValue.value =
                        getLevelText(
                            rightPrefix,
                            it.rightLevel
                        )
                    _leftBatteryImageId.value = getBatteryImageId(it.leftLevel)
                    _rightBatteryImageId.value = getBatteryImageId(it.rightLevel)
                }?.let {
                        disposables.add(it)
                    }
                device?.baseDeviceStateController?.commands?.requestBattery()
            } else {
                // Neither feature is supported, so both sides stay hidden and no subscription or
                // request is made.
                _leftBatteryVisibility.value = View.GONE
                _rightBatteryVisibility.value = View.GONE
            }

        }

        private fun getLevelText(prefix: String, level: Int): String {
            // With noPrefix and a level of 80 this gives "80%".
            return prefix.plus(level.toString()).plus("%")
        }
    }
}
