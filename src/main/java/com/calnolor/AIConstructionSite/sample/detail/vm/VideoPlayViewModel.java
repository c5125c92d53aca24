/*
 * Sets up the video detail page's view model by registering three helpers in one ListenerRegistry,
 * keyed by the interfaces DetailDataHolder, DetailFlow and PlayController. Every helper gets the
 * same InnerDetailVMListener and the registry itself, so flow tasks can later find a helper with
 * listeners.get(key) and report back through one listener.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm;

import com.calnolor.AIConstructionSite.sample.detail.vm.base.IDetailVMListener;
import com.calnolor.AIConstructionSite.sample.detail.vm.helper.DetailDataHelper;

import app.detail.data.DetailContentData;
import app.detail.flow.DetailDataHolder;
import app.detail.flow.DetailFlow;
import app.detail.flow.DetailFlowHelper;
import app.detail.flow.PlayController;
import app.detail.flow.PlayHelper;
import app.fragment.vm.ListenerProxyViewModel;
import app.fragment.vm.registry.ListenerRegistry;

/**
 * 视频详情和播放的主页面VM, 注册详情数据、流程和播放的Helper
 * </p>
 */
public class VideoPlayViewModel extends ListenerProxyViewModel {
    public ListenerRegistry helperHolder = new ListenerRegistry();
    public InnerDetailVMListener detailListener = new InnerDetailVMListener();

    /**
     * Field initializers run before this body, so detailListener is already non-null when it is
     * handed to each helper.
     */
    public VideoPlayViewModel() {
        helperHolder.register(DetailDataHolder.class, new DetailDataHelper(detailListener, helperHolder));
        helperHolder.register(DetailFlow.class, new DetailFlowHelper(detailListener, helperHolder));
        helperHolder.register(PlayController.class, new PlayHelper(detailListener, helperHolder));
    }

    public class InnerDetailVMListener extends IDetailVMListener{
        @Override
        public void onShowDetailData(DetailContentData detailData) {

        }

        @Override
        public void onFlowFinish() {

        }

        @Override
        public void onStartPlayFinish() {

        }

    }
}
