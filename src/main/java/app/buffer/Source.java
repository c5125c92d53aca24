package app.buffer;

import java.io.Closeable;

import okio.Buffer;
import okio.Timeout;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {
    /**
     * Reads up to {@code byteCount} bytes from this source into {@code sink} and
     * returns the number of bytes read.
     */
    long read(Buffer sink, long byteCount);

    /**
     * Returns the timeout for this source.
     */
    Timeout timeout();

    /**
     * Releases the resources held by this source.
     */
    @Override
    void close();
}
