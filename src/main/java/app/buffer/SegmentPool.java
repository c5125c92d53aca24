package app.buffer;

/**
 * A pool of unused segments, kept as a singly-linked list and guarded by the class lock.
 */
public final class SegmentPool {
    /**
     * Singly-linked list of segments.
     */
    public static Segment head;

    /**
     * Total bytes in this pool.
     */
    public static long byteCount;

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                // Every pooled segment counts as 8192 bytes, so taking one lowers the total by
                // exactly that.
                byteCount -= 8192L; // bytes per segment
                return result;
            }
        }
        return new Segment(); // Pool is empty.
    }

    public static void recycle(Segment segment) {
        // Only an unlinked segment may enter the pool; one still in a list is rejected.
        if (segment.next != null || segment.prev != null) throw new IllegalArgumentException();
        if (segment.shared) return; // This segment cannot be recycled.
        synchronized (SegmentPool.class) {
            // Eight segments of 8192 bytes fill the 65536-byte cap; a ninth recycle returns
            // without keeping it.
            if (byteCount + 8192L > 65536L) return; // Pool is full (at most 64 KiB).
            byteCount += 8192L;
            segment.next = head;
            segment.pos = segment.limit = 0;
            head = segment;
        }
    }
}
