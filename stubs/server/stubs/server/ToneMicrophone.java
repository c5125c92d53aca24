package stubs.server;

import org.robolectric.shadows.ShadowAudioRecord;

/**
 * Stand-in for the phone's microphone under Robolectric: every AudioRecord reads a steady sine tone
 * (16-bit little-endian PCM), paced like a real microphone, so a read of n bytes takes as long as
 * n / 2 samples last at the given sample rate.
 */
public class ToneMicrophone implements ShadowAudioRecord.AudioRecordSource {
    public final double frequency;
    public final int sampleRate;
    public final int amplitude;
    public long sample;

    public ToneMicrophone(double frequency, int sampleRate, int amplitude) {
        this.frequency = frequency;
        this.sampleRate = sampleRate;
        this.amplitude = amplitude;
    }

    /** Makes every AudioRecord hear a tone of the given frequency, 8 kHz, a quarter of full scale. */
    public static ToneMicrophone install(double frequency) {
        ToneMicrophone microphone = new ToneMicrophone(frequency, 8000, 8000);
        ShadowAudioRecord.setSource(microphone);
        return microphone;
    }

    @Override
    public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
        int samples = sizeInBytes / 2;
        synchronized (this) {
            for (int i = 0; i < samples; i++) {
                short s = (short) Math.round(amplitude * Math.sin(2 * Math.PI * frequency * sample++ / sampleRate));
                audioData[offsetInBytes + 2 * i] = (byte) s;
                audioData[offsetInBytes + 2 * i + 1] = (byte) (s >> 8);
            }
        }
        try {
            Thread.sleep(samples * 1000L / sampleRate);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return samples * 2;
    }
}
