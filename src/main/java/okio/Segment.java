/*
 * An 8192-byte block in a circular doubly linked list, readable between pos and limit. Segments
 * may share one array: a non-owner is never written and shared data is never shifted. split,
 * compact and writeTo move bytes between neighbours, using SegmentPool for blocks.
 */
package okio;

import app.annotations3.UnknownNullness;

final class Segment {
    static final int SIZE = 8192;


    static final int SHARE_MINIMUM = 1024;

    final byte[] data;


    int pos;


    int limit;


    boolean shared;


    boolean owner;


    Segment next;


    Segment prev;

    Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }


    /**
     * Folds this segment into prev when prev owns its array and the bytes fit, counting prev.pos
     * as room only if prev is unshared: with prev.limit 8000 and prev.pos 100, room is 8192 - 8000
     * + 100 = 292, so 300 bytes stay put.
     */
    public final void compact() {
        if (prev == this) {
            throw new IllegalStateException();
        }

        if (!prev.owner) return;

        int byteCount = limit - pos;
        int availableByteCount = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);
        if (byteCount > availableByteCount) return;  // Compaction won't fit.

        writeTo(prev, byteCount);
        pop();
        SegmentPool.recycle(this);
    }


    @UnknownNullness
    public final Segment pop() {
        // Null means this was the only segment, since next pointed back to itself.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }


    public final Segment push(Segment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }


    public final Segment split(int byteCount) {
        if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();

        Segment prefix;


        // Prefixes of 1024 bytes or more share the array instead of copying; shorter ones are
        // copied into a pooled segment, and either way the prefix is pushed before this one.
        if (byteCount >= SHARE_MINIMUM) {
            prefix = sharedCopy();
        } else {
            prefix = SegmentPool.take();
            System.arraycopy(data, pos, prefix.data, 0, byteCount);
        }

        prefix.limit = prefix.pos + byteCount;
        pos += byteCount;
        prev.push(prefix);
        return prefix;
    }


    final Segment sharedCopy() {
        shared = true;
        return new Segment(data, pos, limit, true, false);
    }


    final Segment unsharedCopy() {
        return new Segment(data.clone(), pos, limit, false, true);
    }


    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();
        // Without tail room, unread bytes are first shifted to index 0, which needs an unshared
        // sink whose unread bytes plus byteCount fit in SIZE.
        if (sink.limit + byteCount > SIZE) {

            if (sink.shared) throw new IllegalArgumentException();
            if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();

            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
