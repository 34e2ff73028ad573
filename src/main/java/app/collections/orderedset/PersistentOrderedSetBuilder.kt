/*
 * Batches changes to a PersistentOrderedSet by editing a builder of the base set's map in place
 * and tracking its own first and last elements, with the same neighbour links the persistent set
 * uses. build freezes the map and returns either the untouched base or a new set. That new set
 * becomes the base for later builds.
 */
package app.collections.orderedset

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import counter.Absent
import counter.assertCondition

internal class PersistentOrderedSetBuilder<E>(
    private var base: PersistentOrderedSet<E>
) : AbstractMutableSet<E>(), PersistentSet.Builder<E> {
    override val size: Int
        get() = map.size

    /**
     * Public because BuilderIterator starts its walk from this value.
     */
    var firstElement: Any? = base.firstElement

    private var lastElement: Any? = base.lastElement
    val map: PersistentHashMapBuilder<E, OrderedSetEntry> = base.map.builder()

    override fun build(): PersistentSet<E> {
        val newMap = map.build()
        // The same map instance means no net change, so base is returned and its ends must still
        // agree; otherwise the new set replaces base, so a further build without edits returns it
        // again.
        if (newMap === base.map) {
            assertCondition(this.firstElement === base.firstElement)
            assertCondition(this.lastElement === base.lastElement)
        } else {
            this.base = PersistentOrderedSet(firstElement, lastElement, newMap)
        }
        return base
    }

    override fun add(element: E): Boolean {
        if (map.containsKey(element)) return false

        if (isEmpty()) {
            firstElement = element
            lastElement = element
            map.put(element, OrderedSetEntry())
        } else {
            @Suppress("UNCHECKED_CAST")
            val lastElement = lastElement as E
            val lastEntry = map[lastElement]!!

            map.put(lastElement, lastEntry.setNext(element))
            map.put(element, OrderedSetEntry(previous = lastElement))
            this.lastElement = element
        }
        return true
    }

    override fun clear() {
        map.clear()

        // Absent marks both ends as missing, as in the empty set.
        firstElement = Absent
        lastElement = Absent
    }

    override fun iterator(): MutableIterator<E> = BuilderIterator(this)

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun remove(element: E): Boolean {
        // The entry is taken out first; with no predecessor its successor becomes firstElement,
        // and with no successor lastElement falls back to its predecessor.
        val entry = map.remove(element) ?: return false

        if (entry.hasPrevious) {
            val previous = map[entry.previous as E]!!
            map.put(entry.previous as E, previous.setNext(entry.next))
        } else {
            firstElement = entry.next
        }

        if (entry.hasNext) {
            val next = map[entry.next as E]!!
            map.put(entry.next as E, next.setPrevious(entry.previous))
        } else {
            lastElement = entry.previous
        }

        return true
    }
}
