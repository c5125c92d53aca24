/*
 * Serializable record describing one video and its cover image. For each it holds file names,
 * paths, link URLs, MD5 strings, formats and sizes. It also holds video dimensions, bit rate and
 * duration, EXIF image dimensions, a numeric id, and recording start and end times. It only stores
 * values and no method derives one field from another, so consistency, for example between the
 * start and end times and videoDuration, is up to whoever fills it.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it and stops instances serialized before the change from being read
 * back.
 */
public class DailyVideoInfo implements Serializable {

    public String coverFormat;
    public String coverLinkUrl;
    public String coverMd5;
    public String coverName;
    public String coverPath;
    /**
     * coverSize is a String while videoSize is an int, so callers handle the two sizes
     * differently.
     */
    public String coverSize;
    /**
     * The EXIF dimensions are kept apart from videoWidth and videoHeight, and nothing here ties
     * them together.
     */
    public int exifImageHeight;
    public int exifImageWidth;
    public String field_1;
    /**
     * id is a long and defaults to 0 when never set.
     */
    public long id;
    public String ijoinVideoTag;
    /**
     * The start and end recording times are Strings, with no parsing or ordering check here.
     */
    public String transcribeEndTime;
    public String transcribeStartTime;
    public int videoBitRate;
    /**
     * videoDuration and videoBitRate are plain ints, and this class records no unit for them.
     */
    public int videoDuration;
    public String videoFormat;
    public int videoHeight;
    public String videoLinkUrl;
    public String videoMd5;
    public String videoName;
    public String videoPath;
    /**
     * videoSize is an int, so its largest value is 2147483647, and a larger size cannot be held in
     * this field.
     */
    public int videoSize;
    public int videoWidth;

    public String getCoverFormat() {
        return coverFormat;
    }

    public String getCoverLinkUrl() {
        return coverLinkUrl;
    }

    public String getCoverMd5() {
        return coverMd5;
    }

    public String getCoverName() {
        return coverName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCoverSize() {
        return coverSize;
    }

    public int getExifImageHeight() {
        return exifImageHeight;
    }

    public int getExifImageWidth() {
        return exifImageWidth;
    }

    public String getField_1() {
        return field_1;
    }

    public long getId() {
        return id;
    }

    public String getIjoinVideoTag() {
        return ijoinVideoTag;
    }

    public String getTranscribeEndTime() {
        return transcribeEndTime;
    }

    public String getTranscribeStartTime() {
        return transcribeStartTime;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoLinkUrl() {
        return videoLinkUrl;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setCoverFormat(String coverFormat) {
        this.coverFormat = coverFormat;
    }

    public void setCoverLinkUrl(String coverLinkUrl) {
        this.coverLinkUrl = coverLinkUrl;
    }

    public void setCoverMd5(String coverMd5) {
        this.coverMd5 = coverMd5;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public void setExifImageHeight(int exifImageHeight) {
        this.exifImageHeight = exifImageHeight;
    }

    public void setExifImageWidth(int exifImageWidth) {
        this.exifImageWidth = exifImageWidth;
    }

    public void setField_1(String field_1) {
        this.field_1 = field_1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIjoinVideoTag(String ijoinVideoTag) {
        this.ijoinVideoTag = ijoinVideoTag;
    }

    public void setTranscribeEndTime(String transcribeEndTime) {
        this.transcribeEndTime = transcribeEndTime;
    }

    public void setTranscribeStartTime(String transcribeStartTime) {
        this.transcribeStartTime = transcribeStartTime;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoLinkUrl(String videoLinkUrl) {
        this.videoLinkUrl = videoLinkUrl;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
