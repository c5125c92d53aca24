/*
 * Holds an Android Context for a request in a public, mutable field.
 */
package app.multiscreen.callback;

import android.content.Context;

public class RequestContext {
    public Context context;

    public RequestContext(Context context) {
        this.context = context;
    }

}
