/*
 * Resolves the playable address for the current play data before playback starts. onStart takes
 * one of two paths. For live data already playing, it picks a preloaded URL from the session by
 * the config index and reports completion at once. Otherwise it sends a play-URL request for the
 * vod id and the session's rate type. The reply reaches parseAuthResult, which checks the code,
 * lets buildAuthData copy URL, rate, definition and title/tail times into session and config, then
 * calls onAuthVideoFinish. Any failure goes to sentErrorResult, which either rejects a resolution
 * switch or ends playback with an auth error.
 */
package com.calnolor.wheatapp.player.impl.model.impl.prepare;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.AuthContent;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.AuthResultBody;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.PlayUrlInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.play.UrlInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.GetPlayUrlEvent;
import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.api.bean.PlayResult;
import com.calnolor.wheatapp.player.impl.model.api.constant.ResolutionEnum;

import app.http2.HostSetting;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.common.util.CommonUtils;
import app.data.request.PlayUrlRequest;
import app.model.channel.EpisodeItem;
import app.player.flow.result.PlayResultApi;
import melrovik.state.PlayFlags;
import app.player.core.task.TaskHost;
import app.player.listener.PlayerCallback;
import player.view.data.PlayDataBase;

import java.util.List;

/**
 * VideoAuth 鉴权任务类
 *
 */
public class AuthVideoTask extends BasePrepareTask{

    public static final String TAG = "[MelroVik]AuthVideoTask";

    public AuthVideoTask(PlayerCallback callback, TaskHost taskHost) {
        super(callback, taskHost);
    }


    /**
     * Returns false, so the caller reports an error, when the body, its UrlInfo or the URL is
     * missing or empty. The body is stored in the session before the UrlInfo check, so a failed
     * build still leaves it set. On success, the first match of the first host prefix is rewritten
     * to the second before HostSetting.resolve turns it into the session's auth token. A URL
     * without that prefix passes through unchanged.
     */
    private boolean buildAuthData(IPlayData devPlayData,
                                  PlayUrlInfo authResult) {
        if (authResult.getBody() == null) {
            return false;
        }
        PlayDataBase playData = (PlayDataBase) devPlayData;
        playData.getSession().setAuthResult(authResult.getBody());
        UrlInfo urlInfo = authResult.getBody().getUrlInfo();
        if (urlInfo == null) {
            return false;
        }

        if (CommonUtils.isEmpty(urlInfo.getUrl())) {
            return false;
        }

        String url = urlInfo.getUrl();

        String newUrl = url.replaceFirst(
                "http://balancer-one.example",
                "http://balancer-two.example");
        playData.getSession().setAuthToken(HostSetting.resolve(newUrl));
        Logger.log(TAG, "buildAuthData " + urlInfo.getRateType() + urlInfo.getRateDesc()
                + urlInfo.getUsageCode(), Log.INFO);
        playData.getSession().setRateType(urlInfo.getRateType());
        // The definition is keyed by the vod id from the play config and takes the usage code from
        // the reply.
        playData.getSession().setDefinition(playData.getPlayConfig().getVodId(), urlInfo.getUsageCode());

        // Title and tail positions are written last and are skipped when the reply has no content
        // block.
        setTitleTailPos(devPlayData,authResult.getBody().getContent());
        return true;
    }

    /**
     * Builds a GetPlayUrlEvent for the vod id and rate type and sends it. The request's callback
     * field is set to a GetPlayUrlCallback, whose onSuccess and onFailure lead to parseAuthResult
     * and sentErrorResult.
     */
    private void getPlayUrlData(String vodId, int rateType) {
        Logger.log(TAG, "getPlayUrlData volumeId:"+vodId+", rateType:"+rateType, Log.INFO);
        GetPlayUrlEvent request = new GetPlayUrlEvent();
        request.setVodId(vodId);
        request.setRateType(rateType);
        PlayUrlRequest playUrlRequest = new PlayUrlRequest();
        playUrlRequest.callback = new GetPlayUrlCallback();
        Logger.log("GetPlayUrlReq", "request volumeId:" + request.getVodId(), Log.INFO);
        playUrlRequest.sendRequest(request, playUrlRequest.new PlayUrlCallback());
    }



    /**
     * Bridges the network reply to this task. A success result is cast to PlayUrlInfo, so a result
     * of another type throws ClassCastException. A failure forwards the server's code, with its
     * message only logged.
     */
    public class GetPlayUrlCallback implements ResultCallback {
        @Override
        public void onSuccess(final Object result) {
            // A null result is passed on; parseAuthResult then reports it as an error.
            PlayUrlInfo info = (PlayUrlInfo) result;
            Logger.log(TAG, "GetPlayUrlCallback onSuccess", Log.INFO);
            parseAuthResult(info);
        }

        @Override
        public void onFailure(int errorCode, final String errorMsg) {
            Logger.log(TAG, "GetPlayUrlCallback onFailed errorCode:" + errorCode
                    + ", errorMsg:" + errorMsg, Log.INFO);
            sentErrorResult(errorCode, errorMsg);
        }
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    /**
     * When playData is null, this only logs and returns. Neither onAuthVideoFinish nor an error is
     * sent, so the prepare chain stops here. A null playUrlInfo is reported as an error.
     */
    private void parseAuthResult(PlayUrlInfo playUrlInfo) {
        Logger.log(TAG, "parseAuthResult", Log.DEBUG);
        IPlayData playData = getPlayData();
        if (playData == null) {
            Logger.log(TAG, "parseAuthResult, playData is null.", Log.ERROR);
            return;
        }

        if (playUrlInfo == null) {
            Logger.log(TAG, "parseAuthResult, playUrlInfo is null.", Log.ERROR);
            sentErrorResult(CommonUtils.parseIntOr("500008", -1), null);
            return;
        }

        Logger.log(TAG, "parseAuthResult, getCode " + playUrlInfo.getCode()
                + ", getMsg " + playUrlInfo.getMessage(), Log.INFO);

        // Only code 200 counts as success; any other code becomes the error code given to
        // sentErrorResult, e.g. a reply with code 403 is reported as error 403.
        if (playUrlInfo.getCode() != 200) {
            Logger.log(TAG, "parseAuthResult, code is not 200.", Log.ERROR);
            sentErrorResult(playUrlInfo.getCode(), playUrlInfo.getMessage());
            return;
        }

        // A 200 reply that still lacks a usable URL is reported with the fixed 500008 code string
        // instead of the server's code.
        if (!buildAuthData(playData, playUrlInfo)) {
            sentErrorResult(CommonUtils.parseIntOr("500008", -1),
                    playUrlInfo.getMessage());
            return;
        }

        PlayDataBase mDevPlayData = (PlayDataBase) playData;
        String vodId = mDevPlayData.getPlayConfig().getVodId();

        // Completion goes to the owning callback, which is PlayPrepareTask or
        // SwitchResolutionTask: the first starts its next queued task, the second performs the
        // resolution switch.
        mCallback.onAuthVideoFinish(playData);
    }

    /**
     * Returns silently when there is no play data. msg is only logged; the outcome carries
     * errorCode converted to a string.
     */
    private void sentErrorResult(int errorCode, String msg) {
        Logger.log(TAG, "sentErrorResult msg " + msg, Log.DEBUG);
        IPlayData playData = getPlayData();
        if (playData == null) {
            return;
        }
        PlayDataBase mDevPlayData = (PlayDataBase) playData;

        final IPlayData.PlaySession playSession = mDevPlayData.getSession();
        // During a resolution switch the error does not finish playback; instead the switch is
        // resolved with enabled set to false.
        if (mDevPlayData.getPlayScene().getSceneType() == IPlayData.SceneType.SWITCH_RESOLUTION) {
            PlayResultApi playResultApi = CommonUtils.castTo(getPlayHandlerHolder().getCancelable(PlayResultApi.class), PlayResultApi.class);
            int rateType = playSession.getRateType();
            PlayFlags playFlags = new PlayFlags();
            playFlags.enabled = false;
            playResultApi.resolveResolution(playFlags);
            return;
        }
        final IPlayData.PlayConfig playConfig = mDevPlayData.getPlayConfig();
        // Preview is cleared on the play config before the auth error finishes playback.
        playConfig.setPreview(false);

        PlayResultApi playResultApi = CommonUtils.castTo(getPlayHandlerHolder().getCancelable(PlayResultApi.class), PlayResultApi.class);
        playResultApi.finishPlayback(PlayResult.createError(ErrorResult.ErrorType.AUTH_ERROR, String.valueOf(errorCode)));
    }

    /**
     * Converts the reply's title, end and duration values by multiplying by 1000, e.g. a title
     * value of 90 becomes 90000; inputs above 2147483 overflow int. The episode item gets all
     * three only when the config has one, but the duration always becomes the config position.
     */
    private void setTitleTailPos(IPlayData devPlayData, AuthContent authContent) {
        if (authContent == null) {
            return;
        }

        int titlePos = authContent.getTitleValue() * 1000;
        int tailPos = authContent.getEndValue() * 1000;
        int position = authContent.getDuration() * 1000;

        PlayDataBase playData = (PlayDataBase) devPlayData;
        EpisodeItem itemData =  playData.getPlayConfig().getListener();

        if (itemData != null) {
            Logger.log(TAG, "setTitleTailPos", Log.INFO);
            itemData.setTitleTime(titlePos);
            itemData.setSkipTime(tailPos);
            itemData.setTotalTime(position);
        }
        playData.getPlayConfig().setPosition(position);
    }

    @Override
    public void onStart() {
        Logger.log(getTaskTag(), "onStart", Log.DEBUG);
        IPlayData playdata = getPlayData();
        if (playdata == null) {
            return;
        }
        // Live data already playing needs no request. The URL is taken from the session list at
        // the config index, and an empty AuthResultBody is stored as the auth result.
        if (playdata.getDataType() == IPlayData.PlayDataType.LIVE

                && ((PlayDataBase) playdata).getLiveStatus() == IPlayData.LiveStatus.LIVE_PLAYING) {

            PlayDataBase playdataBase = (PlayDataBase)playdata;
            playdataBase.getSession().setAuthResult(new AuthResultBody());
            int index = ((PlayDataBase) getPlayData()).getPlayConfig().getIndex();
            List<String> urls = playdataBase.getSession().getUrls();
            String authToken = CommonUtils.getListItem(urls, index);
            Logger.log(TAG, "onStart, index is " + index + ", url is " + authToken, Log.ERROR);
            playdataBase.getSession().setAuthToken(authToken);
            // 直播赋予超清分辨率
            playdataBase.getSession().setRateType(ResolutionEnum.SUPER.valueInt);
            String vodId = playdataBase.getPlayConfig().getVodId();
            // Completion is reported synchronously, while still inside onStart.
            mCallback.onAuthVideoFinish(playdata);
        } else {
            // Every other case, including live data not in the playing state, requests a URL for
            // the session's current rate type.
            PlayDataBase playDataBase = (PlayDataBase) playdata;
            String vodId = playDataBase.getPlayConfig().getVodId();
            int rateType = playDataBase.getSession().getRateType();
            getPlayUrlData(vodId, rateType);
        }
    }


}
