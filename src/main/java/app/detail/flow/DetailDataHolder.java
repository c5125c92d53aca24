package app.detail.flow;

import app.detail.callback.ResultCallback;
import app.detail.data.DetailContentData;
import app.fragment.vm.registry.ListenerType;

/**
 * 落地页相关数据持有者 API
 */
public interface DetailDataHolder extends ListenerType {

    /**
     * 设置 流程信息
     */
    void setFlowInfo(ResultCallback resultCallback);

    /**
     * 设置 内容 信息
     */
    void setContentData(DetailContentData data);

    /**
     * 获取 内容 信息
     */
    DetailContentData getContentData();

}
