/*
 * Keeps a lock-guarded singly linked stack of spare segments, capped at 64 KiB, which is eight
 * 8192-byte segments, so split and compact reuse arrays instead of allocating new ones.
 */
package okio;

import app.annotations3.UnknownNullness;

final class SegmentPool {

    static final long MAX_SIZE = 64 * 1024;


    static @UnknownNullness Segment head;


    static long byteCount;

    private SegmentPool() {
    }

    static void recycle(Segment segment) {
        // Only detached segments are accepted; shared ones are dropped, since another segment may
        // still read their array.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return;

        synchronized (SegmentPool.class) {

            // A full pool leaves the segment to the garbage collector; accepted ones are reset so
            // take returns them empty.
            if (byteCount + Segment.SIZE > MAX_SIZE) return;
            byteCount += Segment.SIZE;
            segment.next = head;
            segment.limit = 0;
            segment.pos = 0;
            head = segment;
        }

    }

    static Segment take() {
        synchronized (SegmentPool.class) {

            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                byteCount -= Segment.SIZE;
                return result;
            }
        }

        // Pool is empty.
        return new Segment();
    }
}
