/*
 * Runs one historic solar data request over a BLE characteristic. requestData stores the requested
 * type, subscribes to notifications and writes the type byte to the device. Each notification goes
 * to handlePayload, which reads the first byte to choose the action. A configuration payload is
 * parsed and stored, and each sample set is decoded with that config and added as a frame. An
 * end-of-data payload bundles the frames and publishes them on the subject for the stored type.
 * config, dataType and frames are shared state, which clearState resets after publishing or on any
 * error.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import connectionutil.MacAddressUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class HistoricSolarDataCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<ByteArray>(BLECharacteristic.HISTORIC_SOLAR_DATA, gattHandler) {

    /**
     * Holds the notification subscription made by subscribeToNotifications; clearState disposes
     * it.
     */
    private var subscription3: Disposable? = null

    // Processing state //
    private var config: HistoricSolarDataConfig? = null
    private var dataType: DataType? = null
    /**
     * Gets one frame per sample-set payload until end of data; publishDataSet hands out a copy, so
     * clearing afterwards leaves the published list intact.
     */
    private var frames = mutableListOf<HistoricSolarDataFrame>()

    // Results //
    val drainSubject = PublishSubject.create<HistoricSolarDataSet>()
    val gainSubject = PublishSubject.create<HistoricSolarDataSet>()
    val batterySubject = PublishSubject.create<HistoricSolarDataSet>()

    /**
     * Passes the bytes through unchanged and only logs them as hex; all parsing happens in
     * handlePayload.
     */
    override fun decode(data: ByteArray): ByteArray {
        Timber.v("Got notification: ${MacAddressUtils.toHexString(data)}")
        return data
    }

    override fun encode(data: ByteArray) = data

    // Functions //

    fun requestData(type: DataType): Boolean {
        // Set before subscribing, because currentSubject, publishDataSet and handleConfiguration
        // all read it when payloads arrive.
        dataType = type
        // The subscription is made before the type byte is written, so that the notifications sent
        // in reply have a handler.
        subscribeToNotifications()

        // Emit data to device.
        emit(byteArrayOf(type.byteValue))
        return true
    }

    fun clearState() {
        config = null
        dataType = null
        frames.clear()
        subscription3?.dispose()
    }

    /**
     * With no type set, this resets state and throws; otherwise it picks the subject that matches
     * the type.
     */
    private fun currentSubject() = when (dataType ?: run {
        clearState()
        throw IllegalStateException("Data type not set")
    }
    ) {
        DataType.GAIN -> gainSubject
        DataType.DRAIN -> drainSubject
        DataType.BATTERY -> batterySubject
    }

    // Conversion functions //

    private fun handlePayload(bs: ByteArray) {
        // An unknown leading byte makes fromByte throw NoSuchElementException, which becomes
        // IllegalStateException after a reset; an empty array fails at bs[0] before this catch can
        // apply.
        val payloadType = try {
            PayloadType.fromByte(bs[0])
        } catch (e: NoSuchElementException) {
            Timber.d("Unexpected payload: ${MacAddressUtils.toHexString(bs)}")
            clearState()
            throw IllegalStateException("Unexpected payload type")
        }
        Timber.v("Payload: $payloadType")

        // Ignore flags and isolate payload data here.
        val data = bs.copyOfRange(1, bs.size)
        when (payloadType) {
            PayloadType.CONFIGURATION -> handleConfiguration(data)
            PayloadType.SAMPLE_SET -> handleSampleSet(data)
            PayloadType.EOD -> publishDataSet()
        }
    }

    private fun publishDataSet() {
        val type = checkNotNull(dataType) {
            clearState()
            "Data type is not set!"
        }
        val dataSet = HistoricSolarDataSet(
            dataType = type,
            dataSet = frames.toList() // Immutable copy.
        )
        // The subject must be picked before clearState, because clearState nulls dataType and
        // currentSubject would then throw.
        val subject = currentSubject()
        clearState()
        subject.onNext(dataSet)
    }

    private fun handleConfiguration(bs: ByteArray) {
        // A configuration that arrives with no type set is ignored.
        dataType?.let { type ->
            HistoricSolarDataProcessor.parseConfig(bs, type).run {
                Timber.i("Got config: $this")
                config = this
            }
        }
    }

    private fun handleSampleSet(bs: ByteArray) {
        // Sample sets that arrive before any configuration are dropped.
        config?.let { conf ->
            // We have a config for the set, we can decode the samples.
            val samples = HistoricSolarDataProcessor.decodeSamples(bs, conf)
            HistoricSolarDataProcessor.logDataSet(samples, conf)

            // Frame tracks data with timestamp offset:
            val frame = HistoricSolarDataFrame(
                timeOffset = conf.timeOffset,
                timeDelta = conf.timeDelta,
                data = samples
            )
            frames.add(frame)
        }
    }

    private fun subscribeToNotifications(){
        // With RxJava's lambda subscriber, an exception thrown while handling a payload ends the
        // subscription and reaches the error callback, which logs it and resets state.
        subscription3 = getObservable().subscribeOn(Schedulers.io()).subscribe({ handlePayload(it) }, { e ->
            Timber.e(e, "Historic solar data notification failed")
            clearState()
        })
    }
}
