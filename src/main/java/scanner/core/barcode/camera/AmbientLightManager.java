/*
 * Turns one auto-focus result into a Handler message delayed by 1.5 seconds, with the success flag
 * as obj. The handler is then dropped, so each request yields at most one message.
 */
package scanner.core.barcode.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 自动对焦回调：对焦结束 1.5 秒后通知 Handler 再次对焦。
 */
@SuppressWarnings("deprecation")
public final class AmbientLightManager implements Camera.AutoFocusCallback {

    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    public Handler handler;
    public int message;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Handler target = handler;
        if (target != null) {
            target.sendMessageDelayed(target.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}
