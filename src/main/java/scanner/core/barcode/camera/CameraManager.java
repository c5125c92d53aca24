package scanner.core.barcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码相机：打开后置相机、开始预览，并把预览帧和自动对焦结果交给各自的 Handler。
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /**
     * Process-wide instance, created once by ScanBarcodeActivity from the application context.
     */
    public static CameraManager cameraManager;

    public final Context context;
    public Camera camera;
    public boolean previewing;
    /**
     * With one-shot callbacks each request delivers a single frame, so nothing has to be removed
     * when the preview stops.
     */
    public boolean useOneShotPreviewCallback = true;
    public final PreviewCallbackManager previewCallbackManager = new PreviewCallbackManager();
    public final AmbientLightManager ambientLightManager = new AmbientLightManager();

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera once and shows its preview on the given surface. Throws IOException when
     * no camera can be opened.
     */
    public Camera openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        return camera;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * Asks for the next preview frame; it is sent to handler as message (arg1 width, arg2 height,
     * obj the NV21 bytes).
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewCallbackManager.handler = handler;
            previewCallbackManager.message = message;
            if (useOneShotPreviewCallback) {
                camera.setOneShotPreviewCallback(previewCallbackManager);
            } else {
                camera.setPreviewCallback(previewCallbackManager);
            }
        }
    }

    /**
     * Starts one auto-focus pass; its end is sent to handler as message.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            ambientLightManager.handler = handler;
            ambientLightManager.message = message;
            camera.autoFocus(ambientLightManager);
        }
    }

    /**
     * The viewfinder square on screen: 5/8 of the shorter side, centred.
     */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
        int left = (metrics.widthPixels - side) / 2;
        int top = (metrics.heightPixels - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * The whole preview frame as luminance: the first width*height bytes of an NV21 frame are
     * its Y plane.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
