/*
 * Test screen for audio. It records 8000 Hz mono 16-bit PCM to a file, starts and stops an
 * intercom talk, plays back a PCM file and wraps that PCM file in a WAV header. The intercom is
 * connected in onResume and disconnected in onPause. The button handlers share isRecording and
 * isPlaying: each refuses to act while the other kind of activity runs, toggles its own flag and
 * swaps its button's label. Recording and playback are handed to ThreadPoolUtil, while the WAV
 * conversion runs on the calling thread.
 */
package com.calnolor.AIConstructionSite.sample;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.wdintercom.api.ETalkState;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.intercom.audio.AudioRecorder;
import app.intercom.audio.IntercomManager;
import app.intercom.audio.PcmPlayTask;
import app.intercom.audio.PcmPlayer;
import app.intercom.audio.SaveAudioTask;
import app.intercom.audio.WavHeaderWriter;
import app.intercom.callback.TalkStateCallback;
import app.intercom.net.ThreadPoolUtil;
import app.util2.PermissionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends BaseActivity {

    public boolean isRecording = false;//现在是否在录音
    /**
     * Recorder for 8000 Hz mono 16-bit PCM; the buffer handed to SaveAudioTask is
     * recorder.bufferSize bytes long.
     */
    public AudioRecorder recorder = new AudioRecorder(8000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT);
    public boolean isPlaying = false;//现在是否在播放
    public PcmPlayer pcmPlayer = new PcmPlayer();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getLogTag() {
        return "MainActivity";
    }

    @Override
    public void initView() {
        PermissionUtil.requestRequiredPermissions(this);
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String defaultServerPubSchId = "34000005510000040179";
        String defaultTerminalPubSchId = "34000005510000040179";
        // Connects on every resume and disconnects in onPause, so the intercom link exists only
        // while the screen is in front.
        IntercomManager.instance.connect(defaultServerPubSchId, defaultTerminalPubSchId);
    }

    @Override
    public void onPause() {
        super.onPause();
        IntercomManager.instance.disconnect();
    }

    public void actionLogin(View view) {
    }


    public void actionRecord(View button) {

        // While isPlaying is set, recording neither starts nor stops.
        if (isPlaying) {
            CommonUtils.showLongToast("正在播放，请先停止播放");
            return;
        }
        if (isRecording) {
            Logger.log("MainActivity", "停止录音", Log.DEBUG);
            // Clears the same recording flag that the start branch sets before submitting
            // SaveAudioTask, then stops the AudioRecord if there is one.
            recorder.recording = false;
            AudioRecord audioRecord = recorder.audioRecord;
            if (audioRecord != null) {
                audioRecord.stop();
            }
            ((Button) button).setText("开始录音");
        } else {
            Logger.log("MainActivity", "开始录音", Log.DEBUG);
            String path =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/test.g711";
            // If the recorder is already recording, nothing new starts, yet the label and
            // isRecording still flip below.
            if (recorder.recording) {
                Log.e("NewAudioRecord", "startRecord error: is recording.");
            } else {
                byte[] buffer = new byte[recorder.bufferSize];
                File file = new File(path);
                if (!file.mkdirs()) {
                    Log.e("NewAudioRecord", "Directory not created");
                }
                if (file.exists()) {
                    file.delete();
                }
                // Recording starts and the flag is set before the save task is submitted.
                recorder.audioRecord.startRecording();
                recorder.recording = true;
                // 录音数据在后台线程中写入文件
                ThreadPoolUtil.submit(new SaveAudioTask(recorder, file, buffer));
            }
            ((Button) button).setText("停止录音");
        }
        // Flips on every call that got past the isPlaying check, which keeps the flag in step with
        // the button label.
        isRecording = !isRecording;
    }

    public void actionTalk(View button) {

        if (isRecording) {
            CommonUtils.showLongToast("正在录音，请先停止录音");
            return;
        }
        // isPlaying is shared with goCrumbtest, so while it is set, whichever of the two buttons
        // is pressed takes its stop branch.
        if (isPlaying) {
            Logger.log("MainActivity", "停止播放", Log.DEBUG);
            IntercomManager.instance.stopTalk();
            ((Button) button).setText("开始播放");
        } else {
            Logger.log("MainActivity", "开始播放", Log.DEBUG);
            // The callback only logs each talk state; isPlaying flips right away rather than on a
            // state change.
            IntercomManager.instance.talk(new TalkStateCallback() {
                @Override
                public void onTalkState(ETalkState state) {
                    Logger.log("MainActivity", "onState:"+state.msg, Log.DEBUG);
                }
            });
            ((Button) button).setText("停止播放");
        }
        isPlaying = !isPlaying;

    }

    public void goCrumbtest(View button) {
        if (isRecording) {
            CommonUtils.showLongToast("正在录音，请先停止录音");
            return;
        }
        if (isPlaying) {
            Logger.log("MainActivity", "停止播放", Log.DEBUG);
            // Stops the player's AudioTrack if it exists; the PcmPlayTask submitted on start runs
            // on a pool thread.
            if (pcmPlayer.audioTrack != null) {
                Log.d("PCMPlayer", "Stopping");
                pcmPlayer.audioTrack.stop();
            }
            ((Button) button).setText("开始播放");
        } else {
            Logger.log("MainActivity", "开始播放", Log.DEBUG);
            String path =
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/test.pcm";
            if (path.isEmpty()) {
                Log.e("PCMPlayer", "path is null");
            }
            ThreadPoolUtil.submit(new PcmPlayTask(pcmPlayer, path));
            ((Button) button).setText("停止播放");
        }
        isPlaying = !isPlaying;
    }

    public void pcmToWav(View button) {
        //PCM to wav

        WavHeaderWriter wavHeaderWriter = new WavHeaderWriter(8000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        File pcmFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                , "test.pcm");
        File wavFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                , "test.wav");
        if (!wavFile.mkdirs()) {
            Log.e("MainActivity", "wavFile Directory not created");
        }
        if (wavFile.exists()) {
            wavFile.delete();
        }
        String pcmPath = pcmFile.getAbsolutePath();
        String wavPath = wavFile.getAbsolutePath();
        long sampleRate = wavHeaderWriter.sampleRate;
        int channels;
        // 16 is the value of AudioFormat.CHANNEL_IN_MONO, so the mono setting gives 1 channel and
        // any other setting gives 2.
        if (wavHeaderWriter.channelConfig == 16) {
            channels = 1;
        } else {
            channels = 2;
        }
        // Bytes per second at 16 bits per sample: for mono, 8000 * 16 * 1 / 8 = 16000.
        long byteRate = wavHeaderWriter.sampleRate * 16 * channels / 8;
        byte[] buffer = new byte[wavHeaderWriter.minBufferSize];
        try (FileInputStream in = new FileInputStream(pcmPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            // The PCM file size is the data length. The RIFF size field is 36 plus that length,
            // the bytes that follow it in a 44-byte header. Example: one second of mono PCM, 16000
            // bytes, gives 16036.
            long totalAudioLen = in.getChannel().size();
            wavHeaderWriter.writeWavHeader(out, totalAudioLen, 36L + totalAudioLen, sampleRate, channels, byteRate);
            int read;
            // Copies the raw samples unchanged after the header, in chunks of up to minBufferSize
            // bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
