/*
 * Completes a pending send when run. It looks up msgId in the client's attributes map, removes
 * that entry and reports success for msid to the entry's SendCallback. It first removes its own
 * pending posts from the client's message handler, so no further queued run of this same task
 * follows.
 */
package app.multiscreen;

import android.text.TextUtils;

import app.multiscreen.callback.SendCallback;

import com.elvilio.client.bean.SendMsgQueryInfo;
import com.elvilio.client.wsc.tool.WebSocketClient;

public class RemoveTimeoutTask implements Runnable {

    public final WebSocketClient client;
    public final String msgId;
    public final String msid;

    public RemoveTimeoutTask(WebSocketClient client, String msgId, String msid) {
        this.client = client;
        this.msgId = msgId;
        this.msid = msid;
    }

    @Override
    public void run() {
        client.messageHandler.handler.removeCallbacks(this);
        if (!TextUtils.isEmpty(msgId)) {
            SendMsgQueryInfo sendMsgQueryInfo = client.attributes.get(msgId);
            // With no entry, for example one already removed by an earlier run, no callback fires,
            // so success is reported at most once per stored entry.
            if (sendMsgQueryInfo != null) {
                client.attributes.remove(msgId);
                SendCallback   sendMsgListern = sendMsgQueryInfo.sendMsgListern;
                if (sendMsgListern != null) {
                    sendMsgListern.sendSuccess(msid);
                }
            }
        }
    }

}
