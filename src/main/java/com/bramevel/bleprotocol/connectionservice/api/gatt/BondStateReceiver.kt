/*
 * Turns bond-state-change broadcasts into (device, BondState) pairs pushed into an Rx emitter.
 * Intents with another action, an unmapped state code or no device are dropped, and nothing is
 * emitted once the emitter is disposed.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.ObservableEmitter
import timber.log.Timber

@SuppressWarnings("MissingPermission")
internal class BondStateReceiver(
    private val emitter: ObservableEmitter<Pair<BluetoothDevice, BondState>>,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
            return
        }

        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // A missing extra defaults to -1, which fromCode maps to null, so the early return ignores
        // the broadcast.
        val bondState = BluetoothDevice.EXTRA_BOND_STATE
            .let { intent.getIntExtra(it, -1) }
            .let { BondState.fromCode(it) }
            ?: return

        if (device != null && !emitter.isDisposed) {
            (device to bondState)
                .also { Timber.v("BLE bond observer - emit such state: $it") }
                .let(emitter::onNext)
        }
    }
}
