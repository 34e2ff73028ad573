package app.device

import android.content.Context
import dagger.hilt.components.SingletonComponent
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.manager.BaseManager
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EqPreset
import com.bramevel.marshallbt.model.room.MarshallRepository
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber

/**
 * Every service call goes through a nullable deviceService, so calls made before it is bound do
 * nothing and yield null.
 */
class DeviceManager(private val context: Context) : BaseManager(context) {

    /**
     * Fetches the repository through the Hilt entry point on each call instead of keeping a
     * reference.
     */
    private fun getRepository(ctx: Context): MarshallRepository {
        val entryPoint = EntryPointAccessors.fromApplication(ctx, RepositoryEntryPoint::class.java)
        return entryPoint.getMarshallRepository()
    }

    fun getMarshallRepository(): MarshallRepository = getRepository(context)

    fun getMostRecentDevice(): Single<RecentDevice> = getMarshallRepository().getRecentDevices()

    fun getClassicHelper(): SystemBluetoothHelper? = deviceService?.getBluetoothHelper()

    fun getRenmeZoManager(): RenmeZoManager? = deviceService?.renmeZoManager

    fun setActiveDevice(device: BaseDevice) = deviceService?.unregisterDevice(device)

    fun saveEqPreset(device: BaseDevice, eqData: EQData): EqPresetType? =
        deviceService?.getPresetForEq(device, eqData)

    /**
     * Returns 0 when no service is bound.
     */
    fun addEqPreset(device: BaseDevice, equalizerPreset: EqPreset): Int =
        deviceService?.applyEqPreset(device, equalizerPreset) ?: 0

    fun getEqPresets(device: BaseDevice): List<EqPresetType>? =
        deviceService?.getEqPresets(device)

    fun getEqualizerPreset(device: BaseDevice, index: Int): EqPreset? =
        deviceService?.getEqPreset(device, index)

    fun setCustomEqualizer(device: BaseDevice, customEqualizerPreset: EQData) =
        deviceService?.setCustomEq(device, customEqualizerPreset)

    fun setConnectionState(isAllowed: Boolean) =
        deviceService?.setConnectionAllowed(isAllowed)

    fun cleanUpRawJettData(device: BaseDevice): Completable {
        Timber.i("cleanUpRawJettData")
        setActiveDevice(device)
        return Completable.mergeArray(
            getMarshallRepository().observeRecentDevice("jettRawId"),
            getMarshallRepository().observeRecentDevice(device.deviceInfo.id)
        )
    }

    /**
     * Ending a session stops any running scan before scanning is disallowed; starting one only
     * allows scanning.
     */
    fun setSessionActive(sessionActive: Boolean) {
        deviceService?.apply {
            if (!sessionActive) stopScanForDevices()
            setScanAllowed(sessionActive)
        }
    }

    fun release() {
        deviceService?.cancelPendingConnections()
    }

    /**
     * Stops the service's running scans; does nothing while no service is bound.
     */
    fun stopDeviceScan() {
        deviceService?.stopScanForDevices()
    }

    fun saveDeviceConnection(
        deviceId: String,
        device: BaseDevice?
    ): Single<RecentDevice> {
        // The most recent device is read only after the repository Completable has completed.
        deviceService?.clearDeviceState(deviceId, device)
        return getMarshallRepository().observeRecentDevice(deviceId)
            .andThen(getMostRecentDevice())
    }

    fun saveRecentDevice(device: BaseDevice): Single<RecentDevice> {
        deviceService?.disconnectDevice(device)
        return getMarshallRepository().observeRecentDevice(device.deviceInfo.id)
            .andThen(getMostRecentDevice())
    }

    /**
     * Returns null until the service is connected; a null id is looked up as an empty string.
     */
    fun findDevice(id: String?): BaseDevice? =
        if (serviceConnected) {
            deviceService?.findDeviceById(id ?: "")
        } else null

    fun renameDevice(id: String, newName: String) {
        deviceService?.renameDevice(id, newName)
        // The stored recent-device entry is refreshed only when the renamed device can still be
        // found.
        findDevice(id)?.let { device ->
            getMarshallRepository().saveRecentDevice(device.toRecentDevice())
        }
    }

    fun setPrimaryDevice(device: BaseDevice?) = deviceService?.setActiveDevice(device)

    fun updateJettRawData(id: String) {
        Timber.i("updateJettRaw")
        deviceService?.updateJettRawId(id)
    }

    /**
     * Empty list when no service is bound.
     */
    fun getConnectedDevices(): List<BaseDevice> =
        deviceService?.getDevices() ?: mutableListOf()

    /**
     * Stops a running firmware update.
     */
    fun shutdown() {
        deviceService?.stopOta()
    }

    /**
     * The service's availability stream for this id; null while no service is bound.
     */
    fun observeConnection(deviceId: String): Observable<Boolean>? =
        deviceService?.getDeviceAvailability(deviceId)

    /**
     * The service's firmware-critical flag for this id; false while no service is bound.
     */
    fun isFirmwareUpdateCritical(deviceId: String): Boolean =
        deviceService?.isFirmwareCritical(deviceId) ?: false

    /**
     * Does nothing while the service is not connected or when no device matches the id; otherwise
     * asks the service to connect that device.
     */
    fun disconnectDevice(deviceId: String) {
        if (serviceConnected) {
            deviceService?.findDeviceById(deviceId)?.let { deviceService?.connectDevice(it) }
        }
    }

    /**
     * Asks the service to check the firmware of the device with this id again.
     */
    fun connectDevice(deviceId: String) {
        deviceService?.reconnectDevice(deviceId)
    }

    /**
     * The firmware version the service found for this id ("" if none); null while no service is bound.
     */
    fun getNewFirmwareVersion(deviceId: String): String? = deviceService?.getFirmwareVersion(deviceId)

    /**
     * The running update's progress; null while the service is not connected.
     */
    fun observeProgress(): Observable<Double>? =
        if (serviceConnected) deviceService?.getOtaProgressStream() else null

    /**
     * The running update's state; null while the service is not connected.
     */
    fun observeUpdateState(): Observable<IOTAService.UpdateState>? =
        if (serviceConnected) deviceService?.getOtaUpdateStateStream() else null

    /**
     * True while the service reports an update in progress.
     */
    fun isUpdateInProgress(): Boolean = deviceService?.isOtaInProgress() ?: false

    /**
     * Returns 0, which Android never uses as a resource id, when no service is set.
     */
    fun getImageResourceId(deviceId: String, imageSize: DeviceService.DeviceImageType): Int {
        return deviceService?.getImageResourceId(deviceId, imageSize) ?: 0
    }

    fun getOnboardingFragment(deviceId: String?): BaseOnboardingContainerFragment? {
        return deviceService?.getOnboardingFragment(deviceId)
    }

    /**
     * Sets the update flag that the service reports in isOtaInProgress; does nothing while no
     * service is bound.
     */
    fun setOtaInProgress(inProgress: Boolean) {
        deviceService?.setOtaInProgress(inProgress)
    }

    /**
     * Whether the device with this id updates over RFCOMM, after which it restarts; false when
     * there is no service or no such device.
     */
    fun isRestartPending(deviceId: String): Boolean =
        deviceService?.findDeviceById(deviceId)?.let { deviceService?.isDeviceInOta(it) } ?: false

    /**
     * Lets this class, which is not injected itself, reach the repository from the Hilt component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RepositoryEntryPoint {
        fun getMarshallRepository(): MarshallRepository
    }

}
