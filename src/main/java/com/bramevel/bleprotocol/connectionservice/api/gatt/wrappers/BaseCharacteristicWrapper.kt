package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers

import android.bluetooth.BluetoothGattCharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * General characteristic wrapper that combines extracting data and writing data
 */
open class BaseCharacteristicWrapper<T : Any>(
        characteristic: BLECharacteristic,
        protected val gattHandler: GattHandler,
        protected val notificationsEnabled: Boolean = true,
        protected var withResponse: Boolean = true,
        protected var samplingWindow: Long = DEFAULT_SAMPLING_WINDOW
) : GattHandler.CharacteristicListener,
        GattHandler.ObservableState<T> {

    /**
     * Runs during construction. gattHandler is already set because constructor properties are
     * assigned before body initializers. Uses the legacy UUID when the current one is not in the
     * map.
     */
    private val uuid: UUID? = resolveUuid(characteristic)
    /**
     * Null when neither UUID is in the map, and every hardware call below then does nothing.
     */
    private val characteristic = gattHandler.characteristicMap[uuid]
    /**
     * PublishSubject keeps no history, so subscribers see only values decoded after they
     * subscribe.
     */
    private val readSubject = PublishSubject.create<T>() //normal reads
    private val changeSubject = PublishSubject.create<T>() //for observees
    private val writeSubject = PublishSubject.create<T>()
    private var subscription: Disposable? = null

    init {
        Timber.d("Sampling enabled for ${characteristic?.uuid} with window $samplingWindow ms")
        // Values passed to emit reach the hardware only through this pipeline, never directly.
        val samples = writeSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .throttleLatest(samplingWindow, TimeUnit.MILLISECONDS)
        subscription = samples.subscribe{
            Timber.d("Data for ${characteristic?.uuid} value $it")
            writeValue(it)
        }
    }

    private fun resolveUuid(characteristic: BLECharacteristic): UUID? {
        return when (gattHandler.characteristicMap[characteristic.uuid]) {
            null -> {
                Timber.d("Using uuid ${characteristic.legacyUuid}")
                characteristic.legacyUuid
            }
            else -> {
                Timber.d("Using uuid ${characteristic.uuid}")
                characteristic.uuid
            }
        }
    }

    val uuid2: UUID?
        get() = uuid

    /**
     * Override to decode the raw byte array delivered by the characteristic
     */
    @Suppress("UNCHECKED_CAST")
    open fun decode(data: ByteArray): T {
        // The unchecked cast compiles for any T. Subclasses whose T is not Unit must override
        // this, or callers fail when they use the value.
        return Unit as T
    }

    /**
     * Override to transform your type into a byte array which can be sent over the air
     */
    open fun encode(data: T): ByteArray {
        // Without an override, every write sends an empty payload.
        return ByteArray(0)
    }

    /**
     * Actually does the write to the hardware
     */
    private fun writeValue(data: T){
        characteristic?.also {
            gattHandler.enqueueCharacteristicWrite(
                    it,
                    encode(data),
                    withResponse)
        }
    }

    /**
     * Ask the subscriptions to be enabled or disabled
     */
    override fun setEnabled(enabled: Boolean) {
        if (characteristic != null) {
            gattHandler.requestIndications(characteristic, enabled)
        } else {
            Timber.d("Characteristic is null, cannot request for indications")
        }
    }

    /**
     * Gives us the raw value data for processing
     */
    override fun onIndicationReceived(characteristic: BluetoothGattCharacteristic) {
        // A null value is dropped and nothing is emitted.
        characteristic.value?.also {
            readSubject.onNext(decode(it))
        }
    }

    /**
     * Ask the values to be paused or unpaused
     */
    override fun setPaused(paused: Boolean) {
        characteristic?.also { gattHandler.requestNotifications(it, paused) }
    }

    /**
     * Ask for a fresh read from the peripheral.
     */
    override fun reset() {
        characteristic?.also {
            gattHandler.requestCharacteristicRead(it, notificationsEnabled)
        }
    }

    /**
     * Emit a property value to be written to the hardware
     */
    override fun emit(data: T) {
        // Queued for the sampling pipeline set up in init.
        writeSubject.onNext(data)
    }

    /**
     * Fetches the wrapped observable of interpreted data
     */
    override fun getObservable(): Observable<T> = changeSubject

    override fun onNotificationReceived(characteristic: BluetoothGattCharacteristic) {
        characteristic.value?.also { changeSubject.onNext(decode(it)) }
    }

    override fun getHiddenObservable(): Observable<T> {
        return readSubject
    }

    protected fun finalize(){
        // The write pipeline stays subscribed until this runs.
        subscription?.dispose()
    }

    companion object {
        /**
         * Read as milliseconds by the pipeline in init.
         */
        const val DEFAULT_SAMPLING_WINDOW = 100L // milliseconds
    }
}
