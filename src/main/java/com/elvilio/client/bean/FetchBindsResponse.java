/*
 * Collects the result of fetching bound groups: a status code and msg, the user and platform, the
 * BindsItemInfo list with a count, a default mscid, and play and ad settings. All fields are
 * public. wsAutoConnectFlag starts false and groupType starts as an empty string, while the other
 * reference fields start null and the other ints start at 0.
 */
package com.elvilio.client.bean;

import java.io.Serializable;
import java.util.List;

public class FetchBindsResponse implements Serializable {

    public String code;
    public String msg;
    /**
     * count is a separate field and is not derived from binds, so it can differ from binds.size().
     */
    public int count;
    public String userid;
    public String platform;
    public boolean wsAutoConnectFlag = false;
    public String default_mscid;
    /**
     * Starts empty rather than null, so string methods called on it before assignment do not
     * throw.
     */
    public String groupType = "";
    /**
     * May be null or empty. Each entry is a BindsItemInfo describing one group.
     */
    public List<BindsItemInfo> binds;
    //是否未授权
    public boolean isUnAuthPlay;
    //是否只可以付费用户播放
    public boolean isPayAuthPlay;
    //广告是否开启
    public boolean adOpen;
    //广告数
    public int adCount;
    //广告间隔
    public int adInterval;

    @Override
    public String toString() {
        return "FetchBindsResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", count=" + count +
                ", userid='" + userid + '\'' +
                ", platform='" + platform + '\'' +
                ", wsAutoConnectFlag=" + wsAutoConnectFlag +
                ", default_mscid='" + default_mscid + '\'' +
                ", groupType='" + groupType + '\'' +
                ", binds=" + binds +
                ", isUnAuthPlay=" + isUnAuthPlay +
                ", isPayAuthPlay=" + isPayAuthPlay +
                ", adOpen=" + adOpen +
                ", adCount=" + adCount +
                ", adInterval=" + adInterval +
                '}';
    }
}
