// Stand-in of a BLE speaker or headphones, reached through Robolectric's Bluetooth shadows.
package standin.gatt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import app.device4.DeviceFeatures
import com.bramevel.marshallbt.model.Feature
import java.util.UUID
import org.robolectric.Shadows.shadowOf

/**
 * One device: it advertises its type in the manufacturer data that the app's scan reads, serves
 * the Device Information, Battery and Zound GATT services, keeps each characteristic's value,
 * answers reads from it, stores writes into it and notifies subscribed characteristics on change.
 */
class StandInDevice(
    val type: BLEDevice.Type,
    name: String,
    val address: String,
    val isHeadphones: Boolean,
    /** Further characteristics of the device service, with their first values (features the test needs). */
    private val extra: List<Pair<BLECharacteristic, ByteArray>> = emptyList(),
) {

    var name: String = name
        private set

    private val values = HashMap<UUID, ByteArray>()
    private val characteristics = HashMap<UUID, BluetoothGattCharacteristic>()
    private val subscribed: MutableSet<UUID> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    private var gatt: BluetoothGatt? = null
    private var appCallback: BluetoothGattCallback? = null

    /** EQ settings: three steps, each holding a preset of family 0, and the active step. */
    private val eqPresets = intArrayOf(EQ_FLAT, EQ_ROCK, EQ_POP)
    private var eqActiveStep = 0

    /** The type's row of the app's static feature table. */
    private val staticFeatures = DeviceFeatures.staticFeatureMap[type].orEmpty()

    /** Whether the EQ settings offer a custom preset, served with its five bands: the app's table disables it for some types. */
    private val hasCustomEq = Feature.CUSTOM_EQ_PRESET_DISABLED !in staticFeatures

    val bluetoothDevice: BluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

    val services: List<BluetoothGattService> = listOf(
        service(GattHandler.SupportedServices.DEVICE_INFO.uuid, 1,
            BLECharacteristic.MANUFACTURER_NAME to "Stand-in".toByteArray(),
            BLECharacteristic.MODEL_NAME to "Stand-in ${type.name}".toByteArray(),
            BLECharacteristic.SERIAL_NUMBER to "SN-${address.replace(":", "")}".toByteArray(),
            BLECharacteristic.FIRMWARE_REVISION to "1.2.3".toByteArray(),
            BLECharacteristic.HARDWARE_REVISION to "2".toByteArray()),
        service(GattHandler.SupportedServices.BATTERY_SERVICE.uuid, 20,
            BLECharacteristic.BATTERY_LEVEL to byteArrayOf(80)),
        service(GattHandler.SupportedServices.ZOUND.uuid, 40, *zoundCharacteristics())
    )

    private fun zoundCharacteristics(): Array<Pair<BLECharacteristic, ByteArray>> {
        val common = listOf(
            BLECharacteristic.VOLUME to byteArrayOf(10),
            BLECharacteristic.EQUALIZER_SETTINGS to eqSettings(),
            BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET to byteArrayOf(5, 5, 5, 5, 5),
            BLECharacteristic.RENAME to name.toByteArray(),
            BLECharacteristic.AUDIO_CONTROL to byteArrayOf(0),
            BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE to byteArrayOf(0)
        )
        val own = if (isHeadphones) listOf(
            BLECharacteristic.ANC_CONFIGURATION to byteArrayOf(1),
            BLECharacteristic.ANC_NOISE_CANCELLING_VALUE to byteArrayOf(50),
            BLECharacteristic.ANC_TRANSPARENCY_VALUE to byteArrayOf(30),
            BLECharacteristic.TOUCH_LOCK to byteArrayOf(0)
        ) else listOf(
            BLECharacteristic.GRAPHICAL_EQUALIZER to byteArrayOf(5, 5, 5, 5, 5)
        )
        // Speakers with several inputs: the selected source (Bluetooth first) and the volume limit; a type whose inputs
        // the app's table lists (AUX, RCA, HDMI) has the selected source.
        val inputs = if (type in multiInputTypes) listOf(
            BLECharacteristic.AUDIO_SOURCE to byteArrayOf(0),
            BLECharacteristic.VOLUME_LIMIT to byteArrayOf(32)
        ) else if (staticFeatures.any { it in inputFeatures }) listOf(
            BLECharacteristic.AUDIO_SOURCE to byteArrayOf(0)
        ) else emptyList()
        // Types the app's table gives dynamic audio: loudness, environment-adapted sound and adaptive ANC supported (the
        // second byte), none on (the third), after a header byte.
        val dynamicAudio = if (Feature.DYNAMIC_AUDIO in DeviceFeatures.defaultFeatureMap[type].orEmpty())
            listOf(BLECharacteristic.DYNAMIC_AUDIO to byteArrayOf(0, 7, 0)) else emptyList()
        // Types whose battery preservation screen shows the battery's consumption (the app's table) have battery preservation.
        val preservation = if (Feature.BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION in staticFeatures)
            listOf(BLECharacteristic.BATTERY_PRESERVATION to byteArrayOf(0, 0, 0)) else emptyList()
        val served = (common + own + inputs + preservation + dynamicAudio).filter { (characteristic) ->
            (hasCustomEq || characteristic != BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET) && extra.none { it.first == characteristic }
        }
        return (served + extra).toTypedArray()
    }

    private fun service(uuid: UUID, firstId: Int, vararg entries: Pair<BLECharacteristic, ByteArray>): BluetoothGattService {
        val service = BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        entries.forEachIndexed { index, (characteristic, value) ->
            val properties = PROPERTY_READ or PROPERTY_WRITE or PROPERTY_NOTIFY
            val gattCharacteristic = BluetoothGattCharacteristic(characteristic.uuid, firstId + index, properties,
                PERMISSION_READ or PERMISSION_WRITE)
            gattCharacteristic.addDescriptor(BluetoothGattDescriptor(GattHandler.CCC_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
            service.addCharacteristic(gattCharacteristic)
            characteristics[characteristic.uuid] = gattCharacteristic
            store(characteristic.uuid, value)
        }
        return service
    }

    /** The advertisement the app's scan reads: name, manufacturer data and the Zound service; or, as a device known by its legacy name, the name alone. */
    fun scanResult(nameOnly: Boolean = false): ScanResult {
        val nameBytes = name.toByteArray()
        val addressBytes = address.split(":").map { it.toInt(16).toByte() }
        val manufacturer = byteArrayOf(0x5A, 0x06, type.value.toByte(), 0) + addressBytes + byteArrayOf(0)
        val record = byteArrayOf(2, 0x01, 0x06) +
                byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes +
                if (nameOnly) byteArrayOf() else (byteArrayOf((manufacturer.size + 1).toByte(), 0xFF.toByte()) + manufacturer +
                byteArrayOf(3, 0x03, 0xCD.toByte(), 0xFC.toByte()))
        return ScanResult(bluetoothDevice, ScanRecord.parseFromBytes(record), -50, System.nanoTime())
    }

    /** Accepts the app's GATT connection: serves the services and reports the link as connected. */
    internal fun onNewGattConnection(newGatt: BluetoothGatt) {
        val shadow = shadowOf(newGatt)
        services.forEach { shadow.addDiscoverableService(it) }
        characteristics.values.forEach { shadow.allowCharacteristicNotification(it) }
        appCallback = shadow.gattCallback
        shadow.setGattCallback(Responder())
        gatt = newGatt
        subscribed.clear()
        // its audio (A2DP) link is up while it is connected, as a real speaker's is
        StandInDevices.a2dp().addDevice(bluetoothDevice, BluetoothProfile.STATE_CONNECTED)
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    fun value(characteristic: BLECharacteristic): ByteArray? = values[characteristic.uuid]?.copyOf()

    /** Whether the app has asked for notifications of this characteristic. */
    fun isSubscribed(characteristic: BLECharacteristic): Boolean = characteristic.uuid in subscribed

    /** A change on the device itself, such as the battery draining: stored, then notified. */
    fun change(characteristic: BLECharacteristic, value: ByteArray) {
        store(characteristic.uuid, value)
        notifySubscriber(characteristic.uuid)
    }

    /** The device drops the link. */
    fun disconnect() {
        StandInDevices.a2dp().addDevice(bluetoothDevice, BluetoothProfile.STATE_DISCONNECTED)
        gatt?.let { shadowOf(it).notifyDisconnection(address) }
    }

    private fun notifySubscriber(uuid: UUID) {
        val characteristic = characteristics[uuid] ?: return
        val link = gatt ?: return
        if (uuid !in subscribed) return
        appCallback?.onCharacteristicChanged(link, characteristic)
    }

    /** The shadow GATT answers a read with the characteristic's own value, so both hold the state. */
    private fun store(uuid: UUID, value: ByteArray) {
        values[uuid] = value
        characteristics[uuid]?.value = value
    }

    private fun eqSettings(): ByteArray =
        byteArrayOf(0xFF.toByte(), eqPresets.size.toByte(), eqActiveStep.toByte(), 0, if (hasCustomEq) 1 else 0) +
                eqPresets.map { it.toByte() }

    /** A write as the device understands it; EQ settings take commands, the rest take values. */
    private fun onWrite(uuid: UUID, data: ByteArray) {
        when (uuid) {
            BLECharacteristic.EQUALIZER_SETTINGS.uuid -> {
                when (data.getOrNull(0)?.toInt()) {
                    EQ_CHANGE_ACTIVE_STEP -> eqActiveStep = data[1].toInt()
                    EQ_ASSIGN_STEP_PRESET -> eqPresets[data[1].toInt()] = data[2].toInt()
                    else -> return
                }
                store(uuid, eqSettings())
            }
            BLECharacteristic.AUTO_OFF_TIMER.uuid -> {
                // Written: the timer count, the disable state if the timers can be disabled, then four bytes a timer.
                // Read back: flags (1: the state is present), the count, a reserved byte, the state, the timers.
                val statePresent = (data.size - 1) % 4 == 1
                store(uuid, byteArrayOf(if (statePresent) 1 else 0, data[0], 0) + data.copyOfRange(1, data.size))
            }
            BLECharacteristic.ACTION_BUTTON_CONFIGURATION.uuid -> {
                // Written: each button's number and its actions. A device of the second scheme reads back 0xFF, the
                // button count and the actions a button before them.
                val stored = values[uuid]
                if (stored?.getOrNull(0) == 0xFF.toByte()) {
                    store(uuid, byteArrayOf(0xFF.toByte(), (data.size / (stored[2] + 1)).toByte(), stored[2]) + data)
                } else {
                    store(uuid, data)
                }
            }
            // Written: the level. Read back: two bytes the device keeps, then the level.
            BLECharacteristic.BATTERY_PRESERVATION.uuid -> store(uuid, (values[uuid] ?: ByteArray(3)).copyOf(2) + data)
            BLECharacteristic.RENAME.uuid -> {
                name = String(data)
                store(uuid, data)
            }
            // These answer reads with a header byte (for USB_CONFIG, item flags) before the layout that is written.
            BLECharacteristic.USB_CONFIG.uuid, BLECharacteristic.DYNAMIC_AUDIO.uuid -> {
                val current = values[uuid] ?: byteArrayOf(0)
                store(uuid, if (data.size == current.size - 1) byteArrayOf(current[0]) + data else data)
            }
            BLECharacteristic.BT_CONNECTION_CONTROL.uuid -> return onConnectionControl(data)
            BLECharacteristic.BROADCAST_SCANNER.uuid -> return onBroadcastScanner(data)
            else -> store(uuid, data)
        }
        notifySubscriber(uuid)
    }

    /** A Bluetooth source the device remembers (its connection control lists these). */
    class Source(val id: Int, val name: String, var connected: Boolean) {
        val address = byteArrayOf(0, 0x1B, 0x66, 0x10, 0, id.toByte())
    }

    /** The remembered sources: two connected, one not; at most two connect at once. */
    val sources = mutableListOf(Source(1, "Stand-in phone", true), Source(2, "Stand-in laptop", true), Source(3, "Stand-in tablet", false))

    /**
     * Connection control takes commands (command byte, then its data) and answers each with a notification: LIST with
     * the sources' ids, QUERY with one answer a source (id, address, name, state), CONNECT, DISCONNECT and REMOVE with
     * the source's id and a status (0: done).
     */
    private fun onConnectionControl(data: ByteArray) {
        val uuid = BLECharacteristic.BT_CONNECTION_CONTROL.uuid
        fun answer(vararg bytes: Byte) {
            store(uuid, bytes)
            notifySubscriber(uuid)
        }
        val command = data[0]
        val source = sources.firstOrNull { it.id == data.getOrNull(1)?.toInt() }
        when (command.toInt()) {
            1 -> answer(command, sources.size.toByte(), *sources.map { it.id.toByte() }.toByteArray())
            2 -> data.drop(4).mapNotNull { id -> sources.firstOrNull { it.id == id.toInt() } }.forEach {
                answer(command, 0, it.id.toByte(), 0, 0, *it.address, *it.name.toByteArray(), 0, if (it.connected) 1 else 0)
            }
            else -> {
                val done = source != null && when (command.toInt()) {
                    3 -> sources.remove(source)
                    4 -> { source.connected = false; true }
                    5 -> sources.count { it.connected } < 2 && run { source.connected = true; true }
                    else -> false
                }
                answer(command, data[1], if (done) 0 else 1)
            }
        }
    }

    /** A broadcast the device hears: its id, public address, SID, name and, when locked, its code. */
    class Broadcast(val id: ByteArray, val address: ByteArray, val sid: Byte, val name: String, val code: String?)

    /** What its broadcast scanner finds: one open broadcast, one locked. */
    val broadcasts = listOf(
        Broadcast(byteArrayOf(7, 8, 9), byteArrayOf(1, 2, 3, 4, 5, 6), 2, "Party", null),
        Broadcast(byteArrayOf(4, 5, 6), byteArrayOf(6, 5, 4, 3, 2, 1), 3, "Secret", "1234")
    )
    private var synced: Broadcast? = null
    private var syncCode: String? = null
    private var listening: Byte = 0

    /**
     * The broadcast scanner takes commands (command byte, a 16-bit mask of the fields that follow, the fields) and
     * answers each with a notification under the same command byte: SCAN with one result a broadcast (id, SID,
     * features (bit 0: locked), address type, address, name ending in 0); SYNC (address type, address, SID, then a
     * code of 16 bytes after its length) with the address, the sync status and an empty audio announcement; PLAY and
     * STOP_PLAYING with the scanner, listening (1: playing, 2: refused) and sync status and the broadcast id. PLAY
     * plays the synced broadcast if it is open or was synced with its code. After PLAY and STOP_PLAYING its value reads
     * as STATUS (the same three states and the id); after the others, as what was written.
     */
    private fun onBroadcastScanner(data: ByteArray) {
        val uuid = BLECharacteristic.BROADCAST_SCANNER.uuid
        fun answer(vararg bytes: Byte) {
            characteristics[uuid]?.value = bytes
            notifySubscriber(uuid)
        }
        val command = data[0]
        when (command.toInt()) {
            1 -> broadcasts.forEach {
                val features: Byte = if (it.code != null) 1 else 0
                answer(command, 0, 0x3F, *it.id, it.sid, features, 0, *it.address, *it.name.toByteArray(), 0)
            }
            2 -> {
                val address = data.copyOfRange(4, 10)
                synced = broadcasts.firstOrNull { it.address.contentEquals(address) && it.sid == data[10] }
                syncCode = if (data.size > 12) String(data.copyOfRange(12, 28)).trimEnd('\u0000') else null
                listening = 0
                answer(command, 0x04, 0x18, data[3], *address, if (synced != null) 1 else 0, 0, 0, 0, 0, 0, 0, 0, 0)
            }
            4, 5 -> {
                val broadcast = synced
                listening = when {
                    command.toInt() == 5 || broadcast == null -> 0
                    broadcast.code == null || broadcast.code == syncCode -> 1
                    else -> 2
                }
                val id = broadcast?.id ?: ByteArray(3)
                val syncStatus: Byte = if (broadcast != null) 1 else 0
                answer(command, 0, 1, 0, listening, syncStatus, *id)
                return store(uuid, byteArrayOf(0, 0, 0x81.toByte(), 0, listening, syncStatus) + id)
            }
        }
        store(uuid, data)
    }

    /** Sits between the shadow GATT and the app's callback, playing the device's side. */
    private inner class Responder : BluetoothGattCallback() {
        private val app get() = appCallback!!

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
            app.onConnectionStateChange(gatt, status, newState)

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) =
            app.onCharacteristicRead(gatt, characteristic, status)

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            val written = characteristic.value ?: byteArrayOf()
            // What the app wrote is the device's state only as the device understands it.
            characteristic.value = values[characteristic.uuid]
            onWrite(characteristic.uuid, written)
            app.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            val uuid = descriptor.characteristic.uuid
            if (descriptor.value?.getOrNull(0)?.toInt() == 0) subscribed.remove(uuid) else subscribed.add(uuid)
            app.onDescriptorWrite(gatt, descriptor, status)
        }

        override fun onDescriptorRead(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
            app.onDescriptorRead(gatt, descriptor, status)
    }

    private companion object {
        val multiInputTypes = setOf(
            BLEDevice.Type.WEMBLEY, BLEDevice.Type.SMITH, BLEDevice.Type.LYKKE, BLEDevice.Type.NICKS_S, BLEDevice.Type.NICKS_M
        )
        val inputFeatures = setOf(Feature.AUX_SOURCE, Feature.RCA_SOURCE, Feature.HDMI_SOURCE)
        const val EQ_CHANGE_ACTIVE_STEP = 0
        const val EQ_ASSIGN_STEP_PRESET = 1
        const val EQ_FLAT = 0
        const val EQ_ROCK = 2
        const val EQ_POP = 4
    }
}
