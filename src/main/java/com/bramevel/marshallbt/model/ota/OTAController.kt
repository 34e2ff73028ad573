/*
 * Drives firmware over-the-air updates for connected speakers, from checking for new firmware
 * through download, transfer and reconnection. checkForFirmware waits for a connection and then
 * for speaker info with a firmware version, and prepareFirmware asks FirmwareFileDownloader for an
 * update, storing the result in firmwareData and signalling true on the device's completion
 * subject. startUpdate downloads that file and picks a transport by supported feature: Gaia or
 * Lorvevel over RFCOMM after BLE is dropped, or else the Tymphany path. It then relays
 * OtaController's state and progress into upgradeState and upgradeProgress. RFCOMM updates
 * re-establish BLE after a 3-second delay before reporting completion or error, and startUpdate
 * replaces both subjects, so callers must re-read the streams after starting.
 */
package com.bramevel.marshallbt.model.ota

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.OtaSignalService
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.OtaController
import com.bramevel.bleprotocol.ota.OtaError
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelDeviceType
import com.bramevel.bleprotocol.ota.gaia.GaiaDeviceData
import com.bramevel.bleprotocol.ota.gaia.GaiaVersion
import com.bramevel.bleprotocol.ota.joplin.TymphanyOtaConnectionState
import com.bramevel.marshallbt.data.remote.firmware.FWUpdateData
import com.bramevel.marshallbt.data.remote.firmware.FirmwareFileDownloader
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.SpeakerInfo
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.BaseDevice.ConnectionState
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.DeviceStateController
import app.device.ui.DeviceDiscoveryManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asObservable
import app.preferences.AppPreferences
import timber.log.Timber
import com.bramevel.marshallbt.utils.comparators.VersionComparator

/**
 * The state and progress subjects are shared by all devices, while firmwareData and
 * completionSubjects are keyed by deviceInfo.id.
 */
class OTAController(
    private val context: Context,
    private val tymphanyDiscoveryAdapter: DeviceDiscoveryManager,
    private val devices: List<BaseDevice>,
    private val taOtaSignalDataProcessingService: OtaSignalService,
    private val systemBluetoothHelper: SystemBluetoothHelper,
    private val renmeZoManager: RenmeZoManager
) {

    /**
     * Set by startUpdate and cleared on completion, on transport or download errors, and on every
     * Bluetooth adapter event, whether the adapter turned on or off.
     */
    var updateInProgress: Boolean = false
    /**
     * Computed in prepareFirmware and read by startUpdate, which passes it to the downloader and
     * emits SPECIAL_TYLER_L_OTA_STARTED. reconnectBleAndComplete clears it after emitting the
     * special completed state.
     */
    private var specialTylerLUpdate: Boolean = false
    /**
     * Holds the last SpeakerInfo seen by observeDeviceInfo; completeUpdate resets it to null.
     */
    private var speakerInfo: SpeakerInfo? = null
    /**
     * Entries are added outside this class. prepareFirmware records firmware only for ids that
     * already have a subject, and emits true when an update is available; completion emits false.
     */
    val completionSubjects: HashMap<String, BehaviorSubject<Boolean>> = HashMap()
    /**
     * startUpdate starts no download when the device id has no entry here, and completeUpdate
     * removes the entry.
     */
    val firmwareData: HashMap<String, FWUpdateData> = HashMap()

    private val otaManager: OtaController = OtaController()
    /**
     * Declared as var because startUpdate swaps in a fresh subject after completing the old one,
     * since a terminated subject cannot emit again.
     */
    private var upgradeState: BehaviorSubject<IOTAService.UpdateState> = BehaviorSubject.create()
    private var upgradeProgress: BehaviorSubject<Double> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this controller,
     * so every 3000 ms delayed reconnect task runs on that thread.
     */
    private val handler = Handler()

    init {
        // Subscribes to adapter state events once at construction, and the subscription lives in
        // disposables.
        initBluetoothObserver()
    }

    private fun observeDeviceInfo(device: BaseDevice) {
        // takeUntil still delivers the first info with a non-empty version and then completes.
        // Earlier items with empty versions also reach onDeviceInfoReceived, which ignores them.
        val infoObservable: Observable<SpeakerInfo> =
                device.baseDeviceStateController.status.observeSpeakerInfo().takeUntil { info: SpeakerInfo? ->
                    info != null && info.firmwareVersion.length > 0
                }
        disposables.add(
                infoObservable.subscribe { speakerInfo: SpeakerInfo? ->
                    this.speakerInfo = speakerInfo
                    onDeviceInfoReceived(speakerInfo, device)
                }
        )
    }

    private fun onDeviceInfoReceived(speakerInfo: SpeakerInfo?, device: BaseDevice) {
        // Returns when the info is null or its version is empty, so firmware is checked at most
        // once per observeDeviceInfo call.
        if (speakerInfo?.firmwareVersion.isNullOrEmpty()) return // not enough data
        when {
            device.baseDeviceStateController.isFeatureSupported(Feature.FORCED_OTA_UPDATE) -> {
                val speakerFirmwareVersion: String = speakerInfo?.firmwareVersion ?: ""
                // For devices with the forced-update feature, no firmware check happens when
                // VersionComparator.isNewerVersion reports the speaker version as newer against
                // "6.0.0".
                if (VersionComparator.isNewerVersion(speakerFirmwareVersion, "6.0.0")) return

                speakerInfo?.let { prepareFirmware(device, it) }
            }

            else -> {
                speakerInfo?.let { prepareFirmware(device, it) }
            }
        }
    }

    private fun initBluetoothObserver() {
        systemBluetoothHelper
                .getAdapterStateEvents()
                .subscribe {
                    // Any adapter event, on or off, clears the flag; only a false event (adapter
                    // off) also stops otaManager.
                    updateInProgress = false
                    if (!it) {
                        resetOtaState()
                    }
                }.also {
                    if (it != null) {
                        disposables.add(it)
                    }
                }
    }

    private fun observeUpgrade(device: BaseDevice) {
        // Both getter calls throw IllegalStateException for a device with none of the three OTA
        // features. Each call adds new subscriptions to otaManager's streams.
        getUpdateStateObservable(device)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        {
                            onUpdateStateChanged(device, it)
                        },
                        { it ->
                            val error = it.toOtaErrorThrowable()
                            updateInProgress = false
                            // RFCOMM errors are held back until BLE reconnects or a 20 s timeout
                            // passes; other transports terminate upgradeState immediately.
                            if (device.usesRfcommOta) {
                                scheduleBleReconnectOnError(device, error)
                            } else {
                                upgradeState.onError(error)
                            }
                        }
                )?.also(disposables::add)

        // A progress error terminates upgradeProgress, so later values need a new subject from
        // startUpdate.
        getProgressObservable(device)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { progress: Double ->
                            this.upgradeProgress.onNext(progress)
                        },
                        { exception: Throwable ->
                            upgradeProgress.onError(exception)
                        }
                )?.also(disposables::add)
    }

    /**
     * True while either the OTA library reports an update or the local flag is set. The local flag
     * covers the download phase before any transport starts.
     */
    val isUpdateInProgress: Boolean
        get() = otaManager.isUpdating || updateInProgress

    // ---- Transport type helpers ----

    val BaseDevice.usesRfcommOta: Boolean
        get() = usesGaiaOta || usesLorvevelOta

    private val BaseDevice.usesLorvevelOta: Boolean
        get() = baseDeviceStateController.isFeatureSupported(Feature.LORVEVEL_OTA_UPDATE)

    private val BaseDevice.usesGaiaOta: Boolean
        get() = baseDeviceStateController.isFeatureSupported(Feature.GAIA_OTA_UPDATE)

    /**
     * Checks if the device uses the Tymphany OTA flow.
     */
    private val BaseDevice.usesTymphanyOta: Boolean
        get() = baseDeviceStateController.isFeatureSupported(Feature.TYMPHANY_OTA_UPDATE)

    /**
     * Joplin devices get their onboarding cache marked by id before the shared state is cleared.
     */
    private fun completeUpdate(device: BaseDevice) {
        if (device.isJoplinDevice()) {
            AppPreferences(context).markOnboardingCache(device.deviceInfo.id)
        }

        firmwareData.remove(device.deviceInfo.id)
        speakerInfo = null
        updateInProgress = false

        // RFCOMM devices other than JETT_RAW report COMPLETED only after BLE is back. JETT_RAW and
        // BLE transports report COMPLETED immediately and push false to the completion subject.
        if (device.usesRfcommOta && device.deviceSubType != DeviceSubType.JETT_RAW) {
            reconnectBleAfterRfcomm(device)
        } else {
            Timber.d("BLE OTA completed, send OTA COMPLETED")
            upgradeState.onNext(IOTAService.UpdateState.COMPLETED)
            completionSubjects[device.deviceInfo.id]?.onNext(false)
        }
    }

    /**
     * mode only matters on the Lorvevel path; Gaia takes its settings from createGaiaConfig
     * instead.
     */
    private fun startUpgradeTransport(
        device: BaseDevice,
        file: File,
        data: FWUpdateData,
        mode: IOTAService.BtUpgradeMode = IOTAService.BtUpgradeMode.BTC
    ) {
        // Gaia is checked before Lorvevel; a device with neither throws.
        when {
            device.usesGaiaOta -> otaManager.startGaiaOta(
                    context, device.deviceInfo.id, file, device.createGaiaConfig()
            )

            device.usesLorvevelOta -> otaManager.startLorvevelOta(
                    context, device.deviceInfo.id, file, data.firmware.format,
                    device.getLorvevelDeviceType(), mode
            )

            else -> {
                throw IllegalStateException("RFCOMM OTA not available for device $device")
            }
        }
    }

    /**
     * Enforcing direct connect is set before the delayed task, so the later reconnect request uses
     * a direct connection.
     */
    private fun reconnectBleAfterRfcomm(device: BaseDevice) {
        Timber.d("RFCOMM OTA completed, let's post BLE reconnection task")
        device.baseDeviceStateController.setEnforceDirectConnect(true)
        handler.postDelayed({ reconnectBleAndComplete(device) }, 3000)
    }

    private fun reconnectBleAndComplete(device: BaseDevice) {
        // The subscription is made before the connect command below is issued, so a CONNECTED
        // emitted in response is not missed. takeUntil ends it after the first CONNECTED.
        device.baseDeviceStateController.status.observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil { it == ConnectionState.CONNECTED }
                .subscribe { state ->
                    if (state == ConnectionState.CONNECTED) {
                        // Only one completion state is emitted: the special Tyler L variant
                        // replaces COMPLETED, and the flag is reset for the next update.
                        if (specialTylerLUpdate) {
                            upgradeState.onNext(IOTAService.UpdateState.SPECIAL_TYLER_L_OTA_COMPLETED)
                            specialTylerLUpdate = false
                        } else {
                            upgradeState.onNext(IOTAService.UpdateState.COMPLETED)
                        }
                        completionSubjects[device.deviceInfo.id]?.onNext(false)
                    }
                }?.also(disposables::add)

        device.baseDeviceStateController.commands.onConnectionStateChanged(ConnectionState.CONNECTED)
    }

    /**
     * Runs the callback at most once: immediately when BLE is already disconnected, or otherwise
     * 3000 ms after the first DISCONNECTED that follows the disconnect request below.
     */
    private fun disconnectBleAndProceed(device: BaseDevice, onBleDisconnected: () -> Unit) {
        if (device.baseDeviceStateController.status.currentConnectionState() == ConnectionState.DISCONNECTED) {
            onBleDisconnected()
            return
        }

        device.baseDeviceStateController.status.observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil { it == ConnectionState.DISCONNECTED }
                .subscribe { state ->
                    if (state == ConnectionState.DISCONNECTED) {
                        handler.postDelayed({ onBleDisconnected() }, 3000)
                    }
                }
                ?.also(disposables::add)

        device.baseDeviceStateController.commands.onConnectionStateChanged(ConnectionState.DISCONNECTED)
    }

    /**
     * Sent when the transport reports CONNECTION_RESTORED, so a receiver for the FINISH_ACTION
     * broadcast can close.
     */
    private fun finishDisconnectedErrorActivity() {
        val finishActivityIntent =
                Intent("com.bramevel.marshallbt.ui.activity.ota.error.OtaDisconnectedErrorActivity").apply {
                    action = "com.bramevel.marshallbt.FINISH_ACTION"
                }
        context.sendBroadcast(finishActivityIntent)
    }

    /**
     * An OtaError keeps its details through fromOtaError, and any other throwable becomes an
     * UNDEFINED error type.
     */
    private fun Throwable.toOtaErrorThrowable(): Throwable = when (this) {
        is OtaError -> OtaErrorThrowable.fromOtaError(this)
        else -> OtaErrorThrowable(OtaErrorThrowable.ErrorType.UNDEFINED)
    }

    /**
     * Several subtypes share one type: SAMMY and FILIPPA both map to FILIPPA, and MOON and GAHAN
     * both map to GAHAN. An unlisted subtype throws out of startUpgradeTransport.
     */
    private fun BaseDevice.getLorvevelDeviceType(): LorvevelDeviceType = when (deviceSubType) {
        DeviceSubType.TYLER_S, DeviceSubType.TYLER_M, DeviceSubType.TYLER_L -> LorvevelDeviceType.TYLER
        DeviceSubType.SAMMY, DeviceSubType.FILIPPA -> LorvevelDeviceType.FILIPPA
        DeviceSubType.MOON, DeviceSubType.GAHAN -> LorvevelDeviceType.GAHAN
        DeviceSubType.AMY_S -> LorvevelDeviceType.AMY_S
        DeviceSubType.AMY_M -> LorvevelDeviceType.AMY_M
        DeviceSubType.PLANT -> LorvevelDeviceType.PLANT
        DeviceSubType.WATTS -> LorvevelDeviceType.WATTS
        DeviceSubType.ROBYN -> LorvevelDeviceType.ROBYN
        DeviceSubType.TURNER -> LorvevelDeviceType.TURNER
        DeviceSubType.WEMBLEY -> LorvevelDeviceType.WEMBLEY
        DeviceSubType.SMITH -> LorvevelDeviceType.SMITH
        DeviceSubType.LYKKE -> LorvevelDeviceType.LYKKE
        DeviceSubType.NINA -> LorvevelDeviceType.NINA
        DeviceSubType.WATERS -> LorvevelDeviceType.WATERS
        DeviceSubType.NICKS_S -> LorvevelDeviceType.NICKS_S
        DeviceSubType.NICKS_M -> LorvevelDeviceType.NICKS_M
        else -> throw IllegalStateException("Not an Lorvevel device: $this")
    }

    /**
     * Maps the [BaseDevice]'s [ConnectionState] changes to [TymphanyOtaConnectionState] values
     * and exposes them as a read-only [Observable].
     *
     * @param device The device whose connection state is observed.
     * @return An [Observable] emitting [TymphanyOtaConnectionState].
     */
    private fun observeConnectionState(device: BaseDevice): Observable<TymphanyOtaConnectionState> {
        // A new subject is created on every call, and its upstream subscription goes into
        // disposables, so it lives until they are cleared.
        val notifyOtaConnectionState = BehaviorSubject.create<TymphanyOtaConnectionState>() // the subject

        device.baseDeviceStateController.status
                .observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe { state: ConnectionState? ->
                    val otaState = when (state) {
                        // distinctUntilChanged drops repeats, so CONNECTED, CONNECTED,
                        // DISCONNECTED yields two values. States other than these three are
                        // dropped instead of mapped.
                        ConnectionState.CONNECTED -> TymphanyOtaConnectionState.CONNECTED
                        ConnectionState.DISCONNECTED -> TymphanyOtaConnectionState.DISCONNECTED
                        ConnectionState.TIMEOUT -> TymphanyOtaConnectionState.TIMEOUT
                        else -> { null }
                    }
                    otaState?.let { notifyOtaConnectionState.onNext(otaState) }
                }?.also(disposables::add)

        // hide() lets the Joplin OTA read states without being able to push into the subject.
        return notifyOtaConnectionState.hide()
    }


    /**
     * Checked in order Gaia, Lorvevel, Tymphany; the first supported feature wins, and none throws.
     */
    private fun getProgressObservable(device: BaseDevice): Observable<Double>? = when {
        // Only the Lorvevel progress is de-duplicated. If rfcommProgress is null, the result is
        // null and observeUpgrade's safe calls skip the progress subscription.
        device.usesGaiaOta -> otaManager.gaiaProgress
        device.usesLorvevelOta -> otaManager.rfcommProgress?.distinctUntilChanged()
        device.usesTymphanyOta -> otaManager.joplinProgress
        else -> throw IllegalStateException("Unsupported device")
    }

    private fun getUpdateStateObservable(
            device: BaseDevice
    ): Observable<IOTAService.UpdateState>? = when {
        // Uses the same Gaia, Lorvevel, Tymphany precedence as the progress getter, so state and
        // progress always come from the same transport.
        device.usesGaiaOta -> otaManager.gaiaState
        device.usesLorvevelOta -> otaManager.rfcommState
        device.usesTymphanyOta -> otaManager.joplinState
        else -> throw IllegalStateException("Unsupported device")
    }

    private fun BaseDevice.createGaiaConfig(): GaiaDeviceData = when (deviceSubType) {
        // Every subtype gets GaiaVersion.V3; only JETT, JETT_RAW and SAXON set the boolean to
        // true.
        DeviceSubType.JETT,
        DeviceSubType.JETT_RAW,
        DeviceSubType.SAXON -> GaiaDeviceData(GaiaVersion.V3, true)

        else -> GaiaDeviceData(GaiaVersion.V3, false)
    }

    private fun scheduleBleReconnectOnError(device: BaseDevice, error: Throwable) {
        Timber.i("RFCOMM OTA error, let's post BLE reconnection task")

        // Waits 3000 ms before asking BLE to reconnect, matching the delay used after a successful
        // RFCOMM transfer.
        handler.postDelayed({ reconnectAfterRfcommError(device, error) }, 3000)
    }

    private fun reconnectAfterRfcommError(device: BaseDevice, error: Throwable) {
        // The error is sent from doFinally, which runs once on the first CONNECTED, on a 20 s
        // timeout (swallowed by the empty onError), or on disposal. Because the filter sits before
        // timeout, non-CONNECTED states do not restart the timer.
        device.baseDeviceStateController.status.observeConnectionState()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil { it == ConnectionState.CONNECTED }
                .filter { it == ConnectionState.CONNECTED }
                .timeout(20000L, TimeUnit.MILLISECONDS)
                .doFinally { emitReconnectError(error) }
                .subscribe({}, {})
                ?.also(disposables::add)

        device.baseDeviceStateController.commands.onConnectionStateChanged(ConnectionState.CONNECTED)
    }

    private fun emitReconnectError(error: Throwable) {
        Timber.i("BLE reconnected or timeout occurred, send OTA ERROR")
        // onError terminates the current subject, so no further states are delivered until
        // startUpdate creates a new one.
        upgradeState.onError(error)
    }

    private fun onUpdateStateChanged(device: BaseDevice, state: IOTAService.UpdateState) {
        Timber.w("State changed: ${state.name}")
        // For non-RFCOMM devices, REBOOT_NEEDED and DISCONNECTED start a scan, wait for this same
        // device to reappear, stop the scan and mark it connected. RFCOMM devices return early, so
        // these states are not forwarded for them.
        when (state) {
            IOTAService.UpdateState.REBOOT_NEEDED,
            IOTAService.UpdateState.DISCONNECTED -> {
                if (device.usesRfcommOta) return

                // The subscription is made before startScan, so a device found right away is still
                // caught; take(1) ends it after the first match.
                tymphanyDiscoveryAdapter.connectedDevices
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { it == device }
                        .take(1).subscribe { concretedDev ->
                            tymphanyDiscoveryAdapter.stopScan()
                            concretedDev.baseDeviceStateController.commands.onConnectionStateChanged(ConnectionState.CONNECTED)
                        }
                        ?.also(disposables::add)
                tymphanyDiscoveryAdapter.startScan()
            }

            IOTAService.UpdateState.CONNECTION_RESTORED -> {
                this.finishDisconnectedErrorActivity()
            }

            IOTAService.UpdateState.COMPLETED -> {
                // Returns so COMPLETED is not forwarded here, because completeUpdate emits it
                // itself, either now or after BLE reconnects.
                completeUpdate(device)
                return
            }

            else -> {}
        }

        upgradeState.onNext(state)
    }

    fun resetOtaState() {
        updateInProgress = false
        // Stops the OTA library's transfer; the subjects are left open, so subscribers get no
        // terminal event from this call.
        otaManager.stop()
    }

    fun startUpdate(device: BaseDevice) {
        updateInProgress = true
        // Existing subscribers receive onComplete before the subjects are replaced, so they must
        // subscribe again to the new streams.
        upgradeState.onComplete()
        upgradeProgress.onComplete()

        upgradeState = BehaviorSubject.create()
        upgradeProgress = BehaviorSubject.create()

        val dataDownloader = FirmwareFileDownloader(context, device)

        // Emits SPECIAL_TYLER_L_OTA_STARTED 1000 ms later on Dispatchers.Default, not on the main
        // thread, after the DOWNLOADING_FROM_SERVER below.
        if (specialTylerLUpdate) {
            CoroutineScope(Dispatchers.Default).launch {
                delay(1000)
                upgradeState.onNext(IOTAService.UpdateState.SPECIAL_TYLER_L_OTA_STARTED)
            }
        }

        val data = firmwareData[device.deviceInfo.id]
        if (data != null) {
            // The download must finish, and then the first startOtaStream item is awaited, before
            // any transfer begins. A null downloaded file ends the flow without an event.
            dataDownloader
                    .startFWFileDownload(data, specialTylerLUpdate)
                    .andThen(dataDownloader.startOtaStream.take(1))
                    .subscribe(
                            {
                                val file = dataDownloader.getDownloadedFile()
                                file?.let {
                                    when {
                                        device.usesRfcommOta -> {
                                            // BLE is dropped first, and only then is the LE audio
                                            // link checked once: a connected link selects
                                            // LE_AUDIO, otherwise BTC.
                                            disconnectBleAndProceed(device) {
                                                val isLeaConnectedObservable = renmeZoManager
                                                        .observeIsDeviceConnected(device.deviceInfo.id)
                                                        .asObservable()

                                                val disposable = isLeaConnectedObservable.take(1).subscribe { isLeaConnected ->
                                                    val mode = if (isLeaConnected) IOTAService.BtUpgradeMode.LE_AUDIO
                                                    else IOTAService.BtUpgradeMode.BTC
                                                    startUpgradeTransport(device, it, data, mode)
                                                    // Called after the transport starts, so state and
                                                    // progress come from the transport that was just
                                                    // selected.
                                                    observeUpgrade(device)
                                                }

                                                disposables.add(disposable)
                                            }
                                        }
                                        else -> {
                                            // The Tymphany path needs a
                                            // DeviceStateController (TA); any other controller
                                            // type throws ClassCastException here.
                                            otaManager.startJoplinOta(
                                                    (device.baseDeviceStateController as DeviceStateController).system,
                                                    taOtaSignalDataProcessingService,
                                                    it,
                                                    data.version,
                                                    observeConnectionState(device)
                                            )
                                            observeUpgrade(device)
                                        }
                                    }
                                }
                            },
                            { e: Throwable ->
                                if (e is FirmwareFileDownloader.DownloadError) {
                                    updateInProgress = false
                                    upgradeState.onError(
                                            OtaErrorThrowable(
                                                    OtaErrorThrowable.ErrorType.FIRMWARE_DOWNLOAD_ERROR,
                                                    ""
                                            )
                                    )
                                } else {
                                    Timber.w("Unhandled error: " + e.message)
                                }
                            }
                    )
                    .also(disposables::add)

            // DOWNLOADING_FROM_SERVER is pushed right after the download chain is subscribed.
            upgradeState.onNext(IOTAService.UpdateState.DOWNLOADING_FROM_SERVER)
        }
    }

    fun checkForFirmware(device: BaseDevice) {
        // Reacts only to the first CONNECTED, after which observeDeviceInfo takes over.
        device.baseDeviceStateController.status.observeConnectionState()
                .filter { it == ConnectionState.CONNECTED }
                .take(1)
                .subscribe {
                    if (it == ConnectionState.CONNECTED) {
                        observeDeviceInfo(device)
                    }
                }.also(disposables::add)
    }

    fun prepareFirmware(device: BaseDevice, speakerInfo: SpeakerInfo) {
        // True only when the model equals the TYLER_S pairing name, the version is exactly
        // "7.0.15", and the device name contains the TYLER_L pairing name, case-sensitive. A
        // version of "7.0.16" gives false.
        specialTylerLUpdate =
                speakerInfo.modelName == DeviceSubType.TYLER_S.pairingName
                        && speakerInfo.firmwareVersion ==
                        "7.0.15"
                        && device.deviceName.contains(DeviceSubType.TYLER_L.pairingName, false)

        if (specialTylerLUpdate) {
            Timber.d("Special Tyler L ota case detected.")
        }

        FirmwareFileDownloader(context, device)
                .checkForAvailableUpdate(speakerInfo.firmwareVersion ?: "", specialTylerLUpdate)
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe { data: FWUpdateData? ->
                    if (data != null) {
                        // Firmware data is recorded only when a completion subject exists for the
                        // id, and then true is emitted on it.
                        completionSubjects[device.deviceInfo.id]?.run {
                            firmwareData[device.deviceInfo.id] = data
                            onNext(true)
                        }
                    }
                }.also(disposables::add)
    }

    fun getUpgradeProgressStream(): Observable<Double> {
        // Returns a view of the current subject. After startUpdate replaces it, an older view
        // receives only onComplete.
        return upgradeProgress.hide()
    }

    /**
     * Each read returns a view of whichever subject is current at that moment, so it should be
     * read again after startUpdate.
     */
    val upgradeStateStream: Observable<IOTAService.UpdateState>
        get() = upgradeState.hide()
}
