package app.buffer;

/**
 * One 8192-byte piece of a buffer, linked to its neighbours; SegmentPool keeps unused ones.
 */
public final class Segment {
    /**
     * The bytes this segment holds; the pool counts each segment as these 8192 bytes.
     */
    public final byte[] data = new byte[8192];

    /**
     * The next byte to read in data.
     */
    public int pos;

    /**
     * The first byte free to write in data.
     */
    public int limit;

    /**
     * True when other segments or byte strings read the same data, so it must not be reused.
     */
    public boolean shared;

    /**
     * Neighbours in the buffer's list (the pool uses next only).
     */
    public Segment next;

    public Segment prev;
}
