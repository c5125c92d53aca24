package com.calnolor.wheatapp.component.api.cloudservice.bean.play;

public class AuthContent{

    /**
     * needAuth and isDrm default to false when never set, so an unset response reads as needing
     * neither.
     */
    public boolean needAuth;
    public boolean isDrm;
    /**
     * duration, titleValue and endValue are ints and default to 0; no unit or range is enforced
     * here.
     */
    public int duration;
    public String assetId;
    public String contentLevel;
    public String playerType;
    /**
     * The three thumbViewer fields are separate strings that nothing ties together; each can be
     * set or left null on its own.
     */
    public String thumbViewer;
    public String thumbViewerName;
    public String thumbViewerPath;
    public int titleValue;
    public int endValue;
    public String vid;
    public String preRecord;
    /**
     * contId and contName sit beside assetId and vid as separate string ids; nothing here links
     * them.
     */
    public String contId;
    public String contName;
    public String cpName;
    /**
     * productIds is held as a single String, not a list.
     */
    public String productIds;
    public String prdPackageId;
    public String copyRightObjectID;

    public String getAssetId() {
        return assetId;
    }

    public String getContId() {
        return contId;
    }

    public String getContName() {
        return contName;
    }

    public String getContentLevel() {
        return contentLevel;
    }

    public String getCopyRightObjectID() {
        return copyRightObjectID;
    }

    public String getCpName() {
        return cpName;
    }

    public int getDuration() {
        return duration;
    }

    public int getEndValue() {
        return endValue;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getPrdPackageId() {
        return prdPackageId;
    }

    public String getPreRecord() {
        return preRecord;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getThumbViewer() {
        return thumbViewer;
    }

    public String getThumbViewerName() {
        return thumbViewerName;
    }

    public String getThumbViewerPath() {
        return thumbViewerPath;
    }

    public int getTitleValue() {
        return titleValue;
    }

    public String getVid() {
        return vid;
    }

    /**
     * The accessors for isDrm are named isDrm() and setDrm, giving bean tools the property name
     * drm.
     */
    public boolean isDrm() {
        return isDrm;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public void setContName(String contName) {
        this.contName = contName;
    }

    public void setContentLevel(String contentLevel) {
        this.contentLevel = contentLevel;
    }

    public void setCopyRightObjectID(String copyRightObjectID) {
        this.copyRightObjectID = copyRightObjectID;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setDrm(boolean drm) {
        isDrm = drm;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndValue(int endValue) {
        this.endValue = endValue;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPrdPackageId(String prdPackageId) {
        this.prdPackageId = prdPackageId;
    }

    public void setPreRecord(String preRecord) {
        this.preRecord = preRecord;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setThumbViewer(String thumbViewer) {
        this.thumbViewer = thumbViewer;
    }

    public void setThumbViewerName(String thumbViewerName) {
        this.thumbViewerName = thumbViewerName;
    }

    public void setThumbViewerPath(String thumbViewerPath) {
        this.thumbViewerPath = thumbViewerPath;
    }

    public void setTitleValue(int titleValue) {
        this.titleValue = titleValue;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
