package app.intercom.audio;

import android.media.AudioRecord;
import android.util.Log;

import okhttp3.WebSocket;

import okio.ByteString;

public class SendAudioTask implements Runnable {
    public final AudioRecorder recorder;
    public final byte[] buffer;

    public SendAudioTask(AudioRecorder audioRecorder, byte[] audioData) {
        this.recorder = audioRecorder;
        this.buffer = audioData;
    }

    @Override
    public void run() {
        // 录音并发送(阻塞)
        long start = System.currentTimeMillis();
        // Loops until another thread clears the volatile recording flag. Each pass blocks in read.
        while (recorder.recording) {
            // 来数据的时候，audioRecord.read会自动阻塞
            int ret = recorder.audioRecord.read(buffer, 0, recorder.bufferSize);
            // The output is always buffer.length / 2 bytes, one per 16-bit sample.
            byte[] out = new byte[buffer.length / 2];
            MuLawEncoder.encode(AudioRecorder.bytesToShorts(recorder, buffer), out, buffer.length / 2);
            WebSocket webSocket = recorder.webSocket;
            // Frames are dropped while the socket is not yet set, or when read reports an error
            // or no data. Only the samples actually read are sent.
            if (ret > 0 && webSocket != null) {
                Log.d("NewAudioRecord", "ret:" + webSocket.send(ByteString.of(out, 0, ret / 2)));
                long end = System.currentTimeMillis();
                Log.d("NewAudioRecord", "usetime:" + (end - start));
                start = System.currentTimeMillis();
            }
        }
        // Clears the flag after the loop ends, so the recorder reads as stopped once this task
        // returns.
        recorder.recording = false;
    }
}
