/*
 * Talk-state listener that only logs each state's msg under IntercomManager's tag; connect()
 * passes it to the automatic talk.
 */
package app.intercom.audio;

import android.util.Log;

import app.intercom.callback.TalkStateCallback;

import com.calnolor.wdintercom.api.ETalkState;

public class StateLogger implements TalkStateCallback {
    @Override
    public void onTalkState(ETalkState talkState) {
        StringBuilder value = new StringBuilder("onState:");
        value.append(talkState.msg);
        Log.d(IntercomManager.TAG, value.toString());
    }
}
