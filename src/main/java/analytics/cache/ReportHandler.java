package analytics.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 上传线程结束后接收通知的 Handler。
 */
public final class ReportHandler extends Handler {
    public final ReportManager manager;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
        } catch (Exception e) {
            //生产环境时，关闭非关键信息的打印
            e.getMessage();
            e.printStackTrace();
        }

    }

    /**
     * Bound to the main looper, so the manager can be built on any thread (events arrive from
     * network callbacks too).
     */
    public ReportHandler(ReportManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }
}
