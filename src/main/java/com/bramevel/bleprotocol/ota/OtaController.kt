/*
 * Coordinates firmware updates across three updater back ends, keeping at most one adapter of each
 * kind in a nullable field. Each start method builds a fresh adapter, stores it, then starts it.
 * The progress and state properties, isUpdating and stop all read whichever adapter is currently
 * stored. Nothing clears the fields, so a finished or aborted adapter stays reachable until the
 * next start of the same kind replaces it.
 */
package com.bramevel.bleprotocol.ota

import android.content.Context
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.OtaSignalService
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelDeviceType
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelOtaUpdater
import com.bramevel.bleprotocol.ota.gaia.GaiaDeviceData
import com.bramevel.bleprotocol.ota.gaia.GaiaOTAAdapter
import com.bramevel.bleprotocol.ota.joplin.TymphanyOtaConnectionState
import com.bramevel.bleprotocol.ota.joplin.TymphanyOtaUpdater
import io.reactivex.Observable
import java.io.File

class OtaController {

    private var joplinAdapter: TymphanyOtaUpdater? = null
    private var gaiaAdapter: GaiaOTAAdapter? = null
    private var lorvevelAdapter: LorvevelOtaUpdater? = null

    /**
     * Aborts each stored adapter that reports itself active; idle adapters are left untouched, and
     * all fields keep their references.
     */
    fun stop() {
        joplinAdapter?.let {
            if (it.isUpdating) {
                it.abort()
            }
        }
        gaiaAdapter?.let {
            if(it.isStarted) {
                it.abortOta()
            }
        }
        lorvevelAdapter?.let {
            if (it.isConnectionStarted()) {
                it.abortOta()
            }
        }
    }

    /**
     * Null until startLorvevelOta has run. Each start creates a new adapter, so a stream fetched
     * earlier does not follow a later update.
     */
    val rfcommProgress: Observable<Double>? get() =
        lorvevelAdapter?.progressObservable()

    val rfcommState: Observable<IOTAService.UpdateState>? get() =
        lorvevelAdapter?.updateStateObservable()

    val gaiaProgress: Observable<Double>? get() =
        gaiaAdapter?.progressStream

    val gaiaState: Observable<IOTAService.UpdateState>? get() =
        gaiaAdapter?.stateStream

    val joplinProgress: Observable<Double>? get() =
        joplinAdapter?.progress

    val joplinState: Observable<IOTAService.UpdateState>? get() =
        joplinAdapter?.state


    /**
     * True if any of the three adapters is active, checked in Joplin, Gaia, Lorvevel order; false
     * when none has been started.
     */
    val isUpdating: Boolean
        get() {
            joplinAdapter?.let {
                if (it.isUpdating) return true
            }
            gaiaAdapter?.let {
                if(it.isStarted) return true
            }
            lorvevelAdapter?.let {
                if (it.isConnectionStarted()) return true
            }
            return false
        }


    fun startLorvevelOta(
        context: Context,
        deviceId: String,
        file: File,
        deviceModel: String?,
        lorvevelDevice: LorvevelDeviceType,
        btUpgradeMode: IOTAService.BtUpgradeMode = IOTAService.BtUpgradeMode.BTC
    ) {
        // Because the adapter is assigned before startOtaUpdate runs, the property streams and
        // stop already see it while it starts. An earlier Lorvevel adapter is dropped here without
        // being aborted, after which stop and isUpdating no longer reach it.
        LorvevelOtaUpdater(context).also { lorvevelAdapter = it }
            .startOtaUpdate(deviceId, file, deviceModel, lorvevelDevice, btUpgradeMode)
    }

    fun startGaiaOta(
        context: Context,
        deviceId: String,
        file: File,
        deviceData: GaiaDeviceData
    ) {
        // Same order as Lorvevel: store the adapter first, then start.
        GaiaOTAAdapter(context).also { gaiaAdapter = it }
            .startUpgrade(deviceId, file, deviceData)
    }

    fun startJoplinOta(
        taSystem: DeviceInfo2,
        taOtaSignalDataProcessingService: OtaSignalService,
        file: File,
        version: String,
        connectionStateObservable: Observable<TymphanyOtaConnectionState>
    ) {
        // Unlike the other two, this adapter is built from the signal service rather than a
        // Context. Starting it does not stop a Gaia or Lorvevel update that is already running.
        TymphanyOtaUpdater(taOtaSignalDataProcessingService).also { joplinAdapter = it }
            .startUpdate(
                taSystem,
                file,
                version,
                connectionStateObservable
            )
    }
}
