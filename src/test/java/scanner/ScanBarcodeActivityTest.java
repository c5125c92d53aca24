/*
 * Robolectric tests of the barcode scan screen, driven through CameraFeed. The fake back camera,
 * the permission and the sounds are installed before the activity is built. The preview surface is
 * then created, and only after that are NV21 frames pushed into the camera's preview callback.
 * feed returns false unless the camera is open and a frame has been requested, so this order
 * matters.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.sample.ScanBarcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScanBarcodeActivityTest {

    /** A frame without a code keeps scanning; a frame with a QR code returns its text. */
    @Test
    public void decodesQrFrameAndReturnsBarcodeParam() throws Exception {
        CameraFeed.install();
        ActivityController<ScanBarcodeActivity> controller = Robolectric.buildActivity(ScanBarcodeActivity.class).setup();
        ScanBarcodeActivity activity = controller.get();
        CameraFeed.surfaceCreated(activity, R.id.preview_view);

        // An empty grey frame must be requested and consumed without finishing the activity, so
        // the decoder keeps asking for frames when it finds no code.
        assertTrue(CameraFeed.feed(activity, CameraFeed.frame(null)));
        assertFalse(activity.isFinishing());

        // This frame holds a 300x300 QR code in its middle, and feed waits up to about five
        // seconds (500 rounds of 10 ms) for the decoder before the finish check.
        assertTrue(CameraFeed.feed(activity, CameraFeed.frame("MSC-bind-0042")));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The decoded text comes back unchanged under the barcodeParam extra.
        assertEquals("MSC-bind-0042", shadowOf(activity).getResultIntent().getStringExtra("barcodeParam"));
        controller.pause().stop().destroy();
    }

    /** Without the camera permission nothing opens until it is granted. */
    @Test
    public void cameraOpensOnlyAfterPermissionResult() {
        CameraFeed.install();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CAMERA);
        ActivityController<ScanBarcodeActivity> controller = Robolectric.buildActivity(ScanBarcodeActivity.class).setup();
        ScanBarcodeActivity activity = controller.get();
        CameraFeed.surfaceCreated(activity, R.id.preview_view);
        // The surface exists but the permission is denied, so neither the camera nor the capture
        // handler has been made.
        assertEquals(null, activity.camera);
        assertEquals(null, activity.captureHandler);

        // Handing the granted result straight to the permission callback is enough to open the
        // camera.
        activity.onRequestPermissionsResult(2, new String[]{android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.camera != null);
        controller.pause().stop().destroy();
    }
}
