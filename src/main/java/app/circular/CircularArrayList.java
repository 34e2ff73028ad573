/*
 * Fixed-capacity ring buffer exposed as a List. headIndex marks the first element and tailIndex
 * the slot after the last, and each list index is offset from the head through wrapIndex. add
 * advances the tail and then shifts later elements right. remove shifts earlier elements right and
 * advances the head, so removing index 0 moves nothing.
 */
package app.circular;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class CircularArrayList<E> extends AbstractList<E> implements RandomAccess {
    private final List<E> backingList;
    private final int slotCount;
    private int headIndex;
    private int tailIndex;

    public CircularArrayList(int maxCount) {
        headIndex = 0;
        tailIndex = 0;
        // One spare slot keeps a full buffer distinct from an empty one, where head equals tail;
        // maxCount 3 gives 4 slots.
        slotCount = maxCount + 1;
        backingList = new ArrayList<>(Collections.nCopies(slotCount, null));
    }

    private int wrapIndex(int index) {
        int wrapped = index % slotCount;
        // Java's % keeps the dividend's sign, so -1 % 4 gives -1, corrected here to 3.
        return wrapped < 0 ? wrapped + slotCount : wrapped;
    }

    @Override
    public final void add(int index, E element) {
        int previousSize = size();
        if (previousSize == slotCount - 1) {
            throw new IllegalStateException("CircularArrayList is filled to capacity. (You may want to remove from front before adding more to back.)");
        } else if (index < 0 || index > previousSize) {
            throw new IndexOutOfBoundsException();
        } else {
            // The tail moves first so size() already counts the new slot and set accepts index
            // previousSize.
            tailIndex = wrapIndex(tailIndex + 1);
            if (index < previousSize) {
                shiftRight(index, previousSize);
            }
            set(index, element);
        }
    }

    public final int getCapacity() {
        return slotCount - 1;
    }

    @Override
    public final E get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException();
        } else {
            return backingList.get(wrapIndex(headIndex + index));
        }
    }

    @Override
    public final E remove(int index) {
        int previousSize = size();
        if (index < 0 || index >= previousSize) {
            throw new IndexOutOfBoundsException();
        } else {
            E tmp = get(index);
            if (index > 0) {
                shiftRight(0, index);
            }
            headIndex = wrapIndex(headIndex + 1);
            return tmp;
        }
    }

    @Override
    public final E set(int index, E element) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException();
        } else {
            return backingList.set(wrapIndex(headIndex + index), element);
        }
    }

    @Override
    public final int size() {
        // Adds slotCount back once the tail has wrapped: with 4 slots, head 3 and tail 1 give 1 -
        // 3 + 4 = 2.
        return tailIndex - headIndex + (tailIndex < headIndex ? slotCount : 0);
    }

    /**
     * Copies from the highest index down, so each element is read before it is overwritten; slot
     * stopIndex receives the old element at stopIndex - 1.
     */
    private void shiftRight(int startIndex, int stopIndex) {
        int i = stopIndex - 1;
        if (i >= startIndex) {
            while (true) {
                this.set(i + 1, this.get(i));
                if (i == startIndex) {
                    break;
                }
                --i;
            }
        }
    }
}
