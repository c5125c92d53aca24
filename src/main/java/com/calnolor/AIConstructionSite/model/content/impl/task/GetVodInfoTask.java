/*
 * Loads VOD detail for one vod id and page number. onStart calls getData, which logs the inputs,
 * builds a GetVodDetailEvent and sends it through a VodDetailRequest kept in a field. Keeping the
 * request lets cancel stop it: cancel runs the base cancel and then cancels and clears that
 * request.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.VodInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.GetVodDetailEvent;

import app.util.Logger;
import app.data.request.VodDetailRequest;
import app.data.request.base.RequestCallback;

public class GetVodInfoTask extends BaseTask {
    public static final String TAG = "GetVodInfoTask";
    public String mVodId;
    public String mPageNo;
    public RequestCallback<VodInfo> mCallback;
    /**
     * Null until onStart runs and again after cancel. Between those points it holds the request
     * that was sent.
     */
    public VodDetailRequest getVodDetailReq;

    public GetVodInfoTask(String vodId,String pageNo, RequestCallback<VodInfo> callback) {
        mVodId = vodId;
        mPageNo = pageNo;
        mCallback = callback;
    }

    private void getData() {
        Logger.log(TAG, new StringBuilder("getData vodId:")
                .append(mVodId)
                .append(", pageNo:")
                .append(mPageNo)
                .toString(), Log.INFO);

        GetVodDetailEvent getVodDetailEvent = new GetVodDetailEvent();

        getVodDetailEvent.setVodId(mVodId);
        getVodDetailEvent.setPageNo(mPageNo);


        getVodDetailReq = new VodDetailRequest();
        getVodDetailReq.callback = mCallback;
        // Uses the request's VodDetailCallback inner class rather than the ResponseListener the
        // other tasks use.
        getVodDetailReq.sendRequest(getVodDetailEvent, getVodDetailReq.new VodDetailCallback());
    }

    @Override
    public void cancel() {
        super.cancel();

        // The null check covers cancel before onStart and a second cancel, because the field is
        // cleared after the first one.
        if (getVodDetailReq != null) {
            getVodDetailReq.cancel();
            getVodDetailReq = null;
        }

    }


    @Override
    public void onStart() {
        getData();
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
