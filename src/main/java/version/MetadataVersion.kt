/*
 * Holds a metadata version as a sequence of numbers on top of BinaryVersion and reads one from a
 * stream. isCompatible checks against LATEST, which is 1.0.7, using the base class's
 * isCompatibleTo rule.
 */
package version

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    fun isCompatible(): Boolean {
        return isCompatibleTo(LATEST)
    }

    companion object {
        @JvmField
        val LATEST = MetadataVersion(1, 0, 7)

        @JvmField
        val INVALID = MetadataVersion()

        /**
         * Reads a version stored as a count followed by that many numbers.
         */
        @Throws(IOException::class)
        fun read(stream: InputStream): MetadataVersion {
            val dataStream = DataInputStream(stream)

            val size = dataStream.readInt()
            // A size of zero or less gives an empty range and so an empty version, and a stream
            // that ends early makes readInt throw EOFException.
            val numbers = (1..size).map { dataStream.readInt() }.toIntArray()

            return MetadataVersion(*numbers)
        }
    }
}
