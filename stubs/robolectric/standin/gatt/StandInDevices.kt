// Stand-in BLE devices in range: puts them in Robolectric's Bluetooth adapter and LE scanner.
package standin.gatt

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothA2dp

/**
 * The devices the start and the tests put in range: a speaker and a headphone by default.
 * Call on the main thread of a Robolectric environment; the app needs Bluetooth permissions
 * granted to scan and connect.
 */
object StandInDevices {

    /** The types put in range when none are named: a portable speaker and headphones. */
    val DEFAULT_TYPES = listOf(BLEDevice.Type.EMBERTON_II, BLEDevice.Type.WATTS)

    private val headphoneTypes = setOf(
        BLEDevice.Type.WATTS, BLEDevice.Type.PLANT, BLEDevice.Type.WATERS, BLEDevice.Type.SAXON
    )

    private val devices = mutableListOf<StandInDevice>()

    /**
     * Turns Bluetooth on (announcing it to the app) and puts one device of each type in range: the LE scanner reports their
     * advertisements to every scan started afterwards, and a GATT connection to one of them is
     * served by that device. With a [legacyName] (such as an early Jett's "LE-MINOR III") each device takes that name and
     * advertises it alone, as a device that the app knows by its legacy name does.
     */
    fun putInRange(
        context: Context,
        types: List<BLEDevice.Type> = DEFAULT_TYPES,
        extra: List<Pair<BLECharacteristic, ByteArray>> = emptyList(),
        legacyName: String? = null,
    ): List<StandInDevice> {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (!adapter.isEnabled) {
            shadowOf(adapter).setEnabled(true)
            context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        }
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        return types.map { type ->
            val number = devices.size + 1
            val headphones = type in headphoneTypes
            val device = StandInDevice(
                type,
                legacyName ?: if (headphones) "Stand-in headphones $number" else "Stand-in speaker $number",
                "00:1B:66:00:00:%02X".format(number),
                headphones,
                extra
            )
            shadowOf(device.bluetoothDevice).setName(device.name)
            shadowOf(device.bluetoothDevice).setGattConnectionInterceptor { device.onNewGattConnection(it) }
            scanner.addScanResult(device.scanResult(nameOnly = legacyName != null))
            devices += device
            device
        }
    }

    private var a2dp: Pair<BluetoothAdapter, BluetoothA2dp>? = null

    /** The phone's A2DP profile (one per adapter): a device is listed in it while its audio link is up. */
    internal fun a2dp(): ShadowBluetoothA2dp {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val profile = a2dp?.takeIf { it.first === adapter }?.second ?: Shadow.newInstanceOf(BluetoothA2dp::class.java)
        a2dp = adapter to profile
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, profile)
        return Shadow.extract(profile)
    }

    /** The devices in range, in the order they were put there. */
    fun inRange(): List<StandInDevice> = devices.toList()

    fun find(address: String): StandInDevice? = devices.firstOrNull { it.address == address }

    /** The device at this address runs a new firmware version (its update peer installed it): it reports that version. */
    @JvmStatic
    fun runs(address: String, version: String) {
        find(address)?.change(BLECharacteristic.FIRMWARE_REVISION, version.toByteArray())
    }

    /** Takes every device out of range (Robolectric resets the adapter between tests). */
    fun clear() {
        devices.clear()
    }
}
