package player.setting.definition;

import java.util.Locale;

/**
 * Tells the Dolby media files apart in the definition menu.
 */
public class DefinitionHelper {

    /**
     * A file that needs authorisation and whose usage code names Dolby is a locked Dolby
     * definition.
     */
    public static boolean isDolby(boolean needAuth, String usageCode) {
        return needAuth && usageCode != null && usageCode.toUpperCase(Locale.ROOT).contains("DOLBY");
    }
}
