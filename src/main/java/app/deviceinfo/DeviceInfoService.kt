/*
 * Groups five string characteristics under the device-information GATT service UUID, with one
 * wrapper per characteristic, all sharing the service's GattHandler. The base class receives them
 * through the wrappers map. Callers take values from the get methods, which hand back each
 * wrapper's hidden observable, and start a new cycle with the read methods, which only call
 * reset() on the matching wrapper.
 */
package app.deviceinfo

import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseServiceWrapper
import io.reactivex.Observable
import java.util.UUID

class DeviceInfoService(
    gattHandler: GattHandler
) : BaseServiceWrapper(
    GattHandler.SupportedServices.DEVICE_INFO.uuid,
    gattHandler
) {

    /**
     * All five wrappers are built once, at construction, with the same gattHandler that is passed
     * to the base class.
     */
    private val firmwareRevision: FirmwareRevisionWrapper = FirmwareRevisionWrapper(gattHandler)
    private val hardwareRevision: HardwareRevisionWrapper = HardwareRevisionWrapper(gattHandler)
    private val manufacturerName: ManufacturerNameWrapper = ManufacturerNameWrapper(gattHandler)
    private val modelName: ModelNameWrapper = ModelNameWrapper(gattHandler)
    private val serialNumber: SerialNumberWrapper = SerialNumberWrapper(gattHandler)

    /**
     * This is a computed getter, so every access builds a new map from the same five wrapper
     * instances rather than caching one.
     */
    override val wrappers: Map<UUID?, BaseCharacteristicWrapper<*>> get() {
        return createWrapperMap(
            firmwareRevision, hardwareRevision, manufacturerName, modelName, serialNumber
        )
    }

    /**
     * The result is nullable, so callers must handle a missing observable. The other four getters
     * follow the same pattern.
     */
    fun getFirmwareRevision(): Observable<String>? = firmwareRevision.getHiddenObservable()
    fun getHardwareRevision(): Observable<String>? = hardwareRevision.getHiddenObservable()
    fun getManufacturerName(): Observable<String>? = manufacturerName.getHiddenObservable()
    fun getModelName(): Observable<String>? = modelName.getHiddenObservable()
    fun getSerialNumber(): Observable<String>? = serialNumber.getHiddenObservable()

    /**
     * This returns nothing. Its only effect is reset() on the firmware wrapper, so the value
     * itself arrives elsewhere, such as through getFirmwareRevision.
     */
    fun readFirmwareRevision() {
        firmwareRevision.reset()
    }

    fun readHardwareRevision() {
        hardwareRevision.reset()
    }

    fun readManufacturerName() {
        manufacturerName.reset()
    }

    fun readModelName() {
        modelName.reset()
    }

    fun readSerialNumber() {
        serialNumber.reset()
    }
}
