/*
 * Sets up a streaming AudioTrack for 8000 Hz mono 16-bit PCM on the music stream, using the
 * platform's minimum buffer size. PcmPlayTask uses its track, bufferSize and playing flag.
 */
package app.intercom.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class PcmPlayer {
    // 播放音频流操作类
    public AudioTrack audioTrack;

    // 正在播放标志
    public boolean playing = false;

    public int bufferSize;

    public PcmPlayer() {
        // 获取指定采样率，通道数和采样精度下所需要的缓冲区大小，流模式
        this.bufferSize = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        // 创建播放流，stream模式
        this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bufferSize, AudioTrack.MODE_STREAM);
    }

}
