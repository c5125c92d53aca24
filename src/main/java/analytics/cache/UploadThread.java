/*
 * Sends cached records on a background thread and removes each sent one from ReportManager's maps,
 * then signals the manager's handler in a finally block. A pending record is sent only once it is
 * at least uploadIntervalMs old, and at most one per run. All temp records of that age are sent,
 * each with its session id when one exists.
 */
package analytics.cache;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.device.ReportSender;

public final class UploadThread extends Thread {
    public final ReportManager manager;

    @Override
    public final void run() {
        super.run();

        try {
            long now = (new Date()).getTime();
            if (this.manager.pendingRecords.size() > 0) {
                //遍历被缓存但还未上传的数据
                for (Map.Entry<Long, JSONObject> entry : this.manager.pendingRecords.entrySet()) {
                    // Example: with the 60000 ms default, a record cached 59999 ms ago is skipped
                    // and one cached 60000 ms ago is sent.
                    if (now - entry.getKey().longValue() < (long) this.manager.uploadIntervalMs) {
                        continue;
                    }
                    ReportSender.sendJson(entry.getValue());
                    // Sent: dropped, so the next pass goes on to the next record.
                    this.manager.pendingRecords.remove(entry.getKey());
                    // Returning right after the removal stops iteration over the changed map and
                    // skips the temp records this run; the finally still runs.
                    return;
                }
            }

            if (this.manager.tempRecords.size() > 0) {
                // 遍历副本，循环中可移除记录
                for (Map.Entry<Long, JSONObject> entry : new HashMap<>(this.manager.tempRecords).entrySet()) {
                    //接口URL下发后，缓存的数据上传
                    if (now - entry.getKey().longValue() >= (long) this.manager.uploadIntervalMs) {
                        Long key = entry.getKey();
                        ReportSender.sendToServer(entry.getValue(),
                                this.manager.sessionIds.containsKey(key) ? this.manager.sessionIds.get(key) : null);
                        //上传之后就将这些数据从缓存中移除
                        this.manager.removeRecord(entry.getKey());
                        //生产环境时，关闭非关键信息的打印
                        String log = "remove temp cus record json >= 1 min before upload: " + entry.getKey();
                    }
                }
            }
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.printStackTrace();
        } finally {
            this.manager.handler.sendEmptyMessage(0);
        }
    }

    public UploadThread(ReportManager manager) {
        this.manager = manager;
    }
}
