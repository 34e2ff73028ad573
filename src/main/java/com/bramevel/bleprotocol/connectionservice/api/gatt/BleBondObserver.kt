package com.bramevel.bleprotocol.connectionservice.api.gatt

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The observable is cold, so each subscription registers its own receiver and sees only broadcasts
 * after that point.
 */
@SuppressWarnings("MissingPermission")
private fun Context.bondStateChanges(): Observable<Pair<BluetoothDevice, BondState>> = Observable
    .create<Pair<BluetoothDevice, BondState>> { emitter ->
        registerBondReceiver(emitter)
    }

private fun Context.registerBondReceiver(
    emitter: ObservableEmitter<Pair<BluetoothDevice, BondState>>,
) {
    BondStateReceiver(emitter)
        .also { receiver ->
            receiver.let {
                registerReceiver(
                    it,
                    IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                )
            }
            // Runs on dispose or termination, so the receiver registered for this subscription is
            // always released.
            emitter.setCancellable { unregisterBondReceiver(receiver) }
        }
}

private fun Context.unregisterBondReceiver(receiver: BondStateReceiver) {
    Timber.d("Unregister br. receiver for BLE bond observer")
    unregisterReceiver(receiver)
}

/**
 * Creates a completable that completes on a fast bond failure (from getting BONDING to NONE state within given threshold)
 *
 * @receiver Android context
 * @param device the BLE device to observe
 * @param failThresholdMs bonding interval threshold of failure, i.e. if device sends BONDING notification but got NONE notification in failThresholdMs, then we consider it as a failure
 * @param timeoutMs total duration of the observation (if no failure is detected, then it will be failed due to the timeout)
 *
 * @return the **Completable** that completes once a fast bonding failure is detected for the device, or fails with a timeout otherwise.
 */
@SuppressWarnings("MissingPermission")
fun Context.detectFastBondFailureOnce(
    device: BluetoothDevice,
    failThresholdMs: Long = 400,
    timeoutMs: Long = 3000,
): Completable = bondStateChanges()
    .filter { it.first.address == device.address }
    .detectFastBondFailures(failThresholdMs)
    .firstElement()
    .timeout(timeoutMs, TimeUnit.MILLISECONDS)
    .ignoreElement()

/**
 * Emits the device whenever Bonding is immediately followed by NotBonded within failThresholdMs of
 * arrival time. With 400 ms, Bonding at t=1000 then NotBonded at t=1350 emits; at t=1450 it does
 * not. Pairs ignore the address, so the input must already be limited to one device.
 */
private fun Observable<Pair<BluetoothDevice, BondState>>.detectFastBondFailures(
    failThresholdMs: Long,
): Observable<BluetoothDevice> = timestamp()
    .pairwise()
    .flatMap { (prev, curr) ->
        val (_, prevState) = prev.value()
        val (currDevice, currState) = curr.value()

        // Only adjacent events count: Bonding, Bonded, NotBonded never matches.
        if (prevState is BondState.Bonding
            && currState is BondState.NotBonded
            && (curr.time() - prev.time()) <= failThresholdMs
        ) {
            Observable.just(currDevice)
        } else {
            Observable.empty()
        }
    }

/**
 * Overlapping windows of two with step one: a, b, c gives (a, b) and (b, c). The trailing
 * single-element buffer is dropped.
 */
private fun <T> Observable<T>.pairwise() = buffer(2, 1)
    .filter { it.size == 2 }
    .map { Pair(it[0], it[1]) }
