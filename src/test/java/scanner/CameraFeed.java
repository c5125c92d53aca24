package scanner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import scanner.core.barcode.camera.CameraManager;

/**
 * Stands in for the phone's camera and sound hardware for the scan screen under Robolectric: one back
 * camera (the Camera shadow), the camera permission granted, playable raw sounds, the preview surface
 * created, and preview frames (NV21, 640x480 like the shadow's preview size) fed to the camera. A QR
 * frame is rendered with zxing's writer, so decoding is real.
 */
@SuppressWarnings("deprecation")
public class CameraFeed {

    public static final int WIDTH = 640, HEIGHT = 480;

    /** Before the scan screen starts: a back camera, camera permission, sounds that play. */
    public static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
    }

    /** The preview SurfaceView's surface comes up (Robolectric never creates one itself). */
    public static void surfaceCreated(Activity activity, int surfaceViewId) {
        SurfaceView view = activity.findViewById(surfaceViewId);
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, WIDTH, HEIGHT);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A grey frame holding text as a QR code in its middle; null text gives a frame with no code. */
    public static byte[] frame(String text) throws Exception {
        byte[] nv21 = new byte[WIDTH * HEIGHT * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int left = (WIDTH - matrix.getWidth()) / 2, top = (HEIGHT - matrix.getHeight()) / 2;
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    nv21[(top + y) * WIDTH + left + x] = (byte) (matrix.get(x, y) ? 16 : 235);
                }
            }
        }
        return nv21;
    }

    /**
     * Hands one frame to the open camera and runs the main thread until the decoder answered
     * (the next frame is requested, or the screen finished). Returns false when no frame was asked for.
     */
    public static boolean feed(Activity activity, byte[] frame) throws InterruptedException {
        CameraManager manager = CameraManager.cameraManager;
        if (manager == null || manager.camera == null || manager.previewCallbackManager.handler == null) {
            return false;
        }
        shadowOf(manager.camera).invokePreviewCallback(frame);
        for (int i = 0; i < 500 && manager.previewCallbackManager.handler == null && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }
}
