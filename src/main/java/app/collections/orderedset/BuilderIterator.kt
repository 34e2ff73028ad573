/*
 * Iterates a PersistentOrderedSetBuilder in insertion order through the inherited link walk, and
 * can remove the last returned element through the builder. It records the builder map's modCount,
 * so a change made outside this iterator makes the next call to next throw
 * ConcurrentModificationException.
 */
package app.collections.orderedset

import java.util.ConcurrentModificationException

internal class BuilderIterator<E>(
    private val builder: PersistentOrderedSetBuilder<E>
) : PersistentOrderedSetIterator<E>(builder.firstElement, builder.map), MutableIterator<E> {

    private var lastReturned: E? = null
    /**
     * Set by next and cleared by remove, so calling remove twice in a row, or before any next,
     * throws IllegalStateException.
     */
    private var canRemove = false
    private var expectedModCount = builder.map.modCount

    private fun checkForComodification() {
        if (builder.map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    /**
     * Returns the next element in the iteration.
     */
    override fun next(): E {
        checkForComodification()
        val next = super.next()
        lastReturned = next
        canRemove = true
        return next
    }

    /**
     * Removes the element last returned by [next] from the set being built.
     */
    override fun remove() {
        checkCanRemove()
        builder.remove(lastReturned)
        lastReturned = null
        canRemove = false
        // Re-reading the count after the iterator's own removal keeps that change from tripping
        // the comodification check.
        expectedModCount = builder.map.modCount
        index--
    }
}
