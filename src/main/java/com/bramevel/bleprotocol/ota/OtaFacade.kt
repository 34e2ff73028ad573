/*
 * Routes firmware updates to one of three vendor adapters: a Tymphany adapter built on the
 * supplied signal-processing service, a Gaia adapter, and a Lorvevel adapter. All three are
 * created while the facade is constructed. Each vendor has its own start method and its own state
 * and progress streams, so callers must subscribe to the streams of the adapter they started.
 * In-progress checks and abort fan out to all three adapters at once, so callers need not track
 * which update is running.
 */
package com.bramevel.bleprotocol.ota

import android.content.Context
import com.qualcomm.qti.gaiaclient.core.GaiaClientService
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.TAOtaSignalDataProcessingService
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelDeviceType
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelOtaAdapter
import com.bramevel.bleprotocol.ota.gaia.GaiaDeviceType
import com.bramevel.bleprotocol.ota.gaia.GaiaOTAAdapter
import com.bramevel.bleprotocol.ota.joplin.TymphanyOTAAdapter
import com.bramevel.bleprotocol.ota.joplin.TymphanyOtaConnectionState
import io.reactivex.Observable
import java.io.File

/**
 * A delegator, that is used to plug the multiple OTA BLE adapters into one interface.
 */
class OtaFacade(
    private val context: Context,
    taOtaSignalDataProcessingService: TAOtaSignalDataProcessingService
) {
    private val tymphanyOTAAdapter: TymphanyOTAAdapter = TymphanyOTAAdapter(taOtaSignalDataProcessingService)
    /**
     * Built during construction, so GaiaClientService is prepared as soon as any facade exists,
     * even if no Gaia update is ever started.
     */
    private val gaiaOTAAdapter: GaiaOTAAdapter = initGaiaOtaAdapter()
    private val lorvevelOTAAdapter: LorvevelOtaAdapter = initLorvevelOtaAdapter()

    /**
     * Short-circuits in declaration order and returns true if any one adapter reports an update in
     * progress.
     */
    fun isOTAInProgress() =
        tymphanyOTAAdapter.isOTAInProgress() ||
            gaiaOTAAdapter.isOTAInProgress() ||
            lorvevelOTAAdapter.isOTAInProgress()


    /**
     * Calls abort on every adapter, not only the active one. For the Lorvevel adapter this always
     * pushes 0.0 progress and NOT_STARTED state and then disposes it.
     */
    fun abortOTA() {
        tymphanyOTAAdapter.abortOTA()
        gaiaOTAAdapter.abortOTA()
        lorvevelOTAAdapter.abortOTA()
    }


    fun startGaiaOtaUpdate(deviceId: String, file: File, deviceType: GaiaDeviceType) {
        gaiaOTAAdapter.startOTAUpdate(
            deviceId = deviceId,
            firmwareFile = file,
            deviceType = deviceType)
    }


    fun startLorvevelOtaUpdate(deviceId: String, file: File, fwUpdateFormat: String?, lorvevelDevice: LorvevelDeviceType) {
        lorvevelOTAAdapter.startOTAUpdate(
            deviceId = deviceId,
            file = file,
            fwUpdateFormat = fwUpdateFormat,
            deviceType = lorvevelDevice)
    }


    /**
     * Unlike the Gaia and Lorvevel paths, this one targets a TASystem instead of a device id. It
     * also needs an external stream of connection states.
     */
    fun startTymphanyOtaUpdate(
        taSystem: TASystem,
        file: File,
        version: String,
        connectionStateObservable: Observable<TymphanyOtaConnectionState>
    ) {
        tymphanyOTAAdapter.startOTAUpdate(
            taSystemToUpdate = taSystem,
            firmwareFile = file,
            firmwareVersion = version,
            joplinOtaConnectStateObservable = connectionStateObservable)
    }


    /**
     * The state and progress getters only forward to a single adapter; no stream merges the three
     * vendors.
     */
    fun getGaiaFirmwareUpdateState(): Observable<IOTAService.UpdateState> =
        gaiaOTAAdapter.getFirmwareUpdateState()

    fun getLorvevelFirmwareUpdateState(): Observable<IOTAService.UpdateState> =
        lorvevelOTAAdapter.getFirmwareUpdateState()

    fun getTymphanyFirmwareUpdateState(): Observable<IOTAService.UpdateState> =
        tymphanyOTAAdapter.getFirmwareUpdateState()


    fun getGaiaFirmwareUpdateProgress(): Observable<Double> =
        gaiaOTAAdapter.getFirmwareUpdateProgress()

    fun getLorvevelFirmwareUpdateProgress(): Observable<Double> =
        lorvevelOTAAdapter.getFirmwareUpdateProgress()

    fun getTymphanyFirmwareUpdateProgress(): Observable<Double> =
        tymphanyOTAAdapter.getFirmwareUpdateProgress()



    /**
     * prepare is called with the context first, and only then are the request and publisher
     * managers fetched from GaiaClientService and handed to the adapter.
     */
    private fun initGaiaOtaAdapter(): GaiaOTAAdapter {
        GaiaClientService.prepare(this.context)
        val requestManager = GaiaClientService.getRequestManager()
        val publisherManager = GaiaClientService.getPublisherManager()
        return GaiaOTAAdapter(context, requestManager, publisherManager)
    }


    private fun initLorvevelOtaAdapter(): LorvevelOtaAdapter =
        LorvevelOtaAdapter(this.context)
}
