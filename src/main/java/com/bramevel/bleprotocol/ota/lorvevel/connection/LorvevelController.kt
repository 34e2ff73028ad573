/*
 * Wraps the Lorvevel SDK singleton to connect to one device, stream equalizer changes to it, read
 * the custom EQ back, and disconnect once writes settle. Every value given to queueWrite goes onto
 * writeSubject, which feeds two subscriptions made at connect: a throttled one that sends realtime
 * updates and a debounced one that sends the full write and counts it in pendingWrites. Write
 * replies decrement that count and publish idleness on writeIdleSubject, and disconnect waits on
 * that before dropping the link. SDK connection events drive connectionStateSubject, and
 * fetchEqData results reach customEqSubject through handleCustomEq. connector and peqControl are
 * read from the SDK on every use, so each call works against whatever the SDK returns at that
 * moment.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.content.Context
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.DeviceConnector
import com.lorvevel.sdk.api.control.LorvevelDeviceListener
import com.lorvevel.sdk.api.control.PEQControl
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.message.LorvevelCmdSettings
import com.lorvevel.sdk.api.message.LorvevelEQPayload
import com.lorvevel.sdk.api.message.LorvevelEQSettings
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg
import com.lorvevel.sdk.api.utils.LorvevelStatusCode
import com.lorvevel.sdk.api.utils.ConnectionProtocol
import com.lorvevel.sdk.api.utils.ConnectionUUID
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection.ConnectionState.CONNECTED
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection.ConnectionState.DISCONNECTED
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection.ConnectionState.ERROR
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import timber.log.Timber

/**
 * Responsible for initializing the Lorvevel SDK and making one connection at a time.
 */
object LorvevelController {

    /**
     * Replays the latest state to new subscribers; connectionListener feeds it CONNECTED,
     * DISCONNECTED or ERROR, and connect feeds it ERROR when there is no connector.
     */
    val connectionStateSubject = BehaviorSubject
        .create<OtaRfcommConnection.ConnectionState>()

    /**
     * Subject used to communicate fetched custom EQ data to the rest of the
     * application.
     */
    val customEqSubject: PublishSubject<LorvevelEQData> = PublishSubject.create()

    /**
     * Stamped on each LorvevelEQData built from a read; it survives across connections and is
     * replaced only when connect gets a non-null type.
     */
    private var customEqType: CustomEQType? = null

    /**
     * Subject holding EQ data(waiting for some additional changes in frequencies) before it is actually pushed to chip
     */
    private val writeSubject: PublishSubject<LorvevelEQData> = PublishSubject.create()

    /**
     * Used to indicate if we can or can't disconnect at the moment
     */
    private val writeIdleSubject = BehaviorSubject.createDefault(true)

    /**
     * Used to count how much ongoing requests are currently running and can't be disrupted (as they are finishing writing to chip)
     */
    private val pendingWrites: AtomicInteger = AtomicInteger(0)

    /**
     * Holds lineIn for one specific EQ write
     */
    private var lineInSource: Boolean? = null

    /**
     * Holds the two writeSubject subscriptions; clearing it at connect or on disconnection stops
     * both the throttled and the debounced sends.
     */
    private val disposables = CompositeDisposable()
    /**
     * The wait started by disconnect; connect disposes it when the device is already connected,
     * which cancels that pending disconnect.
     */
    private var disconnectSubscription: Disposable? = null
    /**
     * Set just before connector.disconnect so handleDisconnection knows to unregister the
     * listener; that handler resets it.
     */
    private var disconnecting = false

    /**
     * Keeps init to one call for the life of this object.
     */
    private var sdkInitialized = false

    fun initialize(context: Context) {
        if (sdkInitialized.not()) {
            LorvevelSDK.getInstance().init(context)
            sdkInitialized = true
        }
    }

    /**
     * Queues EQ data for write.
     */
    fun queueWrite(lorvevelEQData: LorvevelEQData) {
        // Both subscriptions see each value: the realtime path sends it within about 100 ms, the
        // full write only after 1500 ms with no newer value.
        writeSubject.onNext(lorvevelEQData)
    }

    /**
     * Queues EQ data for write.
     *
     * @param vmMerge whether the audio source is set to line in after the write
     */
    fun queueWriteWithLineIn(lorvevelEQData: LorvevelEQData, vmMerge: Boolean) {
        // writeEqData reads this flag on every send and nothing resets it, so later sends from
        // queueWrite also act on the last value set here.
        lineInSource = vmMerge
        writeSubject.onNext(lorvevelEQData)
    }

    /**
     * Maps raw SDK codes to the state subject; only 1012, 1022, 1031 and 1032 change anything.
     */
    private val connectionListener: DeviceConnector.ConnectionListener =
        object : DeviceConnector.ConnectionListener {

            override fun onConnectionStatusChanged(connectionStatus: Int) {
                // status is used only in the log line; branching uses the raw code.
                val status = LorvevelConnectionStatus.fromCode(connectionStatus)
                Timber.Forest
                    .d("Lorvevel connection state: $connectionStatus ($status)")
                when (connectionStatus) {
                    1012 ->
                        connectionStateSubject
                            .onNext(CONNECTED)
                    1022 -> handleDisconnection()
                    // These codes emit ERROR without clearing subscriptions or pendingWrites; only
                    // 1022 does that cleanup.
                    1031,
                    1032,
                    -> {
                        Timber.Forest
                            .e("Looks like connection error: $connectionStatus, what now?")
                        connectionStateSubject
                            .onNext(ERROR)
                    }
                    else -> {
                        // other states are ignored
                    }
                }
            }

            // Messages not tied to a request are ignored; EQ results arrive through the listeners
            // passed to each call.
            override fun onMessage(lorvevelBaseMsg: LorvevelBaseMsg?) {
            }

            private fun handleDisconnection() {
                Timber.Forest
                    .d("handleDisconnection")
                connectionStateSubject
                    .onNext(DISCONNECTED)
                // Resetting the count and clearing subscriptions drops any queued or throttled EQ
                // values; writeIdleSubject keeps its value until the next connect sets it to true.
                pendingWrites.set(0)
                disposables.clear()
                // The listener is unregistered only when disconnect() started the teardown; a drop
                // from the device side leaves it registered.
                if (disconnecting) {
                    Timber.Forest.i("unregisterConnectionListener")
                    connector?.unregisterConnectionListener(this)
                    disconnecting = false
                }
            }
        }

    /**
     * throttleLatest sends the first value at once, then at most one per 100 ms window, always the
     * newest: values at 0, 30 and 60 ms send the first at once and the 60 ms one at 100 ms.
     */
    private fun setupRealtimeUpdates() {
        // disposed onDisconnect
        val d = writeSubject
            .observeOn(Schedulers.io())
            .throttleLatest(100, TimeUnit.MILLISECONDS)
            .subscribe { bufferedData -> realTimeWrite(bufferedData) }
        disposables.add(d)
    }

    private fun realTimeWrite(eqData: LorvevelEQData) {
        // write realtime update
        Timber.Forest.d("realTimeWrite: $eqData")
        // isWrite false selects realtimeUpdateListener and leaves pendingWrites untouched, so
        // these sends are not counted by disconnect's wait.
        writeEqData(eqData, isWrite = false)
    }

    /**
     * Sets Line in as source for audio output
     */
    private fun setLineInSource() {
        // Runs after every EQ send, realtime or full, while lineInSource is true.
        if (lineInSource == true) {
            Timber.Forest
                .d("Set audio source to lineIn")
            val lorvevelCmdSettings = LorvevelCmdSettings()
            lorvevelCmdSettings
                .setRespType(lorvevelCmdSettings.RaceType().RESPONSE)
            // The command bytes are sent as given; hexToBytes turns each pair of hex digits into
            // one byte.
            lorvevelCmdSettings.setCommand(hexToBytes("055A050000090B0006"))
            // The reply is only logged, by customCommandListener; a null device control skips the
            // send.
            LorvevelSDK
                .getInstance()
                .getDeviceControl()
                ?.sendCustomCommand(lorvevelCmdSettings, customCommandListener)
        }
    }

    /**
     * debounce waits for 1500 ms of quiet: values at 0, 1000 and 2000 ms lead to a single write of
     * the 2000 ms value at 3500 ms.
     */
    private fun setupActualWrites() {
        val d = writeSubject
            .observeOn(Schedulers.io())
            .debounce(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                actualWrite(it)
            }
        disposables.add(d)
    }

    private fun actualWrite(eqData: LorvevelEQData) {
        Timber.Forest.i("actualWrite: $eqData")

        // right before the write to chip, increment pendingWrites
        // to indicate we cant disconnect yet
        pendingWrites.incrementAndGet()

        writeEqData(eqData, isWrite = true)
    }

    /**
     * The result arrives on eqReadListener.onRead and becomes one value on customEqSubject; with a
     * null peqControl nothing is sent or emitted.
     */
    fun fetchEqData() {
        Timber.Forest.w("fetchEQData")
        peqControl?.getAllEQSettings(eqReadListener)
    }

    private fun writeEqData(
        eqData: LorvevelEQData,
        isWrite: Boolean,
    ) {
        val eqPayload = eqData.toLorvevelEQPayload()

        // Every send marks the link busy, realtime ones included; only onWriteFinished reaching
        // zero or a new connect sets it back to true.
        writeIdleSubject.onNext(false)

        // 101 is the custom EQ category
        peqControl?.setEQSetting(
            101,
            eqPayload,
            isWrite,
            if (isWrite) writeListener else realtimeUpdateListener
        )

        // Sent right after the EQ request, without waiting for that request's reply.
        setLineInSource()
    }

    /**
     * isCustomEq is true only for replies to fetchEqData; write and realtime replies are logged
     * but never published.
     */
    private fun handleEqStatus(
        lorvevelBaseMsg: LorvevelBaseMsg?,
        isCustomEq: Boolean,
    ) {
        try {
            // A message that is not an LorvevelEQStatusMsg, including null, throws and is caught
            // below. Content that is not a list returns without logging.
            val list = (lorvevelBaseMsg as LorvevelEQStatusMsg).msgContent as? List<LorvevelEQSettings>
                ?: return

            // log EQ settings to logcat
            logEqSettings(list)

            if (isCustomEq) {
                handleCustomEq(list)
            }
        } catch (ex: Exception) {
            Timber.Forest
                .e("SWR " + ex.message)
        }
    }

    /**
     * Reads answer through onRead only; onChanged is ignored here.
     */
    private val eqReadListener: LorvevelDeviceListener =
        object : LorvevelDeviceListener {

            override fun onRead(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
                onCustomEqRead(lorvevelStatusCode, lorvevelBaseMsg)
            }

            override fun onChanged(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
            }
        }
    /**
     * Realtime sends answer through onChanged, which only logs the reply.
     */
    private val realtimeUpdateListener: LorvevelDeviceListener =
        object : LorvevelDeviceListener {

            override fun onChanged(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
                handleRealtimeUpdate(lorvevelStatusCode, lorvevelBaseMsg)
            }

            override fun onRead(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
            }
        }

    private fun handleRealtimeUpdate(
        lorvevelStatusCode: LorvevelStatusCode?,
        lorvevelBaseMsg: LorvevelBaseMsg?,
    ) {
        logStatus("RT update finished", lorvevelStatusCode, lorvevelBaseMsg)
    }

    /**
     * A null status or any code other than STATUS_SUCCESS is dropped; only success goes on to
     * parse and publish.
     */
    private fun onCustomEqRead(
        lorvevelStatusCode: LorvevelStatusCode?,
        lorvevelBaseMsg: LorvevelBaseMsg?,
    ) {
        if (lorvevelStatusCode != null) {
            Timber.Forest
                .d("onCustomEqRead: status = $lorvevelStatusCode ${lorvevelBaseMsg?.getMsgID()}")
            if (lorvevelStatusCode === LorvevelStatusCode.STATUS_SUCCESS) {
                handleEqStatus(lorvevelBaseMsg, true)
            }
        }
    }

    /**
     * Shared by realtime and full-write replies; same checks as onCustomEqRead, but passes false
     * so nothing reaches customEqSubject.
     */
    private fun logStatus(
        opType: String,
        lorvevelStatusCode: LorvevelStatusCode?,
        lorvevelBaseMsg: LorvevelBaseMsg?,
    ) {
        if (lorvevelStatusCode != null) {
            Timber.Forest
                .d("$opType: status = $lorvevelStatusCode ${lorvevelBaseMsg?.getMsgID()}")
            if (lorvevelStatusCode === LorvevelStatusCode.STATUS_SUCCESS) {
                handleEqStatus(lorvevelBaseMsg, false)
            }
        }
    }

    /**
     * Passed only for full writes, so each onChanged call here counts as one finished write.
     */
    private val writeListener: LorvevelDeviceListener =
        object : LorvevelDeviceListener {
            override fun onRead(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
            }

            override fun onChanged(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
                onWriteFinished(lorvevelStatusCode, lorvevelBaseMsg)
            }
        }

    /**
     * Called every time some write to chip is done, if pendingWrites is 0, writeIdleSubject is triggered
     * */
    private fun onWriteFinished(lorvevelStatusCode: LorvevelStatusCode?, lorvevelBaseMsg: LorvevelBaseMsg?) {
        logStatus("Write", lorvevelStatusCode, lorvevelBaseMsg)
        // The count drops whatever the status, so a failed write still releases disconnect.
        // Example: two full writes in flight give 2; the first reply leaves 1 and emits false, the
        // second leaves 0 and emits true.
        val newPTDValue = pendingWrites.decrementAndGet()
        Timber.Forest.i("remainingWrites: $newPTDValue")
        writeIdleSubject.onNext(newPTDValue == 0)
    }

    /**
     * The default mode BTC leads to SPP; only LE_AUDIO selects LEA.
     */
    fun connect(
        deviceId: String,
        btUpgradeMode: IOTAService.BtUpgradeMode = IOTAService.BtUpgradeMode.BTC,
        eqType: CustomEQType? = null
    ) {
        Timber.Forest.d("Connect to $deviceId")
        val lorvevelDevice = LorvevelDevice()
        lorvevelDevice.setApiStrategy(OtaStrategy())
        lorvevelDevice.setTargetAddr(deviceId)

        lorvevelDevice.preferredProtocol = if (btUpgradeMode == IOTAService.BtUpgradeMode.LE_AUDIO) {
            ConnectionProtocol.PROTOCOL_LEA
        } else {
            ConnectionProtocol.PROTOCOL_SPP
        }

        val deviceConnector = connector
        if (deviceConnector != null) {
            // With the link already up nothing is resubscribed; disposing disconnectSubscription
            // cancels a disconnect still waiting on writes and keeps the current subscriptions.
            if (deviceConnector.linkManager?.isDeviceConnected(deviceId) == true) {
                Timber.Forest.d("Seems already connected to $deviceId")
                disconnectSubscription?.dispose()
            } else {
                // no writes are pending before connecting
                writeIdleSubject.onNext(true)

                // drop subscriptions left over from an earlier connection
                disposables.clear()

                // Clears state left from an earlier session before the new subscriptions start.
                pendingWrites.set(0)

                // always subscribe before connecting
                setupRealtimeUpdates()

                // always subscribe before connecting
                setupActualWrites()

                // always register connection listener before connecting
                deviceConnector.registerConnectionListener(connectionListener)
                Timber.Forest.d("will connect via LE Audio?????? lorvevelDevice.preferredProtocol = ${lorvevelDevice.preferredProtocol}")
                // LEA connects with the device alone; SPP also passes the service UUID from
                // LorvevelOtaConnectionConfig.
                if (lorvevelDevice.preferredProtocol == ConnectionProtocol.PROTOCOL_LEA) {
                    deviceConnector.connect(lorvevelDevice)
                } else {
                    deviceConnector.connect(lorvevelDevice, ConnectionUUID(LorvevelOtaConnectionConfig.getServiceUuid()))
                }
            }
            // update existing variable only if requesting non-null type
            if (eqType != null)
                customEqType = eqType
        } else {
            Timber.Forest
                .e("ERROR: Lorvevel device connector is null")
            // Only the state is reported here; customEqType is not updated in this branch.
            connectionStateSubject.onNext(ERROR)
        }
    }

    /**
     * writeIdleSubject replays its latest value, so an idle link disconnects at once; otherwise
     * this waits for the next true or gives up after 10 s.
     */
    fun disconnect() {
        Timber.Forest.d("disconnect")

        // wait until no write is pending, or give up after the timeout
        val d = writeIdleSubject
            .subscribeOn(Schedulers.io())
            .filter { it }
            .take(1)
            .timeout(10, TimeUnit.SECONDS)
            .subscribe(
                {
                    Timber.Forest
                        .d("No work to do, can disconnect")
                    // The flag is set before disconnect in both the success and timeout paths so
                    // handleDisconnection unregisters the listener.
                    disconnecting = true
                    connector?.disconnect()
                },
                { error ->
                    Timber.Forest
                        .d("Timeout while waiting for work to finish, disconnect")
                    disconnecting = true
                    connector?.disconnect()
                },
            )
        // Kept so that connect can cancel this wait if the same device is connected again.
        disconnectSubscription = d
    }

    /**
     * Used only for the line-in command; it logs the reply bytes or the failing status.
     */
    private val customCommandListener: LorvevelDeviceListener =
        object : LorvevelDeviceListener {
            override fun onRead(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
                if (lorvevelStatusCode === LorvevelStatusCode.STATUS_SUCCESS) {
                    val returnData = lorvevelBaseMsg!!.msgContent as ByteArray
                    Timber.Forest
                        .d("onRead send custom command successfully, response: " + toHexString(returnData))
                } else {
                    Timber.Forest
                        .d("onRead error sending custom command, status code: " + lorvevelStatusCode?.name)
                }
            }

            override fun onChanged(
                lorvevelStatusCode: LorvevelStatusCode?,
                lorvevelBaseMsg: LorvevelBaseMsg?,
            ) {
            }
        }

    private fun toHexString(bytes: ByteArray): String {
        // Each byte becomes two lowercase hex digits; bytes 5 and 90 give 055a.
        return bytes.joinToString("") { String.format("%02x", it) }
    }

    /**
     * Fetched from the SDK on each access, so these are never cached here.
     */
    private val connector: DeviceConnector?
        get() = LorvevelSDK.getInstance().getConnector()
    private val peqControl: PEQControl?
        get() = LorvevelSDK.getInstance().getPeqControl()

    private fun hexToBytes(hex: String): ByteArray {
        // Each pair of hex digits becomes one byte; 0A0B gives bytes 10 and 11, and FF gives -1 as
        // a signed byte. A pair that is not hex throws NumberFormatException.
        return hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    private fun handleCustomEq(eqSettings: List<LorvevelEQSettings>) {
        Timber.Forest.d("handleCustomEQ")

        // 101 is the custom EQ category
        val customEqPlugSettings =
            eqSettings.firstOrNull { it.categoryId == 101 }

        if (customEqPlugSettings != null) {
            Timber.Forest
                .d("Custom EQ was found")

            // Each IIR band's gain is stored under its frequency; a null payload or null iirParams
            // yields data with no gains set.
            val eqData = LorvevelEQData(customEqType)
            val eqPayload = customEqPlugSettings.eqPayload
            val iirParams: List<LorvevelEQPayload.EQIDParam>? = eqPayload?.iirParams
            iirParams?.forEach {
                eqData.setGainForFrequency(it.frequency, it.gainValue)
            }

            customEqSubject.onNext(eqData)
        } else {
            // Without a category 101 entry, an LorvevelEQData without customEqType is still emitted,
            // so each successful read produces exactly one value.
            customEqSubject.onNext(
                LorvevelEQData()
            )
        }
    }

    /**
     * Logging only: one status and category line per entry, then, for category 101 entries that
     * have a payload, the header fields and every band.
     */
    private fun logEqSettings(eqSettings: List<LorvevelEQSettings>) {
        eqSettings.forEach { eqSetting ->
            Timber.Forest
                .d("EQSettings " + eqSetting.status + " " + eqSetting.categoryId)

            if (eqSetting.categoryId == 101) run {
                val eqPayload = eqSetting.eqPayload
                if (eqPayload != null) {
                    Timber.Forest
                        .d(
                            "eqPayload.bandCount " + eqPayload.getBandCount() +
                                    "\neqPayload.calibration " + eqPayload.getCalibration() +
                                    "\neqPayload.index " + eqPayload.getIndex() +
                                    "\neqPayload.leftGain " + eqPayload.getLeftGain() +
                                    "\neqPayload.rightGain " + eqPayload.getRightGain() +
                                    "\neqPayload.sampleRate " + eqPayload.getSampleRate()
                        )
                    val allSampleRates: IntArray = eqPayload.getAllSampleRates()
                    Timber.Forest
                        .d("eqPayload.allSampleRates " + allSampleRates.joinToString(","))
                    val iirParams: List<LorvevelEQPayload.EQIDParam> = eqPayload.getIirParams()
                    // Band details go to verbose level, under the debug-level header lines.
                    iirParams.forEach { idparam ->
                        Timber.Forest
                            .v(
                                "idparam.bandType " + idparam.getBandType() +
                                        "\n idparam.frequency " + idparam.getFrequency() +
                                        "\nidparam.gainValue " + idparam.getGainValue() +
                                        "\n idparam.qValue " + idparam.getQValue() + "\n"
                            )
                    }
                }
            }
        }
    }
}
