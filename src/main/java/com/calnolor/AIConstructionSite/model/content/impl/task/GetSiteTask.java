/*
 * Searches sites by company keyword and build keyword. onStart turns each keyword into a non-null
 * string, sets both on a GetSiteEvent and sends it through a new SiteRequest carrying the SiteBean
 * callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.text.TextUtils;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetSiteEvent;

import app.cloud.request.SiteRequest;
import app.data.request.base.RequestCallback;

public class GetSiteTask extends BaseTask {

    public static final String TAG = "GetSiteTask";
    public String companyKeyWord;
    public String buildKeyWord;
    public RequestCallback<SiteBean> callback;

    public GetSiteTask(String companyKeyWord,String buildKeyWord,RequestCallback<SiteBean> callback) {
        this.companyKeyWord=companyKeyWord;
        this.buildKeyWord=buildKeyWord;
        this.callback=callback;

    }

    @Override
    public void onStart() {


        GetSiteEvent getSiteEvent=new GetSiteEvent();
        // TextUtils.isEmpty treats null and "" alike, so a missing keyword is always sent as "".
        // For example, companyKeyWord null and buildKeyWord "A" yield "" and "A" on the event.
        if (!TextUtils.isEmpty(companyKeyWord)) {
            getSiteEvent.setCompanyKeyWord(companyKeyWord);
        }else {
            getSiteEvent.setCompanyKeyWord("");
        }
        if (!TextUtils.isEmpty(buildKeyWord)) {
            getSiteEvent.setBuildKeyWord(buildKeyWord);
        }else {
            getSiteEvent.setBuildKeyWord("");
        }
        // A new request is made on every onStart, and the task does not keep it.
        SiteRequest siteRequest = new SiteRequest();
        siteRequest.callback = callback;
        siteRequest.sendRequest(getSiteEvent,siteRequest.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
