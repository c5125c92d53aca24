/*
 * Runs on a worker thread while recorder.recording is true. Each pass reads microphone data into
 * the shared buffer, compresses each 16-bit sample to one byte with MuLawEncoder, and appends only
 * the bytes for samples actually read to the file. The buffer must hold at least
 * recorder.bufferSize bytes. The flag is cleared on exit, including when the file cannot be opened
 * or a write fails.
 */
package app.intercom.audio;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveAudioTask implements Runnable {
    public final AudioRecorder recorder;
    public final File file;
    public final byte[] buffer;

    public SaveAudioTask(AudioRecorder audioRecorder, File file, byte[] audioData) {
        this.recorder = audioRecorder;
        this.file = file;
        this.buffer = audioData;
    }

    @Override
    public void run() {
        // 新建一个FileOutputStream对象
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 将录音的内容放到输出流
        if (fos != null) {
            // 保存录音(阻塞)
            while (recorder.recording) {
                long start = System.currentTimeMillis();
                // 来数据的时候，audioRecord.read会自动阻塞
                int ret = recorder.audioRecord.read(buffer, 0, recorder.bufferSize);

                byte[] out = new byte[buffer.length / 2];
                // Encodes only the samples read, e.g. ret=640 bytes gives 320 samples and 320
                // output bytes; a negative ret encodes nothing.
                MuLawEncoder.encode(AudioRecorder.bytesToShorts(recorder, buffer), out, Math.max(ret, 0) / 2);

                if (ret > 0) {
                    try {
                        fos.write(out, 0, ret / 2);
                        long end = System.currentTimeMillis();
                        Log.d("NewAudioRecord", "usetime:" + (end - start));
                        start = System.currentTimeMillis();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed write ends recording, but the stream is still closed below.
                        break;
                    }
                }

            }

            // 录音结束
            try {
                Log.i("NewAudioRecord", "run: close file output stream !");
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Cleared here so callers polling the flag see that recording has stopped, even after a
        // failure.
        recorder.recording = false;
    }
}
