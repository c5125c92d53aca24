/*
 * Static helpers for byte work: unchecked rethrowing, byte-range comparison, offset and count
 * bounds checks, byte-order swaps for int and short, and a shared UTF-8 charset constant.
 */
package app.buffer;

import java.nio.charset.Charset;

public final class Util {

    // Throws any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static void sneakyRethrow(Throwable t) {
        Util.<RuntimeException>rethrow(t);
    }

    /**
     * Compares byteCount bytes with no bounds checks of its own; a count of zero or less returns
     * true.
     */
    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // A negative offset or count makes the OR negative, and size - offset avoids overflowing
        // offset + byteCount; e.g. size 10, offset 4, count 7 fails because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static int reverseBytesInt(int i) {
        // Example: 0x11223344 becomes 0x44332211.
        return ((i & 0xff000000) >>> 24)
                | ((i & 0x00ff0000) >>> 8)
                | ((i & 0x0000ff00) << 8)
                | ((i & 0x000000ff) << 24);
    }

    public static short reverseBytesShort(short s) {
        int i = s & 0xffff;
        int reversed = ((i & 0xff00) >>> 8) | ((i & 0x00ff) << 8);
        return (short) reversed;
    }
}
