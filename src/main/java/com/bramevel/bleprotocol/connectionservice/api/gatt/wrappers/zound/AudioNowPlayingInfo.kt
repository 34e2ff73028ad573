/*
 * Decodes a now-playing payload into a title and an artist. Decoding runs once in the constructor:
 * payloads under nine bytes are ignored, optional bracket markers are stripped, then two
 * length-prefixed strings are read in order with a shared read cursor. Placeholder texts become
 * empty strings. A malformed length or out-of-range read is logged and stops decoding.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import timber.log.Timber
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

class AudioNowPlayingInfo(var data: ByteArray) {

    companion object {
        const val ARRAY_OPEN_MARKER: Byte = 0x5b
        const val ARRAY_CLOSE_MARKER: Byte = 0x5d
        const val MIN_DATA_LENGTH = 9
    }

    /**
     * Cursor shared by successive readString calls, so title must be read before artist.
     */
    private var readOffset: Int = 0
    private val placeholders: List<String> = listOf("0 not provided", "not provided")
    var position: Long = 0
    var artist: String? = null
    var album: String? = null
    var title: String? = null

    init {
        // Ignore data shorter than the minimum length
        if (data.size >= MIN_DATA_LENGTH) {
            // Opening and closing array markers are optional, strip them if present
            stripBrackets()
            if (data.isNotEmpty()) {
                try {
                    // If the artist read throws, title stays set and artist stays null.
                    title = replaceIfPlaceholder(readString())
                    artist = replaceIfPlaceholder(readString())
                } catch (exception: IndexOutOfBoundsException) {
                    // Guard against unexpected data format: log it and pass on.
                    Timber.e(exception, "Got corrupted song info data")
                }

            }
        }
    }

    /**
     * Returns an empty string when str equals any placeholder ignoring case, for example "NOT
     * PROVIDED"; otherwise str is returned unchanged.
     */
    private fun replaceIfPlaceholder(str: String) = placeholders.fold(str) { result, placeholder ->
        if (placeholder.equals(str, ignoreCase = true)) "" else result
    }

    /**
     * Copies size bytes from offset into a new big-endian buffer; an out-of-range copy throws an
     * IndexOutOfBoundsException subclass, which init catches.
     */
    private fun readBuffer(size: Int, offset: Int): ByteBuffer {
        val buffer = ByteArray(size)
        System.arraycopy(data, offset, buffer, 0, size)
        return ByteBuffer.wrap(buffer)
    }

    @Suppress("MagicNumber")
    private fun readString(): String {
        if (readOffset > data.size) return ""
        // Each field starts with six metadata bytes and then a two-byte length, so from offset 0
        // the length sits at bytes 6-7 and the text starts at byte 8.
        readOffset += 6 // skip metadata
        val strLen = readBuffer(2, readOffset).short.toInt() // 2-byte string length
        readOffset += 2
        // The length is a signed short, so a prefix such as 0xFF 0xFF reads as -1 and is rejected
        // here.
        if (strLen < 0 || strLen > data.size - readOffset) {
            throw IndexOutOfBoundsException("String length $strLen at offset $readOffset exceeds data size ${data.size}")
        }
        val strBytes = ByteArray(strLen)
        System.arraycopy(data, readOffset, strBytes, 0, strLen)
        val result = String(strBytes, StandardCharsets.UTF_8)
        readOffset += strLen
        // With a length of 5 read from offset 0, the cursor ends at 13 and the next field's length
        // is read at 19.
        return result.trim()
    }

    /**
     * The markers are checked separately, so a payload may have either, both or neither; init's
     * size check keeps first() and last() from throwing.
     */
    private fun stripBrackets() {
        if (data.first() == ARRAY_OPEN_MARKER) {
            data = data.drop(1).toByteArray()
        }
        if (data.last() == ARRAY_CLOSE_MARKER) {
            data = data.dropLast(1).toByteArray()
        }
    }

    override fun toString(): String {
        return title?.let { "$it by $artist" } ?: "not playing"
    }
}
