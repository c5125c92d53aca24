package app.detail.data;

import com.calnolor.AIConstructionSite.sample.detail.vm.bean.IContentData;

import player.view.data.PlayDataBase;

/**
 * basic content info
 */
public abstract class DetailContentData<T> implements IContentData<T> {

    /**
     * play data
     */
    public PlayDataBase playData;

    /**
     * contentData
     * <pre>vod is ChannelInfo, live is LiveInfoBean</pre>
     */
    public T data;

}
