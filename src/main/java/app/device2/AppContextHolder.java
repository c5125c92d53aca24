/*
 * Keeps a Context field and a static volatile slot for one shared instance.
 */
package app.device2;

import android.content.Context;

public class AppContextHolder {

    public Context context;

    public static volatile AppContextHolder instance;

}
