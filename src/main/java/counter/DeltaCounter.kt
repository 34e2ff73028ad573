/*
 * Keeps a running total, starting at zero, that signed deltas shift.
 */
package counter

data class DeltaCounter(var count: Int = 0) {

    fun increment(delta: Int) {
        count += delta
    }
}
