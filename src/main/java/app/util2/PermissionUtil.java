/*
 * Asks the user at runtime for audio recording and external storage read/write access, doing
 * nothing before Android 6.0 or when all three are already granted.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {
    /**
     * The check below reads indexes 0 to 2 directly, so it relies on exactly these three entries.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    public static void requestRequiredPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Requests unless all of the permissions have been granted
        if (activity.checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED &&
                activity.checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED &&
                activity.checkSelfPermission(PERMISSIONS[2]) == PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // This code comes back in the activity's onRequestPermissionsResult to identify this
        // request.
        int requestCode = 1234;
        activity.requestPermissions(PERMISSIONS, requestCode);
    }

}
