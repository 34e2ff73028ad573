/*
 * Keeps distinct Long values in insertion order in a LongArray that grows on demand, with count
 * marking how many leading slots are live. add checks contains before appending at index count
 * through put, and remove finds a value by linear scan, then shifts later entries left through
 * removeAt. clear only resets count, so old array contents stay until overwritten.
 */
package R

import androidx.compose.ui.input.pointer.PointerId

// Growable list of pointer id values; add() skips values already present.
public class LongSet {

    public fun add(value: Long): Boolean {
        // This scan is linear, so each add costs time proportional to the current size.
        if (!contains(value)) {
            put(count, value)
            return true
        }
        return false
    }

    public fun addValue(value: Long): Boolean {
        return add(value)
    }

    public fun clear() {
        count = 0
    }

    public operator fun contains(value: Long): Boolean {
        var i = 0
        val n = count
        while (i < n) {
            if (values[i] == value) {
                return true
            }
            ++i
        }
        return false
    }

    public fun containsValue(value: Long): Boolean {
        return contains(value)
    }

    public fun valueAt(index: Int): Long {
        return PointerId(values[index]).value
    }

    public fun lastIndex(): Int {
        return size() - 1
    }

    public fun size(): Int {
        return count
    }

    public fun isEmpty(): Boolean {
        return count == 0
    }

    public fun remove(value: Long): Boolean {
        var i = 0
        val n = count
        while (i < n) {
            if (value == valueAt(i)) {
                removeAt(i)
                return true
            }
            ++i
        }
        return false
    }

    public fun removeValue(value: Long): Boolean {
        return remove(value)
    }

    public fun removeAt(index: Int): Boolean {
        // An index at or beyond count returns false and leaves the array untouched.
        if (index < count) {
            var i = index
            val last = count - 1
            // Shifts each later value one slot left, which keeps the order: [4,7,9] with
            // removeAt(0) becomes [7,9].
            while (i < last) {
                values[i] = values[i + 1]
                ++i
            }
            --count
            return true
        }
        return false
    }

    // Grows the backing array to at least twice its size when the index does not fit.
    public fun put(index: Int, value: Long) {
        if (index >= values.size) {
            // For example, put(5, v) on a 2-slot array copies into max(6, 4) = 6 slots, and the
            // new slots start at zero.
            val temp = values.copyOf(maxOf(index + 1, values.size * 2))
            values = temp
        }
        values[index] = value
        // Writing past count raises count to index + 1, so every slot below index then counts as
        // an element.
        if (index >= count) {
            count = index + 1
        }
    }

    public fun setAt(index: Int, value: Long) {
        put(index, value)
    }

    private var values: LongArray = LongArray(2)
    private var count = 0
}
