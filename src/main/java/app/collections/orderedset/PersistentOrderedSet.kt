/*
 * Implements an immutable set that keeps insertion order: a PersistentHashMap gives each element
 * an OrderedSetEntry linking its previous and next neighbours, and firstElement and lastElement
 * mark the two ends. Single-element add and remove build a new set directly, rewriting at most the
 * neighbours' entries, while bulk operations go through PersistentOrderedSetBuilder and its build.
 * Iteration starts at firstElement and follows the next links through the map.
 */
package app.collections.orderedset

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import counter.Absent

/**
 * An ordered persistent set implementation that wraps [PersistentHashMap].
 */
public class PersistentOrderedSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val map: PersistentHashMap<E, OrderedSetEntry>
) : AbstractSet<E>(), PersistentSet<E> {
    override val size: Int
        get() = map.size

    override fun add(element: E): PersistentSet<E> {
        // A duplicate returns this same instance, so the element keeps its original position.
        if (map.containsKey(element)) return this

        return if (isEmpty()) {
            PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                map = map.put(element, OrderedSetEntry())
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val lastElement = lastElement as E
            // The !! relies on the last element being a key whenever the set is non-empty.
            val lastEntry = map[lastElement]!!

            PersistentOrderedSet(
                firstElement = firstElement,
                lastElement = element,
                map = map
                    .put(lastElement, lastEntry.setNext(element))
                    .put(element, OrderedSetEntry(previous = lastElement))
            )
        }
    }

    /**
     * Bulk changes are applied to one builder and frozen once, instead of creating a new set per
     * element.
     */
    override fun addAll(elements: Collection<E>): PersistentSet<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun builder(): PersistentSet.Builder<E> = PersistentOrderedSetBuilder(this)

    override fun clear(): PersistentSet<E> = empty()

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun removeAll(predicate: (E) -> Boolean): PersistentSet<E> {
        val builder = builder()
        builder.removeAll(predicate)
        return builder.build()
    }

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(firstElement, map)

    override fun remove(element: E): PersistentSet<E> {
        // Removing an element that is not present returns this unchanged.
        val entry = map[element] ?: return this

        var newMap = map.remove(element)
        // Example: removing b from a, b, c points a's next at c and c's previous at a, and leaves
        // both ends as they were.
        if (entry.hasPrevious) {
            val previousElement = entry.previous as E
            val previous = newMap[previousElement]!!
            newMap = newMap.put(previousElement, previous.setNext(entry.next))
        }

        if (entry.hasNext) {
            val nextElement = entry.next as E
            val next = newMap[nextElement]!!
            newMap = newMap.put(nextElement, next.setPrevious(entry.previous))
        }

        // Removing the head makes its successor the first element; removing the tail likewise
        // moves lastElement back to its predecessor.
        val newFirstElement = if (!entry.hasPrevious) entry.next else firstElement

        @Suppress("UNCHECKED_CAST")
        val newLastElement = if (!entry.hasNext) entry.previous as E else lastElement

        return PersistentOrderedSet(newFirstElement, newLastElement, newMap)
    }

    override fun removeAll(elements: Collection<E>): PersistentSet<E> {
        val builder = builder()
        builder.removeAll(elements)
        return builder.build()
    }

    override fun retainAll(elements: Collection<E>): PersistentSet<E> {
        val builder = builder()
        builder.retainAll(elements)
        return builder.build()
    }

    companion object {
        /**
         * One shared empty instance, with Absent at both ends, serves every element type through
         * the unchecked cast in empty.
         */
        private val EMPTY = PersistentOrderedSet<Any?>(Absent, Absent, PersistentHashMap.emptyOf())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentOrderedSet<E>
    }
}
