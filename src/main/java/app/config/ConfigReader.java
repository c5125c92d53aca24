/*
 * Loads one properties file from the app's assets when constructed and answers keys from it. The
 * file is read as UTF-8. A failure to open or parse it is logged as a warning and not thrown, so
 * the caller still gets a usable reader.
 */
package app.config;

import android.util.Log;
import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the device settings shipped with the app: the assets file config/&lt;id&gt;.properties
 * (for example config/10086.properties). A missing file or key reads as "".
 */
public class ConfigReader {
    /**
     * Key names looked up in the file; lookups match them exactly, including case.
     */
    public static final String COPYRIGHT_ID_KEY = "copyrightId";
    public static final String USER_ID_KEY = "userId";
    public static final String STB_ID_KEY = "stbId";
    public static final String EPG_ACCOUNT_KEY = "epgAccount";
    public static final String EPG_PROVINCE_KEY = "epgProvince";
    public static final String EPG_CITY_CODE_KEY = "epgCityCode";
    public static final String AAID_KEY = "aaid";

    public final Properties properties = new Properties();

    public ConfigReader(String id, Context context) {
        // try-with-resources closes the asset stream whether loading succeeds or fails.
        try (InputStream in = context.getAssets().open("config/" + id + ".properties")) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            app.util.Logger.log("ConfigReader", "no settings for " + id + ": " + e, Log.WARN);
        }
    }

    /**
     * Builds a new reader on each call, so each call opens and parses the asset file again.
     */
    public static ConfigReader of(String id, Context context) {
        return new ConfigReader(id, context);
    }

    public String read(String key) {
        return properties.getProperty(key, "");
    }
}
