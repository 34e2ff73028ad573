/*
 * Describes one GATT operation: its type, target characteristic or descriptor, optional payload
 * and a uniqueness flag, built through the companion factory. Equality and hashCode compare type,
 * target UUIDs and payload content rather than identity, so two requests for the same target and
 * bytes are interchangeable in sets or maps. The helper predicates let callers tell reads from
 * writes and spot requests that hit the same target with other data.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import com.bramevel.bleprotocol.connectionservice.utils.Utils

class Request(
    val type: RequestType,
    val characteristic: BluetoothGattCharacteristic? = null,
    val descriptor: BluetoothGattDescriptor? = null,
    val data: ByteArray? = null,
    val unique: Boolean = false,
) {
    enum class RequestType(val value: Int) {
        CHARACTERISTIC_NOTIFICATION(0x00),
        CHARACTERISTIC_READ(0x01),
        CHARACTERISTIC_WRITE(0x02),
        CHARACTERISTIC_WRITE_NO_RESPONSE(0x03),
        DESCRIPTOR_READ(0x04),
        DESCRIPTOR_WRITE(0x05),
    }

    /**
     * Not part of equals or hashCode, so changing it does not move a request within a hashed
     * collection.
     */
    var sequenceNumber: Int = 0

    /**
     * contentEquals treats two null payloads as equal, so two data-less requests on the same
     * target return false here.
     */
    fun isSameTargetDifferentData(that: Request) =
        (this.type == that.type && this.characteristic?.uuid == that.characteristic?.uuid
                && this.descriptor?.uuid == that.descriptor?.uuid) && !this.data.contentEquals(that.data)

    /**
     * Only the argument's type is checked, so a read on this side compared with a write to the
     * same UUIDs still returns true.
     */
    fun isWriteToSameTarget(that: Request) =
        this.characteristic?.uuid == that.characteristic?.uuid
                && this.descriptor?.uuid == that.descriptor?.uuid && that.isWrite()

    fun isRead() = type == RequestType.CHARACTERISTIC_READ || type == RequestType.DESCRIPTOR_READ

    fun isWrite() = type == RequestType.CHARACTERISTIC_WRITE
            || type == RequestType.CHARACTERISTIC_WRITE_NO_RESPONSE
            || type == RequestType.DESCRIPTOR_WRITE

    /**
     * The when branch matches only when both types are equal, and a null characteristic or
     * descriptor on both sides counts as equal UUIDs.
     */
    override fun equals(other: Any?): Boolean =
        if (other == null || other !is Request) false else when (this.type) {
            other.type -> (this.characteristic?.uuid == other.characteristic?.uuid &&
                    this.descriptor?.uuid == other.descriptor?.uuid &&
                    this.data.contentEquals(other.data))

            else -> false
        }

    /**
     * Uses the same fields as equals, so equal requests hash alike; null UUIDs and payload hash to
     * 0, e.g. a read with neither target nor data gives ((0*3+0)*5+0)*7+1 = 1.
     */
    override fun hashCode(): Int {
        var hash = characteristic?.uuid.hashCode()
        hash *= 3
        hash += descriptor?.uuid.hashCode()
        hash *= 5
        hash += data.contentHashCode()
        hash *= 7
        hash += type.value
        return hash
    }

    override fun toString() = "Characteristic: ${characteristic?.uuid}, " +
            "descriptor: ${descriptor?.uuid}, ${Utils.bytesToHex(descriptor?.value)}, " +
            "data = ${Utils.bytesToHex(data)}, " +
            "type = $type, " +
            "unique = $unique"

    companion object RequestFactory {

        fun createNotification(characteristic: BluetoothGattCharacteristic) =
            Request(RequestType.CHARACTERISTIC_NOTIFICATION, characteristic)

        fun createRead(characteristic: BluetoothGattCharacteristic, unique: Boolean) =
            Request(RequestType.CHARACTERISTIC_READ, characteristic, unique = unique)

        /**
         * Sets writeType on the passed characteristic object itself, so the change persists beyond
         * this request for every holder of that object.
         */
        fun createWriteNoResponse(characteristic: BluetoothGattCharacteristic, data: ByteArray) =
            RequestType.CHARACTERISTIC_WRITE_NO_RESPONSE.let { type ->
                characteristic
                    .apply { writeType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE }
                    .let { Request(type, characteristic = it, data = data) }
            }

        fun createWrite(
            characteristic: BluetoothGattCharacteristic,
            data: ByteArray,
            unique: Boolean = false
        ) =
            Request(RequestType.CHARACTERISTIC_WRITE, characteristic, data = data, unique = unique)

        fun createDescriptorRead(descriptor: BluetoothGattDescriptor) =
            Request(RequestType.DESCRIPTOR_READ, descriptor = descriptor)

        fun createDescriptorWrite(descriptor: BluetoothGattDescriptor, data: ByteArray) =
            Request(RequestType.DESCRIPTOR_WRITE, descriptor = descriptor, data = data)
    }
}
