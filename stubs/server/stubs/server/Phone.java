package stubs.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the parts of the phone itself that the app reads and Robolectric leaves empty: the
 * microphone hears a 1 kHz tone (ToneMicrophone), and the app is installed with a signing
 * certificate (Robolectric installs it unsigned), whose MD5 the multiscreen server's data knows;
 * the gallery (public Pictures folder) holds three photos, two of them of faces the cloud
 * stand-in knows by colour, and the storage a test.pcm (a 440 Hz tone) for the intercom test screen.
 * Call install once the application exists.
 */
public class Phone {
    public static final byte[] CERTIFICATE = "AIConstructionSite test signing certificate".getBytes(StandardCharsets.UTF_8);

    public static void install(Context context) {
        ToneMicrophone.install(1000);
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature(CERTIFICATE)};
        gallery("face_red.png", 0xC03030);
        gallery("face_blue.png", 0x3050C0);
        gallery("site_green.png", 0x40A040);
        pcm("test.pcm", 440);
    }

    /** A file the user put on the phone's storage: one second of a tone, 16-bit mono PCM at 8 kHz. */
    public static File pcm(String name, double frequency) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(16000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 8000; i++) {
            buffer.putShort((short) Math.round(6000 * Math.sin(2 * Math.PI * frequency * i / 8000)));
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try {
            java.nio.file.Files.write(file.toPath(), buffer.array());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** Puts a plain photo of one colour into the phone's gallery and returns its file. */
    public static File gallery(String name, int rgb) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        BufferedImage image = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 240, 320);
        g.dispose();
        File file = new File(folder, name);
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
