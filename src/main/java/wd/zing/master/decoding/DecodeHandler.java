/*
 * Runs on DecodeThread's looper. A decode message carries an NV21 frame in obj, with width in arg1
 * and height in arg2. The frame is binarised and read by one MultiFormatReader holding the
 * thread's hints, and the outcome goes to the page's handler. quit stops this looper and so ends
 * the thread.
 */
package wd.zing.master.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import scanner.core.barcode.camera.CameraManager;
import scanner.core.barcode.decoding.CaptureCallback;
import scanner.resource.id.DecodeMessages;

/**
 * 在解码线程里识别一帧：成功发 decode_succeeded（obj 为 Result），否则发 decode_failed。
 */
public final class DecodeHandler extends Handler {

    public final CaptureCallback activity;
    public final MultiFormatReader reader = new MultiFormatReader();

    public DecodeHandler(CaptureCallback activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DecodeMessages.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == DecodeMessages.quit) {
            // myLooper is the decode thread's own looper, because handleMessage runs on that
            // thread.
            Looper.myLooper().quit();
        }
    }

    public void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.cameraManager.buildLuminanceSource(data, width, height)));
            // decodeWithState keeps the hints set in the constructor instead of taking new ones on
            // each call.
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // The reader is reset after every frame, whether the frame decoded or threw.
            reader.reset();
        }
        // A null handler means the page has closed the camera, and the outcome is then dropped.
        Handler target = activity.getHandler();
        if (target != null) {
            // A failed frame sends decode_failed with a null obj.
            Message.obtain(target, result != null ? DecodeMessages.decode_succeeded : DecodeMessages.decode_failed,
                    result).sendToTarget();
        }
    }
}
