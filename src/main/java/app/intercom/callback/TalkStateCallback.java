/*
 * Listener that receives a talk state value from the intercom library.
 */
package app.intercom.callback;

import com.calnolor.wdintercom.api.ETalkState;

public interface TalkStateCallback {
    void onTalkState(ETalkState state);
}
