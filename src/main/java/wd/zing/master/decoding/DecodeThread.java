/*
 * Gives decoding its own looper thread. The constructor builds the ZXing hints, run creates the
 * looper and a DecodeHandler on this thread, and getHandler makes other threads wait for that
 * handler. getHandler blocks for good if start was never called.
 */
package wd.zing.master.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import scanner.core.barcode.decoding.CaptureCallback;

/**
 * 解码线程：自带 Looper，由 DecodeHandler 解码预览帧。格式为空时识别所有格式。
 */
public final class DecodeThread extends Thread {

    public final CaptureCallback activity;
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    public Handler handler;

    public DecodeThread(CaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super("DecodeThread");
        this.activity = activity;
        // Null or empty formats leave POSSIBLE_FORMATS out, so the reader tries all formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    /**
     * Waits until the thread's looper and handler exist.
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // After an interrupt the wait ends early and handler may still be null. The interrupt
            // flag is restored for the caller.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // The count drops only after the assignment, so a thread returning from await sees the
        // handler.
        handlerInitLatch.countDown();
        // loop blocks here until a quit message stops it.
        Looper.loop();
    }
}
