/*
 * Turns a string into the uppercase hexadecimal MD5 digest of its bytes, a 32-character result
 * because MD5 yields 16 bytes.
 */
package app.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.storage.SharedPrefStore;

public class FilenameHasher extends SharedPrefStore {

    public static final FilenameHasher INSTANCE = new FilenameHasher();

    public FilenameHasher() {
        super("filename_stbid_utils");
    }

    public String md5Hex(final String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that encoding.
            digest.update(url.getBytes());

            byte[] digestBuffer = digest.digest();
            final char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'A', 'B', 'C', 'D', 'E', 'F'};
            char[] bufferData = new char[digestBuffer.length * 2];
            int i = 0;

            for (byte b : digestBuffer) {
                // The unsigned shift followed by the mask keeps only the high nibble of the
                // sign-extended byte; e.g. byte 0xA7 gives 10 then 7, written "A7".
                bufferData[i++] = lookup[(b >>> 4) & 15];
                bufferData[i++] = lookup[b & 15];
            }

            return new String(bufferData);
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }
    }
}
