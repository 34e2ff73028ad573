package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast

import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val BUFFER_SIZE = 16

/**
 * Converts byte array to Int value. Uses big endian byte order by default.
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToInt(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): Int {
    // Reads the first 4 bytes and ignores the rest; fewer than 4 throws BufferUnderflowException.
    // Big endian [0,0,1,0] gives 256, little endian gives 65536.
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    return buffer.int
}

/**
 * Converts ByteArray to Long value. Uses big endian byte order by default.
 * ByteArray must be right-size (e.g. size of long = 8b)
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToLong(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): Long {
    // Needs at least 8 bytes; only the first 8 are read and the rest are ignored.
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    return buffer.long
}

/**
 * Converts ByteArray to Byte (returns first element)
 * @receiver ByteArray to convert
 */
fun ByteArray.firstByte() = this[0]

/**
 * Converts ByteArray to UShort Kotlin type. Uses big endian byte order by default.
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToUShort(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): UShort {
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    // Keeps the bit pattern: big endian [FF,FF] is read as short -1 and becomes 65535.
    return buffer.short.toUShort()
}

/**
 * Converts ByteArray to UInt type. Uses big endian byte order by default.
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToUInt(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): UInt {
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    // Keeps the bit pattern, so [FF,FF,FF,FF] gives 4294967295 rather than -1. Needs at least 4
    // bytes.
    return buffer.int.toUInt()
}

/**
 * Converts ByteArray to ULong type. Uses big endian byte order by default.
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToULong(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ULong {
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    // Keeps the bit pattern: eight FF bytes give ULong.MAX_VALUE.
    return buffer.long.toULong()
}

/**
 * Converts ByteArray to UByte (returns first element)
 * @receiver ByteArray to convert
 */
fun ByteArray.firstUByte() = this[0].toUByte()

/**
 * Converts String to ByteArray using UTF-8 encoding (default for Kotlin)
 * @receiver String to convert
 */
fun String.toUtf8Bytes(): ByteArray = this.toByteArray()

/**
 * Converts ByteArray to String and trims null characters
 * @receiver ByteArray to convert
 */
fun ByteArray.bytesToTrimmedString(): String {
    // Only trailing NULs are stripped; a NUL inside the text stays, and invalid UTF-8 becomes
    // U+FFFD.
    return String(this, charset = Charsets.UTF_8).trimEnd('\u0000')
}

/**
 * Converts hexadecimal text representation to ByteArray
 * @receiver String to convert
 */
fun String.hexToBytes(): ByteArray {

    // Each byte needs two digits, so an odd length throws IllegalStateException.
    if (this.length % 2 != 0) {
        error("Must have an even length")
    }

    // Upper and lower case digits both parse; values over 7f wrap on toByte, so "ff" gives -1. Any
    // non-hex pair throws NumberFormatException.
    return this.chunked(2)
        .map { it.toInt(16).toByte() }
        .toByteArray()
}

/**
 * Converts Byte value to Boolean
 * @receiver Byte to convert
 */
fun Byte.byteToBoolean() = !(this.compareTo(0).equals(0))

/**
 * Converts first element of ByteArray to Boolean
 * @receiver ByteArray to convert
 */
fun ByteArray.firstByteToBoolean() = !(this.firstUByte().compareTo(0u).equals(0))

/**
 * Converts Boolean value to Byte
 * @receiver Boolean to convert
 */
fun Boolean.booleanToByte() = if (this) 1.toByte() else 0.toByte()

/**
 * Converts Byte value to ByteArray with one element
 * @receiver Byte to wrap into array
 */
fun Byte.byteToArray() = byteArrayOf(this)

/**
 * Converts Int value to ByteArray.
 * @receiver Int to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun Int.intToBytes(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(Int.SIZE_BYTES)
    buffer.order(byteOrder)
    // The array is exactly 4 bytes long; big endian 256 gives [0,0,1,0], little endian gives
    // [0,1,0,0].
    return buffer.putInt(this).array()
}

/**
 * Converts Long value to ByteArray.
 * @receiver Long to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun Long.longToBytes(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
    buffer.order(byteOrder)
    return buffer.putLong(this).array()
}

/**
 * Converts Short value to ByteArray.
 * @receiver Short to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun Short.shortToBytes(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(Short.SIZE_BYTES)
    buffer.order(byteOrder)
    return buffer.putShort(this).array()
}

/**
 * Converts Boolean value to ByteArray
 * @receiver Boolean to convert
 */
fun Boolean.booleanToBytes(): ByteArray {
    val int = this.booleanToByte()
    return int.byteToArray()
}

/**
 * Converts Long value to ByteArray
 * @receiver Long to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun Long.longToBytesCoerced(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(Long.SIZE_BYTES)
    buffer.order(byteOrder)
    return buffer.putLong(this).array()
}

/**
 * Converts UByte value to ByteArray with one element
 * @receiver UByte to wrap into array
 */
fun UByte.byteToArrayCoerced() = byteArrayOf(this.toByte())

/**
 * Converts UInt value to ByteArray
 * @receiver UInt to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun UInt.intToBytesCoerced(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(Int.SIZE_BYTES)
    buffer.order(byteOrder)
    // toInt keeps the bits, so 4294967295u gives [FF,FF,FF,FF].
    return buffer.putInt(this.toInt()).array()
}

/**
 * Converts UShort value (Kotlin type) to ByteArray
 * @receiver UShort to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun UShort.shortToBytesCoerced(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray {
    val buffer = ByteBuffer.allocate(Short.SIZE_BYTES)
    buffer.order(byteOrder)
    // toShort keeps the bits, so 65535u gives [FF,FF].
    return buffer.putShort(this.toShort()).array()
}

/**
 * Converts ByteArray to UInt (Kotlin type) using the coercion method
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToUIntValue(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): UInt {
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    return buffer.int.toUInt()
}

/**
 * Converts ByteArray to HEX encoded String (without separators)
 * @receiver ByteArray to convert
 * @param separator String to use as separator between HEX encoded bytes (empty by default)
 */
fun ByteArray.toHexEncodedString(separator: String = ""): String =
    joinToString(separator) { "%02x".format(it) }

/**
 * Converts ByteArray to Short value Uses big endian byte order by default.
 * @receiver ByteArray to convert
 * @param byteOrder Byte order to use as java.nio>ByteOrder value @see [ByteOrder]
 */
fun ByteArray.bytesToShort(byteOrder: ByteOrder = ByteOrder.BIG_ENDIAN): Short {
    val buffer = ByteBuffer.wrap(this)
    buffer.order(byteOrder)
    // Needs at least 2 bytes; [FF,FE] big endian gives -2.
    return buffer.short
}
