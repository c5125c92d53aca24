package com.android.wonderokhttp.okio;

import app.buffer.Buffer2;
import app.buffer.Segment;
import app.buffer.Util;

import java.util.Arrays;

/**
 * A byte string composed of segments of byte arrays.
 */
public final class SegmentedByteString extends ByteString {
  /**
   * Each of these delegates to a flattened copy, so every call copies the full contents first.
   */
  @Override public String a() {
    return toByteString().a();
  }

  @Override public String d() {
    return toByteString().d();
  }

  @Override public ByteString i() {
    return toByteString().i();
  }

  @Override public String k() {
    return toByteString().k();
  }

  @Override public String toString() {
    return toByteString().toString();
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  public final transient byte[][] segments;

  /**
   * A map of this ByteString's internal segments. We store an even number of entries:
   * segment boundaries, followed by segment offsets. Segment i spans bytes
   * [i == 0 ? 0 : directory[i - 1], directory[i]).
   */
  public final transient int[] directory;

  /**
   * Shares the buffer's segment arrays instead of copying bytes. byteCount must lie within
   * buffer.size, and no segment before that point may be empty.
   */
  public SegmentedByteString(Buffer2 buffer, int byteCount) {
    super(null); // Arbitrary.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    // A first pass counts the segments so that both arrays can be allocated at their exact fixed
    // length.
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    segments = new byte[segmentCount][];
    // The first half holds cumulative end offsets. The second half holds each segment's start
    // position within its array.
    directory = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // Despite sharing more bytes, only indicate up to the requested size.
      directory[segmentCount] = offset > byteCount ? byteCount : offset;
      directory[segments.length + segmentCount] = s.pos;
      // Marks the segment as referenced from outside the buffer, since this string keeps reading
      // its array.
      s.shared = true;
      segmentCount++;
    }
  }

  @Override public byte getByte(int pos) {
    // The last directory entry is the total size, so this bounds-checks pos against it.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segments.length + segment];
    // Example: with end offsets 5 and 10 and a start position of 3 for segment 1, pos 7 reads
    // index 7 - 5 + 3 = 5 of segment 1.
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      System.arraycopy(segments[s], segmentPos, result, segmentOffset,
          nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override public void write(Buffer2 buffer) {
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      // Each directory entry becomes one segment over the same array, appended at the tail of the
      // buffer's circular list.
      Segment segment = new Segment(segments[s], segmentPos,
          segmentPos + (nextSegmentOffset - segmentOffset));
      if (buffer.head == null) {
        // An empty buffer's head becomes a one-element ring that points to itself.
        buffer.head = segment.next = segment.prev = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      segmentOffset = nextSegmentOffset;
    }
    buffer.size += segmentOffset;
  }

  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Out-of-range arguments return false rather than throwing.
    if (offset < 0 || offset > size() - byteCount || otherOffset < 0
        || otherOffset > other.length - byteCount) {
      return false;
    }
    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      // This is the number of bytes left in segment s after offset, capped at what still needs
      // comparing.
      int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      int segmentPos = directory[segments.length + s];
      if (!Util.rangeEquals(
          segments[s], offset - segmentOffset + segmentPos, other, otherOffset, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
    }
    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      if (that.size() == size()) {
        // Compare each of our segments against the matching range of the other byte string.
        int byteCount = size();
        int offset = 0;
        int otherOffset = 0;
        if (offset > size() - byteCount) {
          return false;
        }
        // Compares segment by segment through the other string's rangeEquals, so any ByteString
        // representation works.
        for (int s = segmentIndex(offset); byteCount > 0; s++) {
          int segmentOffset = s == 0 ? 0 : directory[s - 1];
          int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
          int segmentPos = directory[segments.length + s];
          if (!that.rangeEquals(
              otherOffset, segments[s], offset - segmentOffset + segmentPos, segmentSize)) {
            return false;
          }
          offset += segmentSize;
          otherOffset += segmentSize;
          byteCount -= segmentSize;
        }
        return true;
      }
    }
    return false;
  }

  @Override public int hashCode() {
    // Zero means not yet computed, so contents that hash to 0 are recomputed on every call.
    int result = hashCode;
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;
    for (int s = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      for (int i = segmentPos, limit = (nextSegmentOffset - segmentOffset) + segmentPos;
          i < limit; i++) {
        // Folds the bytes in order, so segment boundaries do not affect the result.
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  /**
   * Returns the index of the segment that contains the byte at {@code pos}.
   * The returned segment might be at capacity.
   */
  public final int segmentIndex(int pos) {
    // return the index of pos, or if not found the negation of the index where it should be
    // inserted, minus 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    // if not found, i will be negative (we already added 1: if we negate i now, we correctly
    // round up. if we negate and subtract one, we round down and are off by one.
    return i < 0 ? ~i : i;
  }

  public final ByteString toByteString() {
    // Copies all segments into one contiguous array.
    return new ByteString(toByteArray());
  }

  /**
   * The serialized form is a plain ByteString because segments and directory are transient.
   */
  private Object writeReplace() {
    // Serialize as a ByteString.
    return toByteString();
  }
}
