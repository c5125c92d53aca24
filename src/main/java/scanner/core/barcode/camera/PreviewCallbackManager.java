/*
 * Sends one preview frame to the waiting handler as the message, with width, height and the frame
 * bytes. It then clears the handler, so later frames are dropped until the next request.
 */
package scanner.core.barcode.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * 预览帧回调：把下一帧交给请求它的 Handler，每次请求只交一帧。
 */
@SuppressWarnings("deprecation")
public final class PreviewCallbackManager implements Camera.PreviewCallback {

    public Handler handler;
    public int message;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Handler target = handler;
        if (target != null) {
            target.obtainMessage(message, size.width, size.height, data).sendToTarget();
            handler = null;
        }
    }
}
