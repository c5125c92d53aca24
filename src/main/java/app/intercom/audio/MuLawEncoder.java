/*
 * Compresses 16-bit PCM samples to one byte each. The sign picks an XOR mask, and for negatives
 * the magnitude becomes -s-1. The segment index is the first segmentEnds bound at or above the
 * magnitude, and the upper nibble holds it while the lower nibble holds four bits of the
 * magnitude. The pcm and mulaw arrays must hold at least len entries.
 */
package app.intercom.audio;

public class MuLawEncoder {

    public static short[] segmentEnds = {255, 511, 1023, 2047, 4095, 8191, 16383, 32767};

    public static void encode(short[] pcm, byte[] mulaw, int len) {
        for (int i = 0; i < len; i++) {
            short s = pcm[i];
            int mask;
            if (s >= 0) {
                // positive
                mask = 0xd5;
            } else {
                // negative
                mask = 0x55;
                s = (short) (-s - 1);
                if (s < 0)
                    s = 32767;
            }

            short segno = 0;
            for (segno = 0; segno < 8; ++segno) {
                if (s <= segmentEnds[segno])
                    break;
            }

            if (segno >= 8) {
                mulaw[i] = (byte) (0x7f ^ mask);
            } else {
                // & binds tighter than |, so only the shifted magnitude is cut to four bits; e.g.
                // s=100 gives segno 0 and (100>>4)&0xf=6, and 0xd5^6 yields 0xd3.
                char toBeEncoder = (char) (segno << 4 | ((segno < 2) ? (s >> 4) : (s >> ((int) segno + 3))) & 0xf);
                mulaw[i] = (byte) (mask ^ toBeEncoder);
            }
        }
    }
}
