/*
 * Publishes two StateFlows: the Bluetooth device that is the active audio source, and the play
 * state of each A2DP-connected device. Connection and playing-state broadcasts and an A2DP profile
 * proxy feed both flows. register must run first: it checks permission, installs the receiver and
 * requests the proxy, whose asynchronous arrival triggers the first snapshot. The broadcast
 * handlers and the proxy callback share the a2dpProxy and isRegistered fields, and unregister
 * closes the proxy and removes the receiver so that register can run again.
 */
package com.bramevel.marshallbt.utils.audiosource

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/* Tracks the active A2DP audio source and the play state of connected devices */
@SuppressLint("MissingPermission")
@StabilityInferred(parameters = 0)
class BluetoothAudioRoute(private val context: Context) {
    /**
     * Keeps the raw value and maps it to the enum on every read; deviceId receives the device
     * address in updateConnectedDevices.
     */
    data class A2dpPlayStateData(val deviceId: String, private val rawPlayState: Int) {
        val playState: A2dpPlayState
            get() = A2dpPlayState.fromRawValue(rawPlayState)

        override fun toString(): String = "A2dpPlayStateData: deviceId = $deviceId, state = $playState (raw: $rawPlayState)"
    }

    enum class A2dpPlayState {
        UNKNOWN,
        PLAYING,
        IDLE,
        ;

        companion object {
            /**
             * Any value other than the playing and not-playing constants, such as a missing extra,
             * maps to UNKNOWN.
             */
            fun fromRawValue(raw: Int): A2dpPlayState {
                return when (raw) {
                    BluetoothA2dp.STATE_PLAYING -> PLAYING
                    BluetoothA2dp.STATE_NOT_PLAYING -> IDLE
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * An active route that keeps the phone's sound on the phone.
     */
    interface LocalDevice

    /**
     * An active route to another device, which is the source of what it plays.
     */
    interface RemoteDevice {
        val deviceSource: String
    }

    private val mutableActiveDevice = MutableStateFlow<AudioSource2>(AudioSource2.UnknownSource)
    val activeDevice: StateFlow<AudioSource2> = mutableActiveDevice

    /**
     * The whole list is replaced on each update, and it stays empty until the proxy first
     * connects.
     */
    private val mutableConnectedDevices = MutableStateFlow<List<A2dpPlayStateData>>(emptyList())
    val connectedDevices: StateFlow<List<A2dpPlayStateData>> = mutableConnectedDevices

    /**
     * Set only by the proxy callback and cleared by unregister; while it is null, re-picking the
     * active device and refreshing the list are skipped.
     */
    private var a2dpProxy: BluetoothA2dp? = null
    /**
     * Set before the proxy is requested, so a proxy delivered after unregister can be recognised
     * and closed.
     */
    private var isRegistered = false

    private val bluetoothAdapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    private val stateReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // A null intent is ignored; the same receiver handles both registered actions.
                intent ?: return

                when (intent.action) {
                    BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> handleConnectionStateIntent(intent)

                    BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED -> handlePlayingStateIntent(intent)

                    else -> Timber.d("Unknown action :${intent.action}")
                }
            }
        }

    fun register() {
        // On Android 12 and later the method returns without registering when BLUETOOTH_CONNECT is
        // missing, so the flows keep their current values.
        if (!hasConnectPermission()) {
            Timber.w("Permission not granted")
            return
        }

        if (isRegistered) {
            Timber.d("Already registered")
            return
        }
        isRegistered = true

        context.registerReceiver(
            stateReceiver,
            IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED),
        )
        context.registerReceiver(
            stateReceiver,
            IntentFilter(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED),
        )

        bluetoothAdapter.getProfileProxy(
            context,
            object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(
                    profile: Int,
                    proxy: BluetoothProfile?,
                ) {
                    // unregister has already run, so the late proxy is closed at once instead of
                    // being kept.
                    if (!isRegistered) {
                        proxy?.let { bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, it) }
                        return
                    }
                    a2dpProxy = proxy as BluetoothA2dp

                    a2dpProxy?.let {
                        pickActiveDevice(it)
                        updateConnectedDevices()
                    }
                }

                // Only logs; a2dpProxy keeps its previous reference.
                override fun onServiceDisconnected(profile: Int) {
                    Timber.d("onServiceDisconnected")
                }
            },
            BluetoothProfile.A2DP,
        )
    }

    fun unregister() {
        // Does nothing when not registered; the proxy is closed and cleared before the receiver is
        // removed.
        if (isRegistered) {
            a2dpProxy?.let {
                bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, it)
            }
            a2dpProxy = null

            context.unregisterReceiver(stateReceiver)
            isRegistered = false
        }
    }

    /**
     * With nothing connected the source becomes MissingBluetoothSource. Otherwise the first
     * playing device wins, and a single connected device is chosen even when idle. With two
     * connected devices where only the second is playing, the second is chosen; with two idle
     * devices the source becomes UnknownSource.
     */
    private fun pickActiveDevice(a2dp: BluetoothA2dp) {
        if (a2dp.connectedDevices.isEmpty()) {
            mutableActiveDevice.value = AudioSource2.MissingBluetoothSource(context)
            return
        }

        for (device in a2dp.connectedDevices) {
            if (a2dp.isA2dpPlaying(device) || a2dp.connectedDevices.size == 1) {
                setActiveDevice(device)
                return
            }
        }

        mutableActiveDevice.value = AudioSource2.UnknownSource
    }

    private fun updateConnectedDevices() {
        a2dpProxy?.also {
            var oldValue: List<A2dpPlayStateData>
            var update: List<A2dpPlayStateData>

            // The rebuilt list is stored only if the flow still holds the value read at the start
            // of the pass; otherwise the loop reads and rebuilds again.
            do {
                oldValue = mutableConnectedDevices.value

                // Play state is recorded as one of the two A2DP constants, so entries built here
                // resolve to PLAYING or IDLE, never UNKNOWN.
                update =
                    it.connectedDevices.map { device ->
                        A2dpPlayStateData(
                            device.address,
                            if (it.isA2dpPlaying(device)) {
                                BluetoothA2dp.STATE_PLAYING
                            } else {
                                BluetoothA2dp.STATE_NOT_PLAYING
                            },
                        )
                    }
            } while (!mutableConnectedDevices.compareAndSet(oldValue, update))
        }
    }

    /**
     * A device whose name is null sets NoSource instead of a Bluetooth source.
     */
    private fun setActiveDevice(device: BluetoothDevice) {
        // for now just set device name from getName API

        mutableActiveDevice.value = device.name?.let {
            AudioSource2.BluetoothSource(it)
        } ?: AudioSource2.NoSource
    }

    /**
     * Used only in log messages; the -1 default for a missing extra falls to the unknown branch.
     */
    private fun connectionStateName(state: Int): String {
        return when (state) {
            BluetoothA2dp.STATE_DISCONNECTED -> "STATE DISCONNECTED"
            BluetoothA2dp.STATE_CONNECTING -> "STATE CONNECTING"
            BluetoothA2dp.STATE_CONNECTED -> "STATE CONNECTED"
            BluetoothA2dp.STATE_DISCONNECTING -> "STATE DISCONNECTING"
            else -> "Unknown connection state: $state"
        }
    }

    private fun playingStateName(state: Int): String {
        return when (state) {
            BluetoothA2dp.STATE_PLAYING -> "STATE PLAYING"
            BluetoothA2dp.STATE_NOT_PLAYING -> "STATE NOT PLAYING"
            else -> "Unknown playing state: $state"
        }
    }

    private fun hasConnectPermission(): Boolean {
        // Below Android 12 no runtime BLUETOOTH_CONNECT grant is needed, so the check passes.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT,
            ) == PackageManager.PERMISSION_GRANTED
    }

    private inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(name: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(name, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        }
    }

    private fun handleConnectionStateIntent(intent: Intent) {
        // -1 marks a missing extra and matches no branch below, so only the list refresh and the
        // log run.
        val state =
            intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)
        val previousState =
            intent.getIntExtra(
                BluetoothA2dp.EXTRA_PREVIOUS_STATE,
                -1,
            )
        val device =
            intent.getParcelableExtraCompat<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        when (state) {
            // A newly connected device becomes the active source at once, whether or not it is
            // playing.
            BluetoothA2dp.STATE_CONNECTED -> {
                device?.let {
                    setActiveDevice(it)
                }
            }
            BluetoothA2dp.STATE_DISCONNECTED -> {
                // The disconnecting device is matched to the active source by comparing its name
                // with the source's label; only on a match is the active device picked again from
                // the proxy.
                if (device?.name == mutableActiveDevice.value.label) {
                    a2dpProxy?.let {
                        pickActiveDevice(it)
                    }
                }
            }
        }
        updateConnectedDevices()

        Timber.i("Device: ${device?.name} State: ${connectionStateName(state)} Previous state: ${connectionStateName(previousState)}")
    }

    private fun handlePlayingStateIntent(intent: Intent) {
        val state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)
        val previousState =
            intent.getIntExtra(BluetoothA2dp.EXTRA_PREVIOUS_STATE, -1)
        val device =
            intent.getParcelableExtraCompat<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        // Only the start of playback with a known device switches the active source; when playback
        // stops, the active source is left unchanged.
        if (state == BluetoothA2dp.STATE_PLAYING && device != null) {
            setActiveDevice(device)
        }
        updateConnectedDevices()

        Timber.i("Device: ${device?.name} State: ${playingStateName(state)} Previous state: ${playingStateName(previousState)}")
    }
}
