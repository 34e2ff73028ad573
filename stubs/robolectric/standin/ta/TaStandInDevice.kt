// Stand-in TA device (speaker or headphones of the TA protocol family) reached through Robolectric's Bluetooth shadows.
package standin.ta

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Handler
import android.os.Looper
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf

/**
 * A TA device: in range it advertises every 100 ms to the adapter's LE scan callbacks (16-bit service FE89,
 * manufacturer data colour code, family code and address bytes), accepts GATT connections with the device
 * information, battery and TA services, stores what is written and answers reads and notifications from that state.
 * [typeCode] is the family code of the advertisement (0-9 speakers, 16 headphones); [colorCode] its colour code.
 * Answers come on a radio thread once the asking thread waits, as a real link answers later than it is asked.
 * It takes a firmware update on its update characteristic (see [update]) and then runs the version announced.
 * Given a partner's address and a channel on its true-wireless characteristic it couples with that stand-in (see [pair]).
 */
class TaStandInDevice(
    name: String = "Joplin M",
    val address: String = "F4:CE:36:00:10:01",
    private val typeCode: Int = 1,
    private val colorCode: Int = 17,
    firmware: String = "2.1.3",
) {
    var name: String = name
        private set

    /** The firmware version the device runs; a completed update changes it. */
    var firmware: String = firmware
        private set

    /** Volume as the device holds it (0-127). */
    val volume: Int get() = state(VOLUME)[0].toInt() and 0xFF

    /** Equaliser bands as the device holds them (0-255 each). */
    val equaliser: IntArray get() = state(EQUALISER).map { it.toInt() and 0xFF }.toIntArray()

    /** Battery level as the device holds it (0-100); only headphones serve it (the speakers have no battery). */
    var battery: Int
        get() = state(BATTERY)[0].toInt() and 0xFF
        set(level) = set(BATTERY, bytes(level))

    /** Light level as the device holds it (35-70); only speakers serve it (the headphones have no light). */
    var brightness: Int
        get() = state(BRIGHTNESS)[0].toInt() and 0xFF
        set(level) = set(BRIGHTNESS, bytes(level))

    /** The coupling status the device reports (TWS status: 0 not coupled, 4 coupled and leading, 5 coupled and following). */
    val coupling: Int get() = state(TRUE_WIRELESS)[0].toInt()

    /** Headphones (family code 16 and up) have a battery and no light; the speakers have a light and no battery. */
    private val headphones get() = typeCode >= 16

    private val main = Handler(Looper.getMainLooper())
    private val radio = Executors.newSingleThreadExecutor { Thread(it, "ta-standin-radio").apply { isDaemon = true } }
    private val values = HashMap<UUID, ByteArray>()
    private val live = HashMap<UUID, MutableList<BluetoothGattCharacteristic>>()
    private val subscribed = HashSet<UUID>()
    private val links = ArrayList<Link>()
    private var device: BluetoothDevice? = null
    private var inRange = false
    private var infoSelector = 1
    private val received = ByteArrayOutputStream()
    private var imageSize = 0
    private var imageVersion = ByteArray(4)
    private var packets = 0
    private var checked = false

    init {
        values[MODEL] = name.toByteArray()
        values[SERIAL] = ("TA" + address.replace(":", "")).toByteArray()
        values[SOFTWARE] = firmware.toByteArray()
        values[HARDWARE] = "1.0".toByteArray()
        values[BATTERY] = bytes(85)
        values[VOLUME] = bytes(40)
        values[BRIGHTNESS] = bytes(52)
        values[POWER] = bytes(1)
        values[AUTO_OFF] = bytes(0)
        values[ACTION_AND_NOTIFY] = bytes(0)
        values[EQUALISER] = bytes(10, 10, 10, 10, 10)
        values[EQ_PRESETS] = bytes(0, 0, 0)
        values[TONE_EQ] = ByteArray(24)
        // source Bluetooth, paused, track 0, then power, media, ANC and button sounds
        values[AUDIO_CONTROL] = bytes(3, 1, 0, 1, 1, 0, 0)
        values[TRACK] = track("Stand-in track", "Stand-in artist")
        values[VOICE_ANC] = bytes(1, 5, 5)
        values[TRUE_WIRELESS] = bytes(0, 0, 0, 0, 0, 0, 0, 0)
        values[SHARE_ME] = bytes(0, 0)
        values[FUNCTION] = bytes(0, 0, 0, 0)
        values[IDENTIFIER] = ByteArray(6)
        values[CURRENT_TIME] = ByteArray(7)
        values[ALARM] = ByteArray(6)
        values[OTA] = otaStatus(0, 0, versionBytes())
        values[DEVICE_INFORMATION] = information()
    }

    /** Turns the adapter on, makes the device known to it, starts advertising and accepts connections. */
    fun putInRange() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val remote = adapter.getRemoteDevice(address)
        shadowOf(remote).setName(name)
        shadowOf(remote).setGattConnectionInterceptor { gatt -> attach(gatt) }
        device = remote
        inRange = true
        nearby[address] = this
        main.post(advertise)
    }

    /** Stops advertising and drops the open links. */
    fun leaveRange() {
        inRange = false
        nearby.remove(address)
        main.removeCallbacks(advertise)
        synchronized(this) { links.toList() }.forEach { shadowOf(it.gatt).notifyDisconnection(address) }
    }

    private val advertise = object : Runnable {
        override fun run() {
            if (!inRange) return
            val adapter = BluetoothAdapter.getDefaultAdapter()
            shadowOf(adapter).leScanCallbacks.toList().forEach { it.onLeScan(device, -52, advertisement()) }
            main.postDelayed(this, 100)
        }
    }

    private fun advertisement(): ByteArray {
        val mac = address.split(":").map { it.toInt(16).toByte() }
        val nameBytes = name.toByteArray()
        return bytes(2, 0x01, 0x06) + bytes(3, 0x03, 0x89, 0xFE) +
            bytes(nameBytes.size + 1, 0x09) + nameBytes +
            bytes(6, 0xFF, colorCode, typeCode) + byteArrayOf(mac[4], mac[5], mac[3])
    }

    private fun attach(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        for ((service, characteristics) in TABLE) {
            if (service == BATTERY_SERVICE && !headphones) continue
            val gattService = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            for (uuid in characteristics) {
                if (uuid == (if (headphones) BRIGHTNESS else BATTERY)) continue
                val notify = service == VENDOR || uuid == BATTERY
                val properties = if (service == VENDOR) PROPERTY_READ or PROPERTY_WRITE or PROPERTY_NOTIFY
                    else if (notify) PROPERTY_READ or PROPERTY_NOTIFY else PROPERTY_READ
                val characteristic = BluetoothGattCharacteristic(uuid, properties, PERMISSIONS)
                if (notify) characteristic.addDescriptor(BluetoothGattDescriptor(CCCD, PERMISSIONS))
                gattService.addCharacteristic(characteristic)
                synchronized(this) {
                    characteristic.value = values[uuid]
                    live.getOrPut(uuid) { ArrayList() } += characteristic
                }
                if (notify) shadow.allowCharacteristicNotification(characteristic)
            }
            shadow.addDiscoverableService(gattService)
        }
        val link = Link(gatt, shadow.gattCallback)
        shadow.setGattCallback(link)
        synchronized(this) { links += link }
        if (inRange) main.post { shadow.notifyConnection(address) }
    }

    private fun state(uuid: UUID): ByteArray = synchronized(this) { values.getValue(uuid) }

    @Synchronized
    private fun set(uuid: UUID, value: ByteArray) {
        values[uuid] = value
        live[uuid]?.forEach { it.value = value }
    }

    /** Applies a write to the device's state, as the TA services encode their commands. */
    @Synchronized
    private fun write(uuid: UUID, value: ByteArray) {
        if (value.isEmpty()) return
        val first = value[0].toInt() and 0xFF
        when (uuid) {
            EQ_PRESETS -> if (value.size > 1) {
                // 0 then a steps type selects the steps; a steps type then a setting sets that step's setting
                set(uuid, state(uuid).copyOf().also { it[if (first == 0) 0 else minOf(first, 2)] = value[1] })
            }
            AUDIO_CONTROL -> set(uuid, state(uuid).copyOf().also { status ->
                when (first) {
                    0, 1 -> status[1] = first.toByte()
                    2, 3 -> { status[2] = (status[2] + if (first == 2) 1 else -1).toByte(); status[1] = 0 }
                    in 12..15 -> status[0] = SOURCES[first - 12].toByte()
                    in 16..23 -> status[3 + (first - 16) / 2] = (first and 1).toByte()
                }
            })
            VOICE_ANC -> if (value.size > 1 && first <= 2) set(uuid, state(uuid).copyOf().also { it[first] = value[1] })
            TRUE_WIRELESS -> {
                val partner = partner()
                set(uuid, state(uuid).copyOf().also { tws ->
                    when {
                        first == 3 -> value.copyInto(tws, 2, 1, minOf(value.size, 7))
                        // the channel ends the pairing info: the device looks for the partner at the address it was given
                        first == 4 && value.size > 1 -> { tws[1] = value[1]; tws[0] = MASTER_MAC_PAIRING.toByte() }
                        // 0 ends a coupling: the device leaves its partner, which is then on its own as well
                        first == 0 -> tws.fill(0)
                        else -> tws[0] = first.toByte()
                    }
                })
                if (first == 4) main.postDelayed({ pair() }, PAIRING_MS)
                if (first == 0) main.post { partner?.report(ByteArray(8)) }
            }
            SHARE_ME -> set(uuid, byteArrayOf(value[0], (value.size - 1).toByte()) + value.copyOfRange(1, value.size))
            DEVICE_INFORMATION -> {
                if (first == 1 && value.size > 1) {
                    name = String(value, 2, minOf(value[1].toInt() and 0xFF, value.size - 2))
                    device?.let { shadowOf(it).setName(name) }
                }
                infoSelector = first
                set(uuid, information())
            }
            MODEL, SERIAL, SOFTWARE, HARDWARE, BATTERY, OTA, TRACK -> Unit
            else -> set(uuid, value.copyOf())
        }
    }

    /** The stand-in in range at the partner's address that the pairing info gave, if it is another one. */
    private fun partner(): TaStandInDevice? =
        nearby[state(TRUE_WIRELESS).copyOfRange(2, 8).joinToString(":") { String.format("%02X", it) }]?.takeIf { it !== this }

    /**
     * The device, still pairing, reaches the partner it was given: it leads the coupling on the channel it was given and the
     * partner follows on it, each reporting the other's address. A partner out of range leaves the device pairing.
     */
    private fun pair() {
        val tws = state(TRUE_WIRELESS)
        val partner = partner() ?: return
        if (tws[0].toInt() != MASTER_MAC_PAIRING) return
        val mac = address.split(":").map { it.toInt(16).toByte() }
        partner.report(byteArrayOf(CONNECTED_AS_SLAVE.toByte(), tws[1]) + mac)
        report(byteArrayOf(CONNECTED_AS_MASTER.toByte()) + tws.copyOfRange(1, 8))
    }

    /** Takes a true-wireless state of its own and notifies it on the links that listen to it. */
    private fun report(tws: ByteArray) {
        set(TRUE_WIRELESS, tws)
        if (synchronized(this) { TRUE_WIRELESS in subscribed }) synchronized(this) { links.toList() }.forEach { it.notify(TRUE_WIRELESS, tws) }
    }

    /**
     * The firmware update, as the device takes it on its update characteristic: a prepare (1, 0x0A, the version's four
     * bytes, 0, the image size in three little-endian bytes), the image in packets (2, length, bytes, their sum in two
     * big-endian bytes) and, once the device has checked the image, an activate (3). Each status it reports (and keeps
     * for reads) is the state, a count in three little-endian bytes, the version's four bytes and a total in three
     * bytes. It reports its progress every fifth packet; an image larger than its flash, or one whose parts (an
     * eight-byte title, a four-byte big-endian length, the part's bytes) do not fill it exactly, ends in the error
     * state (255) with the reason. Answers the statuses to notify, or null for a packet refused as damaged.
     */
    @Synchronized
    private fun update(value: ByteArray): List<ByteArray>? {
        val statuses = when (value[0].toInt()) {
            1 -> {
                imageVersion = value.copyOfRange(2, 6)
                imageSize = (value[7].toInt() and 0xFF) or (value[8].toInt() and 0xFF shl 8) or (value[9].toInt() and 0xFF shl 16)
                received.reset()
                packets = 0
                checked = false
                listOf(if (imageSize > FLASH_SIZE) otaError(OTA_DATA_TRANS_LEN_EXCEED_MAX) else otaStatus(1, 0, imageVersion))
            }
            2 -> {
                val length = value[1].toInt() and 0xFF
                if (value.size != length + 4 || value.copyOfRange(2, 2 + length).sumOf { it.toInt() and 0xFF } !=
                    ((value[length + 2].toInt() and 0xFF) shl 8 or (value[length + 3].toInt() and 0xFF))
                ) return null
                received.write(value, 2, length)
                packets++
                val downloading = otaStatus(2, received.size(), imageVersion)
                set(OTA, downloading)
                checked = received.size() >= imageSize && wellFormed(received.toByteArray())
                when {
                    received.size() < imageSize -> listOfNotNull(downloading.takeIf { packets % 5 == 0 })
                    checked -> listOf(otaStatus(3, imageSize, imageVersion), otaStatus(4, imageSize, imageVersion))
                    else -> listOf(otaError(OTA_FILE_VERIFY_FAILED))
                }
            }
            3 -> if (!checked) emptyList() else {
                // the Bluetooth part is applied, then the MCU is flashed with the image; the new version then runs
                firmware = imageVersion.filter { it.toInt() != 0 }.map { it.toInt().toChar() }.joinToString(".")
                set(SOFTWARE, firmware.toByteArray())
                listOf(otaStatus(5, 0, imageVersion), otaStatus(7, imageSize, imageVersion, imageSize), otaStatus(8, imageSize, imageVersion, imageSize))
            }
            else -> emptyList()
        }
        // what a read reports: the last status, or the running version once the update has ended
        statuses.lastOrNull()?.let { set(OTA, if ((it[0].toInt() and 0xFF) in setOf(8, 0xFF)) otaStatus(0, 0, versionBytes()) else it) }
        return statuses
    }

    private fun wellFormed(image: ByteArray): Boolean {
        var at = 0
        while (at + 12 <= image.size) at += 12 + (ByteBuffer.wrap(image, at + 8, 4).int.takeIf { it >= 0 } ?: return false)
        return at == image.size && image.isNotEmpty()
    }

    private fun otaError(reason: Int) = otaStatus(0xFF, reason, versionBytes())

    private fun otaStatus(state: Int, count: Int, version: ByteArray, total: Int = 0) =
        bytes(state, count, count shr 8, count shr 16) + version + bytes(total, total shr 8, total shr 16)

    private fun information(): ByteArray = when (infoSelector) {
        0 -> bytes(0, colorCode, typeCode)
        1 -> bytes(1, name.toByteArray().size) + name.toByteArray()
        else -> bytes(infoSelector)
    }

    private fun versionBytes(): ByteArray {
        val parts = firmware.split(".").map { it[0].code.toByte() }
        return ByteArray(4 - parts.size) + parts.toByteArray()
    }

    /** The GATT callback that the device answers through: it takes each request, then answers the app. */
    private inner class Link(val gatt: BluetoothGatt, private val app: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) =
            answer { app.onConnectionStateChange(g, status, newState) }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = answer { app.onServicesDiscovered(g, status) }

        override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
            answer { app.onCharacteristicRead(g, c, value, status) }

        override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val written = c.value ?: ByteArray(0)
            if (c.uuid == OTA && written.isNotEmpty()) {
                val statuses = update(written)
                answer { app.onCharacteristicWrite(g, c, if (statuses == null) BluetoothGatt.GATT_FAILURE else status) }
                if (synchronized(this@TaStandInDevice) { OTA in subscribed }) statuses?.forEach { notify(OTA, it) }
                return
            }
            write(c.uuid, written)
            val now = state(c.uuid)
            c.value = now
            answer { app.onCharacteristicWrite(g, c, status) }
            if (synchronized(this@TaStandInDevice) { c.uuid in subscribed }) {
                answer { app.onCharacteristicChanged(g, c, now) }
            }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            synchronized(this@TaStandInDevice) {
                if (d.value contentEquals BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE) subscribed -= d.characteristic.uuid
                else subscribed += d.characteristic.uuid
            }
            answer { app.onDescriptorWrite(g, d, status) }
        }

        /** Sends a notification of a characteristic with the given value (on its own copy, as values travel). */
        fun notify(uuid: UUID, value: ByteArray) {
            val copy = BluetoothGattCharacteristic(uuid, PROPERTY_READ or PROPERTY_WRITE or PROPERTY_NOTIFY, PERMISSIONS)
            copy.value = value
            answer { app.onCharacteristicChanged(gatt, copy, value) }
        }

        /** Runs the answer once the asking thread waits for it (on the main looper when the main thread asked). */
        private fun answer(block: () -> Unit) {
            val asker = Thread.currentThread()
            if (asker === Looper.getMainLooper().thread) {
                main.post(block)
                return
            }
            radio.execute {
                val end = System.currentTimeMillis() + 2000
                while ((asker.state == Thread.State.RUNNABLE || asker.state == Thread.State.BLOCKED) &&
                    System.currentTimeMillis() < end
                ) {
                    Thread.sleep(1)
                }
                block()
            }
        }
    }

    companion object {
        /** Flash for a firmware image, and the error reasons of the update (TA OTA error codes). */
        private const val FLASH_SIZE = 0x40000
        private const val OTA_FILE_VERIFY_FAILED = 4
        private const val OTA_DATA_TRANS_LEN_EXCEED_MAX = 7
        /** True-wireless statuses (TWS status ordinals) and the time a device takes to reach its partner. */
        private const val CONNECTED_AS_MASTER = 4
        private const val CONNECTED_AS_SLAVE = 5
        private const val MASTER_MAC_PAIRING = 6
        private const val PAIRING_MS = 500L
        /** The stand-ins in range by address: a device couples over the air with the one at its partner's address. */
        private val nearby = java.util.concurrent.ConcurrentHashMap<String, TaStandInDevice>()
        private const val PERMISSIONS = BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
        private val SOURCES = intArrayOf(3, 1, 4, 2) // codes 12-15: Bluetooth, Aux, RCA, USB as AudioSourceType ordinals

        private fun uuid16(value: Int) = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", value))

        /** A firmware image of the given parts (title to size): each an eight-byte title, its size, then its bytes. */
        fun image(vararg parts: Pair<String, Int>): ByteArray = parts.fold(ByteArray(0)) { image, (title, size) ->
            image + title.padEnd(8).take(8).toByteArray() + ByteBuffer.allocate(4).putInt(size).array() +
                ByteArray(size) { (it * 31 + title.length).toByte() }
        }

        private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

        private fun track(title: String, artist: String): ByteArray {
            fun record(id: Int, text: ByteArray) = bytes(0, 0, 0, id, 0, 0, text.size shr 8, text.size) + text
            return record(1, title.toByteArray()) + record(2, artist.toByteArray()) + record(255, ByteArray(0))
        }

        val CCCD: UUID = uuid16(0x2902)
        val DEVICE_INFO_SERVICE: UUID = uuid16(0x180A)
        val BATTERY_SERVICE: UUID = uuid16(0x180F)
        val VENDOR: UUID = uuid16(0xFE89)
        val MODEL: UUID = uuid16(0x2A24)
        val SERIAL: UUID = uuid16(0x2A25)
        val SOFTWARE: UUID = uuid16(0x2A26)
        val HARDWARE: UUID = uuid16(0x2A27)
        val BATTERY: UUID = uuid16(0x2A19)
        val VOLUME: UUID = UUID.fromString("44fa50b2-d0a3-472e-a939-d80cf17638bb")
        val AUDIO_CONTROL: UUID = UUID.fromString("4446CF5F-12F2-4C1E-AFE1-B15797535BA8")
        val TRACK: UUID = UUID.fromString("95C09F26-95A4-4597-A798-B8E408F5CA66")
        val TONE_EQ: UUID = UUID.fromString("95C09fff-95A4-4597-A798-B8E408F5CA66")
        val POWER: UUID = UUID.fromString("7DD2F744-16C4-4C58-88A4-0FAFECC78343")
        val BRIGHTNESS: UUID = UUID.fromString("35E3B090-1D43-35AE-AF35-D254B153FC36")
        val DEVICE_INFORMATION: UUID = UUID.fromString("3BA91C2E-8B08-4C27-9D4E-4936A793FCFB")
        val TRUE_WIRELESS: UUID = UUID.fromString("D5B5E4C2-D2A7-4EEC-A2D0-6225033A4CAF")
        val EQUALISER: UUID = UUID.fromString("31FBB033-1013-BD3E-A249-D856F156A319")
        val EQ_PRESETS: UUID = UUID.fromString("D8E88B28-C09C-4EC7-B8B0-F82D63892D49")
        val OTA: UUID = UUID.fromString("FA302D24-D775-4343-B9ED-8CC68ACE3284")
        val IDENTIFIER: UUID = UUID.fromString("773E4203-A0E7-456B-96FA-E1B4AD56EB63")
        val ACTION_AND_NOTIFY: UUID = UUID.fromString("4A75C20F-13BD-44A1-B39D-A70F86F607A2")
        val CURRENT_TIME: UUID = UUID.fromString("8F5C9932-861F-4792-8C3D-E8822BE11225")
        val ALARM: UUID = UUID.fromString("5F189E51-C6D2-4FFA-8481-0F80EC3A5B69")
        val VOICE_ANC: UUID = UUID.fromString("C5AE0AEA-70E1-4884-86C9-43198A97b4EE")
        val AUTO_OFF: UUID = UUID.fromString("EB467CB3-BBAE-43FF-A038-82E835D93815")
        val FUNCTION: UUID = UUID.fromString("0E1E75ED-8E2F-4343-B36E-C4FD7EADAFBF")
        val SHARE_ME: UUID = UUID.fromString("DCF1FF58-CD0A-4952-BE26-CB416224C933")

        private val TABLE = mapOf(
            DEVICE_INFO_SERVICE to listOf(MODEL, SERIAL, SOFTWARE, HARDWARE),
            BATTERY_SERVICE to listOf(BATTERY),
            VENDOR to listOf(
                VOLUME, AUDIO_CONTROL, TRACK, TONE_EQ, POWER, BRIGHTNESS, DEVICE_INFORMATION, TRUE_WIRELESS, EQUALISER,
                EQ_PRESETS, OTA, IDENTIFIER, ACTION_AND_NOTIFY, CURRENT_TIME, ALARM, VOICE_ANC, AUTO_OFF, FUNCTION, SHARE_ME,
            ),
        )
    }
}
