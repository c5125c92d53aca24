/*
 * Wraps a microphone AudioRecord built with the platform's minimum buffer size for the given rate,
 * channel and format. It also holds the recording flag and target WebSocket that the save and send
 * tasks read from their own threads.
 */
package app.intercom.audio;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import okhttp3.WebSocket;

public class AudioRecorder {
    /**
     * Volatile because worker loops poll it while another thread clears it to stop them.
     */
    public volatile boolean recording;
    public int bufferSize;
    public AudioRecord audioRecord;

    public WebSocket webSocket;

    public AudioRecorder(int sampleRateInHz, int channelConfig, int audioFormat) {
        // 获取最小缓存区
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        // 创建AudioRecord对象
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampleRateInHz,
                channelConfig,
                audioFormat,
                this.bufferSize);
    }

    /**
     * Packs each pair of little-endian bytes into one short, so {0x34, 0x12} gives 0x1234. An odd
     * trailing byte is dropped, and null input returns null.
     */
    public static short[] bytesToShorts(AudioRecorder audioRecorder, byte[] bData) {
        if (bData != null) {
            short[] s = new short[bData.length / 2];
            ByteBuffer.wrap(bData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
            return s;
        }
        return null;
    }
}
