package app.device2

import android.content.Context
import com.bramevel.marshallbt.manager.BaseManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import io.reactivex.I_2
import io.reactivex.z_2

class DeviceManager(context: Context) : BaseManager(context) {

    /**
     * Each member returns null, false or does nothing while deviceService is null.
     */
    fun getDevices(): z_2<BaseDevice>?  = deviceService?.getConnectedDevices()

    fun getDeviceStream(): z_2<BaseDevice>? = deviceService?.getReadyDevices()

    /**
     * Reports the service's scanning flag.
     */
    val isConnected: Boolean
        get() = deviceService?.isScanning() ?: false

    fun observeConnection(deviceAddress: String): I_2<Boolean>? {
       return deviceService?.checkDiscoverable(deviceAddress)
    }

    fun getConnectedDevices(): z_2<BaseDevice>? = deviceService?.getDeviceEventStream()


    fun setDeviceType(deviceType: DeviceInfo.DeviceType?){
        // A null type is passed to the scan as is.
        deviceService?.startScanForDevices(deviceType)
    }


    fun stopScanning() {
        deviceService?.stopScanForDevices()
    }
}
