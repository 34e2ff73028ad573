/*
 * Wraps the inherited deviceService, forwarding each member to one service call through a safe
 * call. Every getter therefore returns null, and isConnected returns false, when deviceService is
 * null.
 */
package app.device2

import android.content.Context
import com.bramevel.marshallbt.manager.BaseManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import io.reactivex.Single
import io.reactivex.Observable

class DeviceManager(context: Context) : BaseManager(context) {

    fun getDevices(): Observable<BaseDevice>?  = deviceService?.getConnectedDevices()

    fun getDeviceStream(): Observable<BaseDevice>? = deviceService?.getReadyDevices()

    /**
     * This value comes from the service's isScanning() result.
     */
    val isConnected: Boolean
        get() = deviceService?.isScanning() ?: false

    fun observeConnection(deviceAddress: String): Single<Boolean>? {
       return deviceService?.checkDiscoverable(deviceAddress)
    }

    fun getConnectedDevices(): Observable<BaseDevice>? = deviceService?.getDeviceEventStream()


    /**
     * A scan starts for the given type, which may be null; stopScanning ends it.
     */
    fun setDeviceType(deviceType: DeviceInfo.DeviceType?){
        deviceService?.startScanForDevices(deviceType)
    }


    fun stopScanning() {
        deviceService?.stopScanForDevices()
    }
}
