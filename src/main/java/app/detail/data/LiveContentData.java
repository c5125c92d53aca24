/*
 * Live-stream detail content data: the content id is the stored live id, and the reported content
 * type is always LIVE.
 */
package app.detail.data;

import com.calnolor.wheatapp.component.wdui.bean.LiveInfoBean;

public class LiveContentData extends DetailContentData<LiveInfoBean> {

    /**
     * live id
     */
    public String liveId;

    /**
     * live type
     */
    public LiveInfoBean.LiveType liveType;

    @Override
    public String getContentId() {
        return liveId;
    }

    @Override
    public ContentDataType getContentType() {
        return ContentDataType.LIVE;
    }

}
