package connectionutil

/**
 * Retrieves 16 bit value (big endian, high byte first) from a byte array at the selected offset i.e. reading large numbers stored in a byte array
 * @param array byte array
 * @param offset values offset
 * @return unsigned short value
 */
fun readLeShort(array: ByteArray, offset: Int): UShort {
    // Masking with 0xFF drops the sign extension of negative bytes. For example, [0x12, 0x34]
    // gives 0x1234. Needs offset + 1 < array.size.
    return ((array[offset].toUInt() and 0xFFu shl 8) or (array[offset + 1].toUInt() and 0xFFu)).toUShort()
}

/**
 * Retrieves 16 bit value (little endian, low byte first) from a byte array at the selected offset i.e. reading large numbers stored in a byte array
 * @param array byte array
 * @param offset values offset
 * @return unsigned short value
 */
fun readBeShort(array: ByteArray, offset: Int): UShort {
    // For example, [0x12, 0x34] gives 0x3412.
    return ((array[offset + 1].toUInt() and 0xFFu shl 8) or (array[offset].toUInt() and 0xFFu)).toUShort()
}

/**
 * Tests if number is even (lowest bit clear)
 * @param value the integer value
 * @return true if the lowest bit is zero
 */
fun isEven(value: Int): Boolean {
    // Holds for negatives too: -4 gives true.
    return value and 0x01 == 0x00
}

/**
 * Tests if number is odd (lowest bit set)
 * @param value the integer value
 * @return true if the lowest bit is one
 */
fun isOdd(value: Int): Boolean {
    return value and 0x01 == 0x01
}
