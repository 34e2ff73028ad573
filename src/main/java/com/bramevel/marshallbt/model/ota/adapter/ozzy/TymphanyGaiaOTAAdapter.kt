/*
 * Runs a firmware upgrade through a bound GAIAGATTBLEService and publishes its state and progress
 * on two BehaviorSubjects. The constructor binds the service, and the service is stored only once
 * binding completes. startOTAUpdate then connects, asks for the RWCP status or answers a pending
 * battery confirmation. GaiaHandler and the two handle methods turn service messages into uploads,
 * confirmations and state changes. Completion, error and abort end the subjects and set them to
 * null, so the next start creates fresh ones.
 */
package com.bramevel.marshallbt.model.ota.adapter.ozzy

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log

import com.tellefen.tymappplatform.TAService.TAGaiaOTAService.GAIAGATTBLEService
import com.tellefen.tymappplatform.TAService.TAGaiaOTAService.MainGaiaManager
import com.bramevel.marshallbt.model.device.BaseDevice
import app.device.DeviceManager
import com.bramevel.marshallbt.model.device.tymphany.WelriDex
import com.bramevel.marshallbt.model.ota.IOTAService
import com.bramevel.marshallbt.model.ota.IOTAService.UpdateState
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable
import com.bramevel.marshallbt.model.ota.OtaErrorThrowable.ErrorType

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import java.io.File

private const val TAG = "GaiaOTAAdapter"

class TymphanyGaiaOTAAdapter(private val context: Context) : IOTAService, ITymphanyMainGaiaManagerListener {

    private val handler = GaiaHandler()
    /**
     * Incoming packets are passed to this manager in GaiaHandler, and the adapter is its listener,
     * so its outgoing packets go through sendGAIAPacket below.
     */
    private var mainGaiaManager: MainGaiaManager = MainGaiaManager(this@TymphanyGaiaOTAAdapter, 0)
    private var deviceManager = DeviceManager(context)
    /**
     * This is null until the binding callback runs, and every call on it uses ?., so requests made
     * earlier are dropped without notice.
     */
    private var service: GAIAGATTBLEService? = null
    private var upgradeFile: File? = null
    /**
     * Null when no upgrade is set up; getFirmwareUpdateState returns null then, and branches that
     * compare its value see null.
     */
    private var upgradeState: BehaviorSubject<UpdateState>? = null
    private var upgradeProgress: BehaviorSubject<Double>? = null
    private var deviceId: String? = null
    private var isInProgress = false

    init {
        connectGaiaService()
    }

    override fun startOTAUpdate(device: BaseDevice, upgradeFile: File?) {
        val outputs = device.baseDeviceStateController.outputs
        Log.i(TAG, "OTA started for: ${outputs.speakerInfoCurrentValue.deviceName}")
        this.upgradeFile = upgradeFile
        initSubjects()
        isInProgress = true
        // Subjects survive between calls, so if the device last asked for battery confirmation
        // (type 5, where BATTERY_LOW was published and the reply was withheld), calling start
        // again sends that confirmation instead of reconnecting.
        if (upgradeState?.value == UpdateState.BATTERY_LOW) {
            // confirm the battery-low request (type 5) to continue
            service?.sendConfirmation(5, true)
        } else if (service == null || service?.isGaiaReady == false) {
            // NOT_STARTED makes message 4 in GaiaHandler ask for the RWCP status rather than
            // upload at once. The GATT reply then starts the upload.
            upgradeState?.onNext(UpdateState.NOT_STARTED)
            // Throws ClassCastException for any device that is not a WelriDex.
            val welriDex = device as WelriDex
            // Kept so the connection handler can look the device up in DeviceManager later.
            deviceId = welriDex.taSystem.deviceAddress
            service?.connectToDevice(welriDex.taSystem.systemAddress)
        } else {
            // Already connected: the RWCP status reply, handled in handleGattMessage, either
            // starts the upload or turns RWCP on.
            service?.getRWCPStatus()
        }
    }

    override fun getFirmwareUpdateProgress(device: BaseDevice): Observable<Double>? {
        // hide() stops callers from pushing values into the subject.
        return upgradeProgress?.hide()
    }

    override fun getFirmwareUpdateState(device: BaseDevice): Observable<UpdateState>? {
        return upgradeState?.hide()
    }

    override fun isOTAInProgress() = isInProgress

    override fun abortOTA() {
        Log.d(TAG, "OTA update aborted")
        isInProgress = false
        service?.abortUpgrade()
        // The reset values are emitted before the subjects complete, so current subscribers see
        // progress 0.0 and NOT_STARTED as their last items.
        upgradeProgress?.onNext(0.0)
        upgradeState?.onNext(UpdateState.NOT_STARTED)
        upgradeProgress?.onComplete()
        upgradeState?.onComplete()
        clearSubjects()
    }

    override fun sendGAIAPacket(packet: ByteArray?) =
        service?.sendGAIAPacket(packet) ?: false

    private fun connectGaiaService() {
        val serviceConnection: ServiceConnection = object : ServiceConnection {
            // Binding is asynchronous, so the service field is set only from here.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Log.d(TAG, "GAIAGATTBLEService connected")
                initGaiaService(service)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Log.d(TAG, "GAIAGATTBLEService disconnected")
            }
        }

        val bindIntent = Intent(context, GAIAGATTBLEService::class.java)
        context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun initSubjects() {
        // Existing subjects are reused, so a state such as BATTERY_LOW left by an unfinished run
        // stays visible to the next start.
        if (upgradeProgress == null) upgradeProgress = BehaviorSubject.create()
        if (upgradeState == null) upgradeState = BehaviorSubject.create()
    }

    private fun initGaiaService(service: IBinder?) {
        // A null binder leaves the service null. A binder of another type makes the cast throw.
        this.service = (service as GAIAGATTBLEService.LocalBinder?)?.service
        this.service?.enableDebugLogs(true)
        this.service?.addHandler(handler)
        this.service?.enableUpgrade(true)
    }

    /**
     * Handler() attaches to the Looper of the thread that creates the adapter, so that thread must
     * have one, and messages are handled there.
     */
    inner class GaiaHandler : Handler() {
        override fun handleMessage(msg: Message) {
            Log.d(TAG, "Handle GAIA message: what -> " + msg.what + " obj -> " + msg.obj + " arg -> " + msg.arg1)

            when (msg.what) {
                // connection state change
                0 -> {
                    when (msg.obj) {
                        2 -> {
                            // The disconnected error screen is left open while a reboot is
                            // pending.
                            if (upgradeState?.value != UpdateState.REBOOT_NEEDED) {
                                dismissOtaDisconnectedActivity()
                            }
                            val device = deviceManager.findDevice(deviceId)
                            device?.baseDeviceStateController?.inputs?.requestConnectionState(BaseDevice.ConnectionState.CONNECTED)
                        }
                        // The drop is reported only while an upgrade is running past its start and
                        // not awaiting a reboot.
                        0 -> if (isInProgress && upgradeState?.value != UpdateState.NOT_STARTED && upgradeState?.value != UpdateState.REBOOT_NEEDED) {
                            upgradeState?.onNext(UpdateState.DISCONNECTED)
                        }
                    }
                }
                // incoming GAIA packet
                3 -> mainGaiaManager.onReceiveGAIAPacket(msg.obj as ByteArray)
                // NOT_STARTED is set only by the connect path in startOTAUpdate, so that path asks
                // for RWCP status first. Any other state uploads straight away.
                4 -> if (upgradeState?.value == UpdateState.NOT_STARTED) {
                    service?.getRWCPStatus()
                } else {
                    service?.startUpgrade(upgradeFile)
                    upgradeState?.onNext(UpdateState.UPLOADING_TO_DEVICE)
                }
                // arg1 carries the sub-code and obj the payload. The two handle methods below cast
                // that payload.
                6 -> handleGattMessage(
                    msg.arg1,
                    msg.obj
                )
                7 -> handleUpgradeMessage(
                    msg.arg1,
                    msg.obj
                )
            }
        }
    }

    // Asks the OTA disconnected error screen to close
    private fun dismissOtaDisconnectedActivity() {
        val errorDisconnectedIntent = Intent("com.bramevel.marshallbt.ui.error.types.OtaDisconnectedErrorActivity")
        // Setting the action replaces the string passed to the constructor, so receivers match on
        // the finish action.
        errorDisconnectedIntent.action = "com.bramevel.marshallbt.FINISH_ACTION"
        context.sendBroadcast(errorDisconnectedIntent)
    }

    private fun handleGattMessage(msg: Int, obj: Any?) {
        // RWCP status: start uploading if enabled, otherwise enable it first
        if (msg == 7) {
            // The payload must be a Boolean, or the cast throws.
            if (obj as Boolean) {
                service?.startUpgrade(upgradeFile)
                upgradeState?.onNext(UpdateState.UPLOADING_TO_DEVICE)
            } else {
                service?.enableRWCP(true)
            }
        }
    }

    private fun handleUpgradeMessage(msg: Int, obj: Any?) {
        when (msg) {
            // confirmation request from the device
            1 -> {
                when (obj) {
                    // Returning here skips sendConfirmation, so the device waits until
                    // startOTAUpdate sends confirmation 5.
                    5 -> {
                        upgradeState?.onNext(UpdateState.BATTERY_LOW)
                        return
                    }
                    2 -> upgradeState?.onNext(UpdateState.FLASHING_DEVICE)
                    1 -> upgradeState?.onNext(UpdateState.REBOOT_NEEDED)
                }
                // Types other than 5 are confirmed, including types with no state mapping.
                service?.sendConfirmation(obj as Int, true)
            }

            4 -> {
                // The state is emitted again with each progress step. BehaviorSubject does not
                // drop repeats, so subscribers receive it each time.
                upgradeState?.onNext(UpdateState.UPLOADING_TO_DEVICE)
                upgradeProgress?.onNext(obj as Double)
            }

            // Every upgrade error becomes ErrorType.UNDEFINED, whatever the payload holds.
            3 -> handleUpgradeError(ErrorType.UNDEFINED)
            0 -> {
                // COMPLETED is emitted before the subjects complete so subscribers receive it.
                upgradeState?.onNext(UpdateState.COMPLETED)
                upgradeState?.onComplete();
                upgradeProgress?.onComplete()
                clearSubjects()
                isInProgress = false
                upgradeProgress?.onNext(0.0)
            }
        }
    }

    private fun clearSubjects() {
        // Subscribers keep their ended streams, while the getters return null until the next
        // start.
        upgradeState = null
        upgradeProgress = null
    }

    private fun handleUpgradeError(type: ErrorType) {
        Log.d(TAG, "Error while FW update: " + type.message)
        service?.abortUpgrade()
        // After onError both subjects are terminal, so they are cleared right after.
        upgradeState?.onError(OtaErrorThrowable(type))
        upgradeProgress?.onError(OtaErrorThrowable(type))
        clearSubjects()
        isInProgress = false
    }
}
