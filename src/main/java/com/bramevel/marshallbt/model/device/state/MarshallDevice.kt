package com.bramevel.marshallbt.model.device.state

import android.media.ToneGenerator
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.SdkFeature
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.MivoroConfiguration
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ZoundCharacteristicHub
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.CommandType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/**
 * The GATT device that the BLE state controller commands: the scanned BLEDevice (name, addresses,
 * type) with the connection whose characteristics carry its commands. Every command needs the
 * device connected; without it a command fails at once.
 */
class MarshallDevice(
    val bleDevice: BLEDevice,
    private val connectivityManager: ConnectivityManager
) {

    /**
     * The entry of the device's list of paired sources whose pairing key a removal takes off.
     */
    class DeviceKeyRemovalBlock(val deviceNumber: Int)

    /**
     * Told once the device has answered a key removal: null when the key is gone, the device's
     * error otherwise.
     */
    fun interface DeviceKeyRemovalCallback {
        fun onKeyRemoval(error: ErrorStatus?)
    }

    val name: String
        get() = bleDevice.name

    val staticAddress: String
        get() = bleDevice.staticAddress

    val dynamicAddress: String
        get() = bleDevice.dynamicAddress

    val type: BLEDevice.Type
        get() = bleDevice.type

    /**
     * Sounds and prompts as the device last confirmed them to a toggle.
     */
    var soundAndPromptsEnabled: Boolean = false
        private set

    /**
     * Mivoro as the device last confirmed it to a toggle.
     */
    var mivoroEnabled: Boolean = false
        private set

    /**
     * The protocol features whose characteristics the connection does not expose, as of the last
     * updateDisabledFeatures.
     */
    var disabledFeatures: Set<SdkFeature> = emptySet()
        private set

    private fun connectedHub(): Single<ZoundCharacteristicHub> =
        Single.defer {
            connectivityManager.zoundWrapper?.let { Single.just(it) }
                ?: Single.error(IllegalStateException("$bleDevice is not connected"))
        }

    /**
     * Reads the device's value, writes its opposite and answers with what was written.
     */
    private fun <T : Any> toggle(
        timeout: Duration,
        read: (ZoundCharacteristicHub) -> Observable<T>,
        isEnabled: (T) -> Boolean,
        write: (ZoundCharacteristicHub, Boolean) -> Unit
    ): Single<Boolean> =
        connectedHub().flatMap { hub ->
            read(hub).firstOrError()
                .timeout(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                .map { value -> !isEnabled(value) }
                .doOnSuccess { enabled -> write(hub, enabled) }
        }

    /**
     * Switches every sound and prompt of the device (the UI sounds characteristic) off when any is
     * on, or all on.
     */
    fun setSoundsAndPromptsVolumeInformer(timeout: Duration): Single<Boolean> =
        toggle(
            timeout,
            { hub -> hub.observeLatestVoicePrompt().doOnSubscribe { hub.resetVoicePrompt() } },
            { data -> data != UISoundsData() },
            { hub, enabled ->
                hub.setVoicePrompt(
                    UISoundsData(enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled, enabled)
                )
            }
        ).doOnSuccess { soundAndPromptsEnabled = it }

    fun setMivoroVolumeInformer(timeout: Duration): Single<Boolean> =
        toggle(
            timeout,
            { hub -> hub.observeLatestInputSelect().doOnSubscribe { hub.resetInputSelect() } },
            { configuration -> configuration.mivoroEnabled == true },
            { hub, enabled -> hub.setInputSelect(MivoroConfiguration(mivoroEnabled = enabled)) }
        ).doOnSuccess { mivoroEnabled = it }

    /**
     * Takes the pairing key of one paired source off the device (Bluetooth connection control).
     */
    fun removeKey(block: DeviceKeyRemovalBlock, callback: DeviceKeyRemovalCallback) {
        removeKeyAndWatch(block, callback)
    }

    private fun removeKeyAndWatch(block: DeviceKeyRemovalBlock, callback: DeviceKeyRemovalCallback): Disposable {
        val hub = connectivityManager.zoundWrapper
        if (hub == null) {
            callback.onKeyRemoval(ErrorStatus(block.deviceNumber, CommandType.REMOVE))
            return Disposables.disposed()
        }
        // The answer is either the device's error for this entry or its new list without it.
        val answer = Observable.merge(
            hub.getBluetoothOperationErrorObservable()
                .filter { it.deviceId == block.deviceNumber && it.commandType == CommandType.REMOVE },
            hub.getBluetoothConfigurationObservable()
                .filter { configuration -> configuration.devices.none { it.id == block.deviceNumber } }
                .map { NO_ERROR }
        )
            .firstElement()
            .subscribe { callback.onKeyRemoval(it.takeUnless { error -> error === NO_ERROR }) }
        hub.removeBluetoothDevice(block.deviceNumber)
        return answer
    }

    /**
     * Takes the pairing keys of the sources that are not connected off the device. Fails when the
     * device has no Bluetooth connection control among its features.
     */
    fun removeKeyCommand(disabledFeatures: Set<SdkFeature>): Completable {
        if (disabledFeatures.contains(SdkFeature.BT_CONNECTION_CONTROL)) {
            return Completable.error(UnsupportedOperationException("$bleDevice has no Bluetooth connection control"))
        }
        return connectedHub().flatMapCompletable { hub ->
            hub.getBluetoothConfigurationObservable()
                .firstOrError()
                .doOnSubscribe { hub.refreshBluetoothConnections() }
                .flatMapCompletable { configuration ->
                    Observable.fromIterable(configuration.devices.filter { it.connectionStatus == ConnectionStatus.DISCONNECTED })
                        .concatMapCompletable { device ->
                            Completable.create { emitter ->
                                emitter.setDisposable(removeKeyAndWatch(DeviceKeyRemovalBlock(device.id)) { error ->
                                    if (error == null) emitter.onComplete() else emitter.onError(IllegalStateException("Key removal failed: $error"))
                                })
                            }
                        }
                }
        }
    }

    /**
     * Lights the device's LED up fully for the duration, with the phone's tone, then puts the
     * intensity the device had back.
     */
    fun lightUpCommand(duration: Duration, toneGeneratorSetup: ToneGeneratorSetup): Completable =
        connectedHub().flatMapCompletable { hub ->
            hub.observeLatestVolume()
                .firstOrError()
                .doOnSubscribe { hub.resetVolume() }
                .flatMapCompletable { intensity ->
                    val tone = ToneGenerator(toneGeneratorSetup.streamType, toneGeneratorSetup.volume)
                    hub.setVolume(FULL_INTENSITY)
                    tone.startTone(toneGeneratorSetup.toneType, duration.inWholeMilliseconds.toInt())
                    Completable.timer(duration.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                        .doFinally {
                            tone.release()
                            hub.setVolume(intensity)
                        }
                }
        }

    /**
     * Asks the connection again which protocol features the device's characteristics give.
     */
    fun updateDisabledFeatures() {
        val featureManager = connectivityManager.getFeatureManager()
        disabledFeatures = SdkFeature.values().filterNot { featureManager.isFeatureSupported(type, it) }.toSet()
    }

    override fun toString(): String = bleDevice.toString()

    private companion object {
        // The LED intensity characteristic takes a raw byte, 0 to 255.
        const val FULL_INTENSITY = 255
        val NO_ERROR = ErrorStatus(-1, CommandType.UNDEFINED)
    }
}
