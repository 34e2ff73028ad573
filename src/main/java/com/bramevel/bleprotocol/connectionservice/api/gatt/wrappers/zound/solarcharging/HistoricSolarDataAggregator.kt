/*
 * Fetches battery, gain and drain data sets in a chained sequence and publishes them together as
 * one AggregatedHistoricSolarData. readHistoricData blocks overlapping reads with the reading flag
 * and then combines three streams. The first is a fixed empty battery set whose emission requests
 * gain data, the second is the gain subject whose emission requests drain data, and the third is
 * the drain subject. The first combined result goes to dataObservable, while an error or timeout
 * clears the wrapper state instead.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Requests and combines historic solar data
 */
class HistoricSolarDataAggregator(
    private val characteristicWrapper: HistoricSolarDataCharacteristicWrapper
) {
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Callers receive results through dataObservable, and a PublishSubject does not replay values
     * emitted before they subscribe.
     */
    private val dataSubject = PublishSubject.create<AggregatedHistoricSolarData>()
    /**
     * The flag is reset in doFinally, possibly on an io thread, while the synchronized
     * readHistoricData reads it.
     */
    @Volatile
    private var reading = false

    private fun createSolarData(
        drainData: HistoricSolarDataSet,
        gainData: HistoricSolarDataSet,
        batteryData: HistoricSolarDataSet
    ): AggregatedHistoricSolarData {
        return AggregatedHistoricSolarData(
            drainData = drainData,
            gainData = gainData,
            batteryData = batteryData
        )
    }

    val dataObservable: Observable<AggregatedHistoricSolarData>
        get() = dataSubject

    /**
     * Read historic data including DRAIN data, GAIN data and battery data
     */
    @Synchronized
    fun readHistoricData() {
        if (!reading) {
            reading = true
            // Request gain data
            val batteryObservable: Observable<HistoricSolarDataSet> =
                Observable.just(HistoricSolarDataSet(DataType.BATTERY, listOf()))
                    .doOnNext { characteristicWrapper.requestData(DataType.GAIN) }

            // Each gain emission sends the drain request, so drain data is only asked for after
            // gain data arrives.
            val gainObservable = characteristicWrapper.gainSubject
                .doOnNext { characteristicWrapper.requestData(DataType.DRAIN) }

            val drainObservable: Observable<HistoricSolarDataSet> =
                characteristicWrapper.drainSubject

            // combineLatest emits only after all three streams have emitted, and take(1) keeps
            // that first triple and ends the stream.
            disposables.add(
                Observable.combineLatest(
                    batteryObservable,
                    gainObservable,
                    drainObservable
                ) { batteryData, gainData, drainData ->
                    createSolarData(drainData, gainData, batteryData)
                }
                    .subscribeOn(Schedulers.io())
                    .take(1)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS)
                    .doFinally {
                        // This runs after success, error or timeout alike, so a later call can
                        // start a new read.
                        reading = false
                    }
                    .subscribe(
                        {
                            Timber.i("Got final drain/gain/battery data")
                            dataSubject.onNext(it)
                            // Clearing drops the finished subscription so the disposables do not
                            // pile up across reads.
                            disposables.clear()
                        },
                        {
                            Timber.e(it, "Exception while getting data")
                            disposables.clear()
                            characteristicWrapper.clearState()
                            // The subscription runs on the io scheduler, so the error is only
                            // logged here and the next readHistoricData call starts afresh.
                        }
                    )
            )
        } else {
            Timber.w("Historic Data read already ongoing!")
        }
    }

    companion object {
        /**
         * The first combined result must arrive within this many seconds, or the error branch
         * runs.
         */
        private const val timeoutSeconds = 20L
    }
}
