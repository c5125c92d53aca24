/*
 * Plain record of one playback history entry: id, name, image, type and volume strings together
 * with an int index and int time values. Unlike the other beans here it does not implement
 * Serializable. Accessors read and write the public fields directly, and toString renders every
 * field in declaration order.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

public class HistoryBean {
    public String vodId;
    public String mediaId;
    public String name;
    public String imgUrl;
    public String vodType;
    public String volumeIndex;
    /**
     * index, curTime and totalTime are primitive ints defaulting to 0, while volumeIndex is a
     * String, so a missing index reads as 0 but a missing volumeIndex reads as null.
     */
    public int index;
    public String volumeId;
    /**
     * Nothing here ties curTime to totalTime or fixes a unit; for example curTime 30 with
     * totalTime 20 is stored exactly as given.
     */
    public int curTime;
    public int totalTime;
    public String sourceType;

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVodType() {
        return vodType;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public String getVolumeIndex() {
        return volumeIndex;
    }

    public void setVolumeIndex(String volumeIndex) {
        this.volumeIndex = volumeIndex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public int getCurTime() {
        return curTime;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String toString() {
        // Quotes String fields in single quotes and leaves ints bare; with vodId "v1", index 2 and
        // the rest unset it yields HistoryBean{vodId='v1', mediaId='null', ..., index=2, ...},
        // because a null String concatenates as the text null.
        return "HistoryBean{" +
                "vodId='" + vodId + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", name='" + name + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", vodType='" + vodType + '\'' +
                ", volumeIndex='" + volumeIndex + '\'' +
                ", index=" + index +
                ", volumeId='" + volumeId + '\'' +
                ", curTime=" + curTime +
                ", totalTime=" + totalTime +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }
}
