/*
 * Re-opens a multiscreen WebSocket connection when run, choosing the path from the stored m_msid.
 * With a non-empty m_msid it reconnects as a secondary screen through connectWithTarget, passing
 * both ids and the earlier bind flag. Otherwise it restarts the main screen with the connection's
 * own msid and ignores the task's msid field. Both paths read the connection's statisticsInfo at
 * run time, not when the task was built.
 */
package app.multiscreen;

import android.text.TextUtils;
import android.util.Log;

import app.multiscreen.log.MultiscreenLogger;

public class ReconnectTask implements Runnable {

    public final MultiscreenClient connection;
    public final String mMsid;
    public final String msid;
    public final boolean isBindBefore;

    public ReconnectTask(MultiscreenClient connection, String m_msid, String msid, boolean isBindBefore) {
        this.connection = connection;
        this.mMsid = m_msid;
        this.msid = msid;
        this.isBindBefore = isBindBefore;
    }

    @Override
    public void run() {
        // Any exception from either path is logged here, so run never throws.
        try {
            // null and the empty string both count as empty, so either one leads to the
            // main-screen path.
            if (!TextUtils.isEmpty(mMsid)) {
                MultiscreenLogger.getInstance().logDebug("== 然后从屏重新建立websocket连接,msid=" + msid + ",m_msid=" + mMsid
                        + ",isBindBefore=" + isBindBefore);
                connection.connectWithTarget(msid, mMsid, connection.statisticsInfo,
                        isBindBefore);
            } else {
                MultiscreenLogger.getInstance().logDebug("== 然后主屏重新建立websocket连接,mainMsid=" + connection.msid);
                connection.startConnect(connection.msid, connection.statisticsInfo);
            }
        } catch (Exception e) {
            MultiscreenLogger.getInstance().logDebug("== 重新建立websocket连接失败,msid=" + msid + ",m_msid=" + mMsid
                    + ",error=" + Log.getStackTraceString(e));
        }
    }

}
