/*
 * Wraps the database DAOs for recent devices. Lookups, the device list and deletion by address
 * return the DAOs' Rx or LiveData results directly. The two write methods hand their work to a
 * background thread instead of blocking the caller.
 */
package com.bramevel.marshallbt.model.room

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import app.device.address.RecentDeviceAddress
import com.bramevel.marshallbt.data.local.database.MarshallDatabase
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MarshallRepository(private val db: MarshallDatabase) {

    /**
     * One thread runs the queued tasks one at a time, in the order they were submitted, so saves
     * queued from here never overlap.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun getRecentDevices(): Single<RecentDevice> {
        return db.recentDeviceDao.getMostRecentDevice()
    }

    fun getRecentDeviceById(deviceId: String): Single<RecentDevice> {
        return db.recentDeviceDao.findByAddress(deviceId)
    }

    fun observeRecentDevices(): LiveData<List<RecentDevice>> {
        return db.recentDeviceDao.getAllDevices()
    }

    fun saveRecentDevice(recentDevice: RecentDevice) {
        executor.execute { db.recentDeviceDao.insert(recentDevice) }
    }

    @SuppressLint("CheckResult")
    fun insertRecentDeviceAddress(btcAddress: String, bleAddress: String) {
        // The executor only starts the lookup, and subscribeOn moves the lookup and its success
        // callback onto an RxJava io thread. The address row is written only after a device with
        // this BTC address is found, and lookup errors are ignored.
        executor.execute {
            getRecentDeviceById(btcAddress)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null) {
                        db.recentDeviceAddressDao.insert(
                            RecentDeviceAddress(
                                btcAddress = btcAddress,
                                bleAddress = bleAddress,
                            )
                        )
                    }
                }, { })
        }
    }

    fun observeRecentDevice(deviceId: String): Completable {
        return db.recentDeviceDao.deleteByAddress(deviceId)
    }
}
