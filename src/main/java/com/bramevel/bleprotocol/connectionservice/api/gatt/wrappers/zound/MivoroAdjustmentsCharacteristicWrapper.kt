package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import java.nio.ByteBuffer
import kotlin.experimental.and
import timber.log.Timber

/**
 * Mivoro Adjustments characteristic provides someway complicated messages where we get the configuration for
 * on/off, intensity, roomSize, frontalExternalization and chorus. So we need to check flags
 */
class MivoroAdjustmentsCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<MivoroConfiguration>(
    characteristic = BLECharacteristic.MIVORO,
    gattHandler = gattHandler
) {

    /**
     * Parsed as (this and flag) == flag, so every bit of the mask must be set.
     */
    private infix fun Byte.hasFlag(flag: Byte) = this and flag == flag

    override fun decode(data: ByteArray): MivoroConfiguration {
        // Empty config in case there is no configuration available
        val mivoroAdjustmentsEmpty = MivoroConfiguration()

        // First byte holds flags that describe which optional values will be following,
        // then comes the boolean byte about mivoro on/off state
        if (data.size < 2) return mivoroAdjustmentsEmpty

        val buffer = ByteBuffer.wrap(data)

        val flags = buffer.get()
        val isIntensityFlag = flags hasFlag MivoroItem.INTENSITY.mask
        val isRoomSizeFlag = flags hasFlag MivoroItem.ROOM_SIZE.mask
        val isFrontalExtFlag = flags hasFlag MivoroItem.FRONTAL_EXT.mask
        val isChorusFlag = flags hasFlag MivoroItem.CHORUS.mask

        // There are two fixed bytes, the flags and the on/off byte, plus one byte per set flag.
        // For example, the intensity and chorus flags give 4.
        var initialPayloadSize = 2
        if (isIntensityFlag) initialPayloadSize += 1
        if (isRoomSizeFlag) initialPayloadSize += 1
        if (isFrontalExtFlag) initialPayloadSize += 1
        if (isChorusFlag) initialPayloadSize += 1

        // A payload that is too short or too long gives the all-null configuration, the same
        // result as a missing payload.
        if (data.size != initialPayloadSize) {
            Timber.d("Received wrong flags configuration for Mivoro Adjustment characteristic")
            return mivoroAdjustmentsEmpty
        }

        // Fields are read in this fixed order, matching the flag checks. Only exactly 1 means
        // enabled. Numeric values are signed, so 0xFF gives -1.
        return MivoroConfiguration(
            mivoroEnabled = buffer.get() == 1.toByte(),
            intensity = if (isIntensityFlag) buffer.get().toInt() else null,
            roomSize = if (isRoomSizeFlag) buffer.get().toInt() else null,
            frontalExternalisationEnabled = if (isFrontalExtFlag) buffer.get() == 1.toByte() else null,
            chorus = if (isChorusFlag) buffer.get().toInt() else null,
        )
    }

    override fun encode(data: MivoroConfiguration): ByteArray {
        // The flags byte and one byte for the on/off state, plus one for each non-null optional
        // field, whose flag is set.
        var size = 2
        var flags = 0
        data.intensity?.let { size += 1; flags += MivoroItem.INTENSITY.mask }
        data.roomSize?.let { size += 1; flags += MivoroItem.ROOM_SIZE.mask }
        data.frontalExternalisationEnabled?.let { size += 1; flags += MivoroItem.FRONTAL_EXT.mask }
        data.chorus?.let { size += 1; flags += MivoroItem.CHORUS.mask }

        return ByteBuffer.allocate(size)
            .also {
                // The flags byte comes first, then the fields in the same order that decode reads
                // them.
                it.put(flags.toByte())
                it.put(if (data.mivoroEnabled == true) 1.toByte() else 0.toByte())
                data.intensity?.let { intensity ->
                    it.put(intensity.toByte())
                }
                data.roomSize?.let { roomSize ->
                    it.put(roomSize.toByte())
                }
                data.frontalExternalisationEnabled?.let { frontalExternalisationEnabled ->
                    it.put(if (frontalExternalisationEnabled) 1.toByte() else 0.toByte())
                }
                data.chorus?.let { chorus ->
                    it.put(chorus.toByte())
                }
            }.array()
    }
}
