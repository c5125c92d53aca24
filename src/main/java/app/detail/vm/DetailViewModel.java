/*
 * Base for the detail page helpers. It holds the page listener and the shared listener registry,
 * through which each helper reaches the registered DetailDataHolder for content and play data.
 */
package app.detail.vm;

import com.calnolor.AIConstructionSite.sample.detail.vm.base.IDetailVMListener;

import app.detail.data.DetailContentData;
import app.detail.flow.DetailDataHolder;
import app.fragment.vm.registry.ListenerRegistry;
import app.fragment.vm.registry.ListenerType;
import app.common.util.CommonUtils;
import player.view.data.PlayDataBase;

public class DetailViewModel implements ListenerType {

    public ListenerRegistry services;

    public Object listener;

    public DetailViewModel(IDetailVMListener listener, ListenerRegistry services) {
        this.listener = listener;
        this.services = services;
    }

    /**
     * content data
     */
    public DetailContentData getContentData() {
        // 从注册表中取出数据持有者
        return CommonUtils.castTo(services.listeners.get(DetailDataHolder.class), DetailDataHolder.class).getContentData();
    }

    /**
     * playData
     */
    public PlayDataBase getPlayData() {
        // With no content data, a new empty PlayDataBase is built on every call and stored
        // nowhere. Otherwise the content's own playData is returned, which may itself be null.
        if (getContentData() == null) {
            return new PlayDataBase<>();

        } else {
            return getContentData().playData;
        }
    }

}
