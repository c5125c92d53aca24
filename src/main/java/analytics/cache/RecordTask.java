/*
 * Applies one analytics event to the shared EventBuffer on whichever thread runs it, choosing the
 * target by the event's runtime type. Time-stay, click, Wi-Fi and exception events are appended
 * while holding the buffer's monitor, and getTotalSize is then called under the same lock. The
 * time-stay, click and Wi-Fi appends get a leading comma unless their buffer still holds only its
 * brackets. Every other known type goes to an EventBuffer method together with the manager, with
 * no lock taken in this class. An event matching no branch is ignored.
 */
package analytics.cache;

import com.valrerex.analitics.domain.MapData;
import com.valrerex.analitics.domain.SessionEndBean;

import app.analytics.data.BufferSessionData;
import app.analytics.data.ClickEventData;
import app.analytics.data.ClientDate;
import app.analytics.data.DeviceData;
import app.analytics.data.ExceptionData;
import app.analytics.data.ReportData;
import app.analytics.data.SDKSessionInfo;
import app.analytics.data.SessionStartBean;
import app.analytics.data.TimeStayData;
import app.analytics.data.UserInfo2;
import app.analytics.data.WifiConnectionData;

/**
 * 异步任务
 */
public final class RecordTask implements Runnable {
    /**
     * Buffer that receives the event; its monitor serialises the four locked branches against each
     * other and against any other code synchronising on it.
     */
    public final EventBuffer manager;
    /**
     * Event to record; only its class decides the branch, and the first matching instanceof test
     * wins.
     */
    public final ReportData event;

    @Override
    public final void run() {
        // 缓存内容长度为 2（仅有括号）时，追加记录前不加分隔符
        if (this.event instanceof TimeStayData) {
            synchronized (this.manager) {
                try {
                    // Example: with the page buffer at its two brackets the separator is "", so
                    // the first record sits directly inside them; on the next call the length
                    // exceeds 2 and "," is prepended.
                    EventBuffer.addTimeStay(EventBuffer.pageBuffer.length() == 2 ? "" : ",",
                            (TimeStayData) this.event);
                } catch (Exception e) {
                    // A failed append is printed and swallowed, so run never throws from this
                    // branch.
                    e.printStackTrace();
                }
                // getTotalSize runs even when the append threw, and it still runs inside the
                // lock.
                this.manager.getTotalSize();
            }
        } else if (this.event instanceof ClickEventData) {
            synchronized (this.manager) {
                try {
                    EventBuffer.addClickEvent(EventBuffer.contentBuffer.length() == 2 ? "" : ",",
                            (ClickEventData) this.event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.manager.getTotalSize();
            }
        } else if (this.event instanceof WifiConnectionData) {
            synchronized (this.manager) {
                try {
                    // Unlike the other appends this is an instance call on the manager, but it
                    // follows the same separator rule on the Wi-Fi buffer.
                    this.manager.addWifi(EventBuffer.wifiBuffer.length() == 2 ? "" : ",",
                            (WifiConnectionData) this.event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.manager.getTotalSize();
            }
        } else if (this.event instanceof ExceptionData) {
            synchronized (this.manager) {
                try {
                    EventBuffer.errorBuffer.length();
                    // No separator is passed here, so any comma handling for exceptions rests with
                    // addException.
                    EventBuffer.addException((ExceptionData) this.event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.manager.getTotalSize();
            }
        } else if (this.event instanceof DeviceData) {
            // From here on the manager is passed as an argument and no lock is taken in this
            // class.
            EventBuffer.addDeviceInfo(this.manager, (DeviceData) this.event);
        } else if (this.event instanceof MapData) {
            EventBuffer.addCustomInfo(this.manager, (MapData) this.event);
        } else if (this.event instanceof ClientDate) {
            this.manager.addClientDate((ClientDate) this.event);
        } else if (this.event instanceof UserInfo2) {
            EventBuffer.addUserInfo(this.manager, (UserInfo2) this.event);
        } else if (this.event instanceof SDKSessionInfo) {
            EventBuffer.addSdkSessionInfo(this.manager, (SDKSessionInfo) this.event);
        } else if (this.event instanceof BufferSessionData) {
            EventBuffer.addBufferSessionData(this.manager, (BufferSessionData) this.event);
        } else if (this.event instanceof SessionStartBean) {
            EventBuffer.addSessionStart(this.manager, (SessionStartBean) this.event);
        } else if (this.event instanceof SessionEndBean) {
            this.manager.addSessionEnd((SessionEndBean) this.event);
        }

    }

    public RecordTask(EventBuffer manager, ReportData event) {
        this.manager = manager;
        this.event = event;
    }
}
