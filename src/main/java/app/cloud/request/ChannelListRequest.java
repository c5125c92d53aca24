/*
 * Loads the channel list as a ChannelListInfoBean. ChannelListCallback bridges the network layer's
 * ResultCallback to the RequestCallback held in callback, and BaseRequest supplies sending and
 * cancelling.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取频道列表
 */
public class ChannelListRequest extends BaseRequest<ChannelListInfoBean> {

    public RequestCallback<ChannelListInfoBean> callback;

    /**
     * It is bound to the enclosing request, so the receiver it uses is whichever callback is set
     * when the response arrives; null means nothing is delivered.
     */
    public class ChannelListCallback implements ResultCallback<ChannelListInfoBean> {
        @Override
        public void onSuccess(ChannelListInfoBean object) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public String getTag() {
        return "GetChannelListReq";
    }

}
