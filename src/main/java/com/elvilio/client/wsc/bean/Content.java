/*
 * Holds one program's playback data for the contentPlay, contentPlayV2, multiCastContentPlay,
 * playTv and CONTENT message bodies: phone and TV URLs at three fallback quality tiers, intro and
 * outro skip settings, user credentials, catalogue ids and images. Every string field except
 * bookStartTime and bookEndTime starts as an empty string, so unset values read as "" rather than
 * null. Fields are public and the setters only assign, with no checks. toString renders the whole
 * object as one line for logging.
 */
package com.elvilio.client.wsc.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping a field makes earlier serialized Content data unreadable.
 */
public class Content implements Serializable {

    /**
     * contentPlay消息体专有参数
     */
    public int formType;//格式类型
    public String name = "";//节目名称
    public String country = "";//国籍
    public int intergrity;

    public int broadcastType;//类型
    public String broadcastAge = "";//广播时间
    public String issuer = "";//提供商
    public String language = "";//语言

    public String url = "";//播放地址
    public String tvPlayUrl = "";//tv播放地址 RSTP
    public String beginTime = "";//开始时间
    public String endTime = "";//结束时间
    /**
     * The three tiers, low, mid and high, each pair a phone URL with a TV URL; nothing here
     * derives url or tvPlayUrl from them, so each is set on its own.
     */
    public String lowRateUrl = "";//容错：标清Android播放地址
    public String lowTvPlayUrl = "";//容错：标清TV端播放地址
    public String midRateUrl = "";//容错：高清Android播放地址
    public String midTvPlayUrl = "";//容错：高清TV端播放地址
    public String highRateUrl = "";//容错：超清Android播放地址
    public String highTvPlayUrl = "";//容错：超清TV端播放地址
    public int currentTime;
    public String contentId = "";//节目id
    public String programId = "";//栏目id
    public String pContentId = "";//节目组id
    public int next;//是否连续点播

    /**
     * The skip flags and their positions are independent fields: setting skipStart to true does
     * not fill skipStartTime, and none of these four has a setter here.
     */
    public boolean skipStart;//片头跳过（true-跳过,false-播放）
    public boolean skipEnd;//片尾跳过（true-跳过,false-播放）
    public long skipStartTime;//跳过位置
    public long skipEndTime;//跳过位置


    /**
     * contentPlayV2消息体专有参数
     */
    public String userId = "";//用户id
    public String userToken = "";//信任值
    public String userNum = "";//用户接入号

    /**
     * multiCastContentPlay消息中专有参数
     */
    public String mId = "";//音视频节目ID
    /**
     * playTv消息中专有参数
     */
    public String cmId = "";//实际栏目的id

    /**
     * playTv,multiCastContentPlay,contentPlayV2消息体通用参数
     */
    public String childContId = "";//节目id
    public String nodeId = "";//父节点id

    /**
     * 消息体CONTENT专有参数
     */
    public String objType = "";//类型（节目，直播）
    /**
     * Nothing here enforces the either-or with objType: setObjType and setMultiVideoMode assign
     * independently, so a caller can set both.
     */
    public boolean isMultiVideoMode;//和类型只能取其中一个
    /**
     * 消息体CONTENT通用参数
     */
    public String prdContId = "";//产品id
    public String cspId = "";//内容提供商id
    /**
     * playTv,multiCastContentPlay,contentPlayV2,contentPlay消息体通用参数
     */
    public String accessPlatFormType = "";//接入平台类型
    /**
     * Although the note below mentions null, the default is an empty string, so a missing value
     * reads as "" unless a caller assigns null; the same holds for assetId.
     */
    public String firstClassify = "";//一级分类Id（null-无）
    public String assetId = "";//节目asset id（null-无）
    public String rate = "";//速率

    /**
     * playTv专有参数
     */
    public String episode = "";//集数
    public String episodeCode = "";//多剧集编码（剧头或多剧集下子集编码）默认主集id
    public String videoSubType = "";//点播类型（1-点播单集，2-点播多集）

    /**
     * 图片
     */
    public String imageSUrl = "";
    public String imageHUrl = "";

    public String customExtParam = "";  //状态切换的自定义信息
    /**
     *   媒资信息
     * */
    public String mobcontId = "";
    public String stbcontId = "";


    /**
     * Left without an initializer, so unlike the other strings this field and bookEndTime stay
     * null until assigned, and toString then prints them as 'null' in quotes.
     */
    public String bookStartTime;//缓存节目信息
    public String bookEndTime;
    public boolean isDelBook = false;

    /**
     * Each setter assigns as given, with no null or empty check; passing null replaces the
     * empty-string default with null, which toString prints as 'null'.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setBroadcastType(int broadcastType) {
        this.broadcastType = broadcastType;
    }

    public void setBroadcastAge(String broadcastAge) {
        this.broadcastAge = broadcastAge;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTvPlayUrl(String tvPlayUrl) {
        this.tvPlayUrl = tvPlayUrl;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPContentId(String AContentId) {
        pContentId = AContentId;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMId(String MId) {
        mId = MId;
    }

    public void setCmId(String cmId) {
        this.cmId = cmId;
    }

    public void setChildContId(String childContId) {
        this.childContId = childContId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setLowRateUrl(String lowRateUrl) {
        this.lowRateUrl = lowRateUrl;
    }

    public void setLowTvPlayUrl(String lowTvPlayUrl) {
        this.lowTvPlayUrl = lowTvPlayUrl;
    }

    public void setMidRateUrl(String midRateUrl) {
        this.midRateUrl = midRateUrl;
    }

    public void setMidTvPlayUrl(String midTvPlayUrl) {
        this.midTvPlayUrl = midTvPlayUrl;
    }

    public void setHighRateUrl(String highRateUrl) {
        this.highRateUrl = highRateUrl;
    }

    public void setHighTvPlayUrl(String highTvPlayUrl) {
        this.highTvPlayUrl = highTvPlayUrl;
    }

    public void setIntergrity(int intergrity) {
        this.intergrity = intergrity;
    }

    public void setCustomExtParam(String customExtParam) {
        this.customExtParam = customExtParam;
    }

    /**
     * Assigns the flag only; objType is left as it was.
     */
    public void setMultiVideoMode(boolean multiVideoMode) {
        isMultiVideoMode = multiVideoMode;
    }

    /**
     * Fields are appended by hand, in an order that differs from declaration (the skip fields come
     * after rate), so a new field shows in logs only once it is added here too.
     */
    @Override
    public String toString() {
        return "Content{" +
                "formType=" + formType +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", intergrity=" + intergrity +
                ", broadcastType=" + broadcastType +
                ", broadcastAge='" + broadcastAge + '\'' +
                ", issuer='" + issuer + '\'' +
                ", language='" + language + '\'' +
                ", url='" + url + '\'' +
                ", tvPlayUrl='" + tvPlayUrl + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", lowRateUrl='" + lowRateUrl + '\'' +
                ", lowTvPlayUrl='" + lowTvPlayUrl + '\'' +
                ", midRateUrl='" + midRateUrl + '\'' +
                ", midTvPlayUrl='" + midTvPlayUrl + '\'' +
                ", highRateUrl='" + highRateUrl + '\'' +
                ", highTvPlayUrl='" + highTvPlayUrl + '\'' +
                ", currentTime=" + currentTime +
                ", contentId='" + contentId + '\'' +
                ", programId='" + programId + '\'' +
                ", pContentId='" + pContentId + '\'' +
                ", next=" + next +
                ", userId='" + userId + '\'' +
                ", userToken='" + userToken + '\'' +
                ", userNum='" + userNum + '\'' +
                ", mId='" + mId + '\'' +
                ", cmId='" + cmId + '\'' +
                ", childContId='" + childContId + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", objType='" + objType + '\'' +
                ", isMultiVideoMode=" + isMultiVideoMode +
                ", prdContId='" + prdContId + '\'' +
                ", cspId='" + cspId + '\'' +
                ", accessPlatFormType='" + accessPlatFormType + '\'' +
                ", firstClassify='" + firstClassify + '\'' +
                ", assetId='" + assetId + '\'' +
                ", rate='" + rate + '\'' +
                ", skipStart=" + skipStart +
                ", skipEnd=" + skipEnd +
                ", skipStartTime=" + skipStartTime +
                ", skipEndTime=" + skipEndTime +
                ", episode='" + episode + '\'' +
                ", episodeCode='" + episodeCode + '\'' +
                ", videoSubType='" + videoSubType + '\'' +
                ", imageSUrl='" + imageSUrl + '\'' +
                ", imageHUrl='" + imageHUrl + '\'' +
                ", customExtParam='" + customExtParam + '\'' +
                ", mobcontId='" + mobcontId + '\'' +
                ", stbcontId='" + stbcontId + '\'' +
                ", bookStartTime='" + bookStartTime + '\'' +
                ", bookEndTime='" + bookEndTime + '\'' +
                ", isDelBook=" + isDelBook +
                '}';
    }
}
