/*
 * Writes a fixed 44-byte RIFF/WAVE header for 16-bit PCM, so it fits 16-bit audio only. All
 * multi-byte fields are written little-endian, byte by byte. The constructor stores the settings
 * and the recorder's minimum buffer size. writeWavHeader uses only its arguments, so the caller
 * computes dataSize, fileSize and byteRate to match the audio written.
 */
package app.intercom.audio;

import android.media.AudioRecord;

import java.io.FileOutputStream;
import java.io.IOException;

public class WavHeaderWriter {

    public int sampleRate;
    public int channelConfig;
    public int minBufferSize;

    public WavHeaderWriter(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    /**
     * Longs are cut to their low four bytes and channels to one byte; e.g. a sampleRate of 8000 is
     * written as 0x40, 0x1F, 0, 0.
     */
    public final void writeWavHeader(FileOutputStream fos, long dataSize, long fileSize, long sampleRate, int channels, long byteRate) throws IOException {
        byte[] header = new byte[44];

        // ChunkID "RIFF"
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';

        // ChunkSize 4字节
        header[4] = (byte) (fileSize & 0xff);
        header[5] = (byte) ((fileSize >> 8) & 0xff);
        header[6] = (byte) ((fileSize >> 16) & 0xff);
        header[7] = (byte) ((fileSize >> 24) & 0xff);

        // Format "WAVE"
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';

        // Subchunk1ID "fmt "
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';

        // Subchunk1Size 4字节
        header[16] = 16;
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;

        // AudioFormat 2字节
        header[20] = 1;
        header[21] = 0;

        // NumChannels 2字节
        header[22] = (byte) channels;
        header[23] = 0;

        // SampleRate 4字节
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);

        // ByteRate 4字节
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);

        // BlockAlign 2字节: channels * 16 / 8 bytes per sample frame, 2 for 16-bit mono
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;

        // BitsPerSample 2字节
        header[34] = 16;
        header[35] = 0;

        // Subchunk2ID "data"
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';

        // Subchunk2Size 4字节
        header[40] = (byte) (dataSize & 0xff);
        header[41] = (byte) ((dataSize >> 8) & 0xff);
        header[42] = (byte) ((dataSize >> 16) & 0xff);
        header[43] = (byte) ((dataSize >> 24) & 0xff);

        // Written at the stream's current position, so a placeholder header at the start of the
        // file must be overwritten by writing through a stream positioned at its start.
        fos.write(header, 0, 44);
    }
}
