package scanner.core.barcode.decoding;

import android.os.Handler;

import com.google.zxing.Result;

/**
 * 扫码页面需要提供给解码流程的方法。
 */
public interface CaptureCallback {

    /** The handler decode results are posted to (null while the camera is closed). */
    Handler getHandler();

    /** Redraws the viewfinder when a new preview/decode round starts. */
    void drawViewfinder();

    /** Called on the main thread with a decoded code. */
    void handleDecode(Result result);
}
