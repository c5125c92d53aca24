package analytics.cache;

import android.os.Handler;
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

    public ReportHandler(ReportManager manager) {
        this.manager = manager;
    }
}
