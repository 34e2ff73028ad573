/*
 * Links a tone-control settings screen to the device's EQ preset. On connection it subscribes to
 * the device's reported preset, delivered on the main thread. It then asks the device for its
 * current value. The screen reads through PresetProvider and writes through PresetActions, and
 * Body implements both.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.tone

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class ToneControlViewModel {
    class Body(app: Application, deviceId: String) :
        BaseDeviceViewModel(app, deviceId),
        PresetActions,
        PresetProvider {

        //region LiveData
        private val presetLiveData: MutableLiveData<ToneControlEqPreset> = MutableLiveData()
        //endregion

        //region LiveData providers
        override fun getPresets(): LiveData<ToneControlEqPreset> = presetLiveData
        //endregion

        //region MVVM hooks
        val presetActions: PresetActions = this
        /**
         * Both hooks are this same instance, seen through narrower interfaces.
         */
        val presetProvider: PresetProvider = this
        //endregion

        init {
            initDevice(deviceId)
        }

        //region BaseDeviceViewModel
        override fun onConnected() {
            // If the device, state controller or status is null, the safe calls stop the chain, so
            // nothing subscribes and nothing is added to disposables.
            device?.stateController?.status?.observeToneControl()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { preset -> presetLiveData.value = preset }
                ?.let(disposables::add)

            // The request is sent after subscribing, so a reply on the status stream finds the
            // subscription already in place.
            device?.stateController?.commands?.requestToneControl()
        }
        //endregion

        //region PresetActions
        override fun applyPreset(toneControlEqPreset: ToneControlEqPreset) {
            // The LiveData is set first so the screen changes at once. The follow-up request lets
            // the device's reported preset replace it through the onConnected subscription.
            presetLiveData.value = toneControlEqPreset
            device?.stateController?.commands?.setToneControlPreset(toneControlEqPreset)
            device?.stateController?.commands?.requestToneControl()

            // This logs the preset even when device is null, passing the null along.
            aemManager.logToneControlPreset(toneControlEqPreset, device)
        }
        //endregion
    }

    interface PresetProvider {
        fun getPresets(): LiveData<ToneControlEqPreset>
    }

    interface PresetActions {
        fun applyPreset(toneControlEqPreset: ToneControlEqPreset)
    }
}
