package app.font

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontConverter
import androidx.compose.ui.unit.fontscaling.MathUtils
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between sp and dp values by interpolating over a table of matching values.
 *
 * @param fromSpValues a FloatArray Scale-independent Pixel values
 * @param toDpValues a FloatArray Density-independent Pixel values
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FontScaleConverter @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) constructor(
    @property:VisibleForTesting val fromSpValues: FloatArray,
    @property:VisibleForTesting val toDpValues: FloatArray
) : FontConverter {
    /**
     * Both tables are read with the same index, so they must pair entry for entry. An empty table
     * would leave nothing to look up or scale by.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertSpToDp(sp: Float): Float =
        lookupAndInterpolate(sp, fromSpValues, toDpValues)

    override fun convertDpToSp(dp: Float): Float =
        lookupAndInterpolate(dp, toDpValues, fromSpValues)

    /**
     * @param other The other FontScaleConverter
     * @return Boolean true if the FontScaleConverter is the same as other
     */
    override fun equals(other: Any?): Boolean {
        // Equality compares array contents, so two converters built from separate but equal arrays
        // count as equal.
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Hashes the contents to match equals, so equal converters hash alike even when their arrays
     * are different instances.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = result * 31 + toDpValues.contentHashCode()
        return result
    }

    /**
     * @return String State of the FontScaleConverter
     */
    override fun toString(): String {
        val fromSpString = fromSpValues.contentToString()
        val toDpString = toDpValues.contentToString()
        return "FontScaleConverter{" +
            "fromSpValues=$fromSpString" +
            ", toDpValues=$toDpString" +
            "}"
    }

    companion object {
        /**
         * binarySearch needs fromValues sorted ascending. The search uses the magnitude, so a
         * negative input maps like its absolute value and keeps its sign. Zero maps to zero.
         */
        private fun lookupAndInterpolate(
            value: Float,
            fromValues: FloatArray,
            toValues: FloatArray
        ): Float {
            val absValue = abs(value)
            val valueSign = sign(value)
            val index = Arrays.binarySearch(fromValues, absValue)
            val interpolated: Float
            if (index >= 0) {
                interpolated = toValues[index]
            } else {
                // binarySearch returns -(insertionPoint + 1) when the value is not in the table
                val upperIndex = -(index + 1)
                val lowerIndex = upperIndex - 1
                // This is only true when the value is larger than every entry, which makes
                // upperIndex equal to the size.
                if (lowerIndex >= fromValues.size - 1) {
                    // Beyond the table: scale by the ratio of the last entries
                    val lastFrom = fromValues[fromValues.size - 1]
                    val lastTo = toValues[fromValues.size - 1]
                    // Guards the division below. If the table ends at 0, anything beyond it gives
                    // 0.
                    if (lastFrom == 0f) {
                        return 0f
                    }
                    // value is still signed here, so no sign correction follows. For example, with
                    // a last pair of 100 to 200, an input of -150 gives -300.
                    return value * (lastTo / lastFrom)
                }
                val startX: Float
                val endX: Float
                val startY: Float
                val endY: Float
                // lowerIndex is -1 when the value is smaller than the first entry.
                if (lowerIndex == -1) {
                    // Below the first entry: interpolate from the origin
                    startX = 0f
                    endX = fromValues[0]
                    startY = 0f
                    endY = toValues[0]
                } else {
                    startX = fromValues[lowerIndex]
                    endX = fromValues[upperIndex]
                    startY = toValues[lowerIndex]
                    endY = toValues[upperIndex]
                }
                interpolated = MathUtils.constrainedMap(startY, endY, startX, endX, absValue)
            }
            // Puts back the sign that was dropped before the search.
            return valueSign * interpolated
        }
    }
}
