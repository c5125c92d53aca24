/*
 * Switches the torch on the shared scanner camera. It does nothing when there is no CameraManager
 * or no open camera.
 */
package scanner.core.barcode.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * 闪光灯开关（手电筒模式），作用于当前打开的扫码相机。
 */
@SuppressWarnings("deprecation")
public final class FlashlightManager {

    public static void setFlashlight(boolean active) {
        Camera camera = CameraManager.cameraManager == null ? null : CameraManager.cameraManager.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = active ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // Parameters are written back only when the device lists the wanted mode, so a camera
        // without flash support leaves the call a no-op.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
