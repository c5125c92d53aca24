package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the parts of the phone itself that the app reads and Robolectric leaves empty: the
 * microphone hears a 1 kHz tone (ToneMicrophone), and the app is installed with a signing
 * certificate (Robolectric installs it unsigned), whose MD5 the multiscreen server's data knows.
 * Call install once the application exists.
 */
public class Phone {
    public static final byte[] CERTIFICATE = "AIConstructionSite test signing certificate".getBytes(StandardCharsets.UTF_8);

    public static void install(Context context) {
        ToneMicrophone.install(1000);
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(CERTIFICATE)};
    }
}
