/*
 * Turns a cache key into a File under dir, which subclasses such as ExpiringFileCache build on.
 * The digest reads the key's bytes in the platform default charset. Any exception while hashing,
 * such as one from a null key, falls back to an empty name.
 */
package http.cache.store;

import java.io.File;
import java.security.MessageDigest;

public abstract class FileCache {

    public File dir;
    public KeyGenerator keyGenerator;

    public FileCache(File dir, KeyGenerator keyGenerator) {
        this.dir = dir;
        this.keyGenerator = keyGenerator;
    }

    public File cacheFileFor(String key) {
        // file name is the MD5 hex digest of the key
        String result;
        MessageDigest m;
        try {
            m = MessageDigest.getInstance("MD5");
            byte[] digest = m.digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned, and the zero pad keeps two digits per byte, so
                // 0x0A becomes "0a" rather than "a".
                int i = (b & 0xff);
                String temp = Integer.toHexString(i);
                if (temp.length() < 2) {
                    sb.append(0);
                }
                sb.append(temp);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return new File(dir, result);
    }

}
