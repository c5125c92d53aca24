/*
 * Starts 8 kHz mono 16-bit microphone capture. It hands the recorder and a buffer to SendAudioTask
 * on the normal thread pool, with the web socket attached to the recorder. execute reports a
 * status string to the callback after either branch. cancel stops and releases the AudioRecord and
 * drops the recorder, so a later execute builds a fresh one.
 */
package app.intercom.task;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import app.intercom.audio.AudioRecorder;
import app.intercom.audio.SendAudioTask;
import app.intercom.callback.ResultCallback;
import app.intercom.net.ThreadPoolUtil;

import okhttp3.WebSocket;

/**
 * Records microphone audio and sends it over a web socket.
 */
public class TalkTask extends BaseTask2 {
    public WebSocket socket;
    public AudioRecorder recorder;
    public ResultCallback<String> callback;

    public TalkTask(WebSocket socket, ResultCallback<String> callback) {
        this.socket = socket;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        if (recorder != null) {
            recorder.recording = false;
            AudioRecord audioRecord = recorder.audioRecord;
            if (audioRecord != null) {
                audioRecord.stop();
            }
            if (recorder.audioRecord != null) {
                recorder.audioRecord.release();
                // Nulling after release keeps a later cancel from releasing the same AudioRecord a
                // second time.
                recorder.audioRecord = null;
            }
            recorder = null;
        }
        super.cancel();
    }

    @Override
    public void execute() {
        // Without a socket nothing is recorded and the callback is never called.
        if (socket == null) return;
        // 8000 Hz, mono input, 16-bit PCM
        recorder = new AudioRecorder(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder.webSocket = socket;
        if (recorder.recording) {
            Log.e("NewAudioRecord", "startRecord error: is recording.");
        } else {
            // Sized by the recorder's bufferSize and handed with the recorder to SendAudioTask.
            byte[] buffer = new byte[recorder.bufferSize];
            recorder.audioRecord.startRecording();
            recorder.recording = true;
            ThreadPoolUtil.submit(new SendAudioTask(recorder, buffer));
        }
        if (callback != null) {
            callback.onSuccess("录音中");
        }
    }

    @Override
    public String getTag() {
        return "GetTalkTask";
    }
}
