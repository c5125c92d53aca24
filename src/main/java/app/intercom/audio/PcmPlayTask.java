/*
 * Plays a raw PCM file through the player's AudioTrack on whichever thread runs it. It starts the
 * track, streams the file in bufferSize chunks, then stops the track and closes the file. Clearing
 * pcmPlayer.playing elsewhere ends playback at the next chunk. Any exception, such as a missing
 * file, is logged and still reaches the cleanup.
 */
package app.intercom.audio;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class PcmPlayTask implements Runnable{

    public final PcmPlayer pcmPlayer;
    public final String resPath;

    public PcmPlayTask(PcmPlayer pcmPlayer, String resPath) {
        this.pcmPlayer = pcmPlayer;
        this.resPath = resPath;
    }

    @Override
    public void run() {
        FileInputStream inputStream = null;
        try {
            // 开始播放
            pcmPlayer.audioTrack.play();

            // 获取 pcm 文件输入流
            inputStream = new FileInputStream(resPath);

            // 创建输入缓冲区
            byte[] buffer = new byte[pcmPlayer.bufferSize];

            // 设置正在播放状态为true
            pcmPlayer.playing = true;

            int len;
            // 读取pcm文件流
            while ((len = inputStream.read(buffer)) != -1 && pcmPlayer.playing) {
                Log.d("PCMPlayer", "playPCMRecord: len " + len);

                // 将读取的音频数据写入AudioTrack的音频缓冲区
                pcmPlayer.audioTrack.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e("PCMPlayer", "playPCMRecord: e : " + e);

        } finally {
            // 停止播放音频数据
            if (pcmPlayer.audioTrack != null) {
                pcmPlayer.audioTrack.stop();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
