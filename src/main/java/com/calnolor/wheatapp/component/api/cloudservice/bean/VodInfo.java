package com.calnolor.wheatapp.component.api.cloudservice.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.calnolor.wheatapp.component.api.cloudservice.bean.base.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Desc 视频信息
 */
public class VodInfo extends JsonBean implements Serializable, Cloneable {
    public String name;
    public String assetID;
    public String epsAssetID;
    /**
     * The JSON key epsID lands in vodId, so getVodId and setVodId read and write the value carried
     * by epsID, not by a key named vodId.
     */
    @JSONField(name = "epsID")
    public String vodId;
    public String score;
    public String detail;
    public String publishTime;
    public String area;
    public String director;
    public String actor;
    public String year;
    public Pics pics;
    public String programType;
    public String videoType;
    /**
     * The JSON key programTypeV2 is stored here as vodType, while programType holds a separate
     * key. The two are independent strings and nothing in this class keeps them consistent.
     */
    @JSONField(name = "programTypeV2")
    public String vodType;
    public String contentStyle;
    /**
     * totalCount, totalPage and pageSize stay strings exactly as received. Any caller doing paging
     * arithmetic must parse them and deal with null or non-numeric text itself.
     */
    public String totalCount;
    public String totalPage;
    public String way;
    public String pageSize;
    public String prdPackId;
    //剧集总数
    @JSONField(name = "epsCount")
    public int sum;
    /**
     * The accessors for this list are getArtistInfo and setArtistInfo rather than names built from
     * star, so a search for uses of this field must include those two methods.
     */
    public List<ArtistInfo> star;

    /**
     * The JSON array under datas becomes this list. It stays null when the key is absent, so
     * callers should check it before iterating.
     */
    @JSONField(name = "datas")
    public List<VolumeInfo> volumeInfoList;


    public String mpId;
    public CopyRightVo copyRightVo;

    public DownloadTip downloadTip;
    public String updateEP;
    public Tip tip;
    /**
     * Uses the same Pics shape as pics, giving a second, independent set of six picture strings.
     * Nothing here falls back from one set to the other.
     */
    public Pics h5pics;
    /**
     * Describes one item apart from the volumeInfoList entries, with its own tips and 4K label. No
     * reference links it to a list element, so any matching has to compare fields such as index or
     * pID.
     */
    public Playing playing;
    public String stateTime;
    /**
     * Maps the uppercase key KEYWORDS explicitly, since the lowercase field name would not name
     * it.
     */
    @JSONField(name = "KEYWORDS")
    public String keywords;//关键字
    public String imgVerticalPoster;//竖屏海报
    /**
     * Maps the snake_case key pricing_stage onto a camelCase field.
     */
    @JSONField(name = "pricing_stage")
    public String pricingStage;//计费阶段

    public String getActor() {
        return actor;
    }

    public String getArea() {
        return area;
    }

    /**
     * Returns the star list itself, not a copy, so changes made through the returned list show up
     * in this bean.
     */
    public List<ArtistInfo> getArtistInfo() {
        return star;
    }

    public String getAssetID() {
        return assetID;
    }

    public String getContentStyle() {
        return contentStyle;
    }

    public CopyRightVo getCopyRightVo() {
        return copyRightVo;
    }

    public String getDetail() {
        return detail;
    }

    public String getDirector() {
        return director;
    }

    public DownloadTip getDownloadTip() {
        return downloadTip;
    }

    public String getEpsAssetID() {
        return epsAssetID;
    }

    public Pics getH5pics() {
        return h5pics;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMpId() {
        return mpId;
    }

    public String getName() {
        return name;
    }

    public String getPageSize() {
        return pageSize;
    }

    public Pics getPics() {
        return pics;
    }

    public Playing getPlaying() {
        return playing;
    }

    public String getPrdPackId() {
        return prdPackId;
    }

    public String getPricingStage() {
        return pricingStage;
    }

    public String getProgramType() {
        return programType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getScore() {
        return score;
    }

    public String getStateTime() {
        return stateTime;
    }

    /**
     * Returns the value read from epsCount, which is 0 when that key was absent.
     */
    public int getSum() {
        return sum;
    }

    public Tip getTip() {
        return tip;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getUpdateEP() {
        return updateEP;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodType() {
        return vodType;
    }

    public List<VolumeInfo> getVolumeInfoList() {
        return volumeInfoList;
    }

    public String getWay() {
        return way;
    }

    public String getYear() {
        return year;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Replaces the star list reference. The list passed in is shared with the caller, not copied.
     */
    public void setArtistInfo(List<ArtistInfo> star) {
        this.star = star;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    public void setContentStyle(String contentStyle) {
        this.contentStyle = contentStyle;
    }

    public void setCopyRightVo(CopyRightVo copyRightVo) {
        this.copyRightVo = copyRightVo;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDownloadTip(DownloadTip downloadTip) {
        this.downloadTip = downloadTip;
    }

    public void setEpsAssetID(String epsAssetID) {
        this.epsAssetID = epsAssetID;
    }

    public void setH5pics(Pics h5pics) {
        this.h5pics = h5pics;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPics(Pics pics) {
        this.pics = pics;
    }

    public void setPlaying(Playing playing) {
        this.playing = playing;
    }

    public void setPrdPackId(String prdPackId) {
        this.prdPackId = prdPackId;
    }

    public void setPricingStage(String pricingStage) {
        this.pricingStage = pricingStage;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStateTime(String stateTime) {
        this.stateTime = stateTime;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTip(Tip tip) {
        this.tip = tip;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setUpdateEP(String updateEP) {
        this.updateEP = updateEP;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public void setVolumeInfoList(List<VolumeInfo> volumeInfoList) {
        this.volumeInfoList = volumeInfoList;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * One artist entry: identity strings plus a nested Action that holds a type string and a
     * Params block. No code here interprets the type.
     */
    public static class ArtistInfo {
        public String starId;
        public String img;
        public String name;
        public String career;
        public Action action;

        public Action getAction() {
            return action;
        }

        public String getCareer() {
            return career;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getStarId() {
            return starId;
        }

        public void setAction(Action action) {
            this.action = action;
        }

        public void setCareer(String career) {
            this.career = career;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStarId(String starId) {
            this.starId = starId;
        }

        /**
         * Pairs a type string with a Params object. The two are set independently, so either may
         * be null without the other.
         */
        public static class Action {
            public Params params;
            public String type;

            public Params getParams() {
                return params;
            }

            public String getType() {
                return type;
            }

            public void setParams(Params params) {
                this.params = params;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * contentID, pageID, frameID and location are opaque strings passed through unchanged.
             * Extra adds a starID that is stored separately from ArtistInfo.starId, with different
             * capitalisation, and nothing checks that the two agree.
             */
            public static class Params {
                public Extra extra;
                public String contentID;
                public String pageID;
                public String frameID;
                public String location;

                public String getContentID() {
                    return contentID;
                }

                public Extra getExtra() {
                    return extra;
                }

                public String getFrameID() {
                    return frameID;
                }

                public String getLocation() {
                    return location;
                }

                public String getPageID() {
                    return pageID;
                }

                public void setContentID(String contentID) {
                    this.contentID = contentID;
                }

                public void setExtra(Extra extra) {
                    this.extra = extra;
                }

                public void setFrameID(String frameID) {
                    this.frameID = frameID;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setPageID(String pageID) {
                    this.pageID = pageID;
                }

                /**
                 * Holds only starID. Its JSON key is starID, spelled with a capital D unlike the
                 * outer starId.
                 */
                public static class Extra {
                    public String starID;

                    public String getStarID() {
                        return starID;
                    }

                    public void setStarID(String starID) {
                        this.starID = starID;
                    }
                }
            }
        }
    }

    /**
     * beginDate and endDate are raw strings and no format is enforced. Comparing them as dates
     * needs parsing by the caller. The same type is used at program level and per VolumeInfo.
     */
    public static class CopyRightVo {
        public String area;
        public String terminal;
        public String beginDate;
        public String endDate;

        public String getArea() {
            return area;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getTerminal() {
            return terminal;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setTerminal(String terminal) {
            this.terminal = terminal;
        }
    }

    /**
     * A code and message pair. It is referenced from VodInfo, Playing and VolumeInfo, so a change
     * to its fields affects all three mappings.
     */
    public static class DownloadTip {
        public String code;
        public String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Six independent picture strings, split by high and low resolution and by H, V and V34
     * variants. Any of them may be null, and no fallback between them is chosen here.
     */
    public static class Pics {
        public String highResolutionH;
        public String highResolutionV;
        public String highResolutionV34;
        public String lowResolutionH;
        public String lowResolutionV;
        public String lowResolutionV34;

        public String getHighResolutionH() {
            return highResolutionH;
        }

        public String getHighResolutionV() {
            return highResolutionV;
        }

        public String getHighResolutionV34() {
            return highResolutionV34;
        }

        public String getLowResolutionH() {
            return lowResolutionH;
        }

        public String getLowResolutionV() {
            return lowResolutionV;
        }

        public String getLowResolutionV34() {
            return lowResolutionV34;
        }

        public void setHighResolutionH(String highResolutionH) {
            this.highResolutionH = highResolutionH;
        }

        public void setHighResolutionV(String highResolutionV) {
            this.highResolutionV = highResolutionV;
        }

        public void setHighResolutionV34(String highResolutionV34) {
            this.highResolutionV34 = highResolutionV34;
        }

        public void setLowResolutionH(String lowResolutionH) {
            this.lowResolutionH = lowResolutionH;
        }

        public void setLowResolutionV(String lowResolutionV) {
            this.lowResolutionV = lowResolutionV;
        }

        public void setLowResolutionV34(String lowResolutionV34) {
            this.lowResolutionV34 = lowResolutionV34;
        }
    }

    /**
     * Carries its own download tip, free tip, limited-time tips and 4K label. These are parsed
     * separately from the program-level ones and may hold different values.
     */
    public static class Playing {

        public DownloadTip downloadTip;
        public String duration;
        public String index;
        /**
         * The JSON key label-4K contains a hyphen, which is not legal in a Java identifier, so the
         * annotation is the only way to map it.
         */
        @JSONField(name = "label-4K")
        public String label4K;
        public LimitFreeTip limitFreeTip;
        public String name;
        public String pID;
        /**
         * Typed as PlayingTip rather than Tip even though both hold just code and msg. A Tip value
         * therefore cannot be assigned here without copying its fields.
         */
        public PlayingTip tip;
        /**
         * Each element pairs a code and message with a list of begin and end windows. The list
         * stays null when the key is absent.
         */
        public List<LimitedTimeTip> limitedTimeTips;

        public DownloadTip getDownloadTip() {
            return downloadTip;
        }

        public String getDuration() {
            return duration;
        }

        public String getIndex() {
            return index;
        }

        public String getLabel4K() {
            return label4K;
        }

        public LimitFreeTip getLimitFreeTip() {
            return limitFreeTip;
        }

        public List<LimitedTimeTip> getLimitedTimeTips() {
            return limitedTimeTips;
        }

        public String getName() {
            return name;
        }

        public String getPID() {
            return pID;
        }

        public PlayingTip getTip() {
            return tip;
        }

        public void setDownloadTip(DownloadTip downloadTipBeanX) {
            this.downloadTip = downloadTipBeanX;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setLabel4K(String label4K) {
            this.label4K = label4K;
        }

        public void setLimitFreeTip(LimitFreeTip limitFreeTipBeanX) {
            this.limitFreeTip = limitFreeTipBeanX;
        }

        public void setLimitedTimeTips(List<LimitedTimeTip> limitedTimeTips) {
            this.limitedTimeTips = limitedTimeTips;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPID(String pID) {
            this.pID = pID;
        }

        public void setTip(PlayingTip tipBeanX) {
            this.tip = tipBeanX;
        }

        /**
         * Same code and msg shape as Tip and DownloadTip, but a distinct type used only by
         * Playing.tip.
         */
        public static class PlayingTip {

            public String code;
            public String msg;

            public String getCode() {
                return code;
            }

            public String getMsg() {
                return msg;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }


        }



    }

    /**
     * Code and message pair used by VodInfo.tip and VolumeInfo.tip.
     */
    public static class Tip {
        public String code;
        public String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class VolumeInfo {

        public String assetID;
        public CopyRightVo copyRightVo;
        public String detail;
        public DownloadTip downloadTip;
        public String duration;
        public Pics h5pics;
        public String index;
        /**
         * Same hyphenated key as in Playing. It needs an explicit mapping for the same reason.
         */
        @JSONField(name = "label-4K")
        public String label4K;
        public LimitFreeTip limitFreeTip;
        public List<LimitedTimeTip> limitedTimeTips;
        public String name;
        public String pID;
        public Pics pics;
        public String programTypeV2;
        /**
         * Pixel size of this entry. It stays null when the key is absent, so callers must
         * null-check it before reading the dimensions.
         */
        public Resolution resolution;
        public Tip tip;
        public String videoType;
        public String way;

        public String getAssetID() {
            return assetID;
        }

        public CopyRightVo getCopyRightVo() {
            return copyRightVo;
        }

        public String getDetail() {
            return detail;
        }

        public DownloadTip getDownloadTip() {
            return downloadTip;
        }

        public String getDuration() {
            return duration;
        }

        public Pics getH5pics() {
            return h5pics;
        }

        public String getIndex() {
            return index;
        }

        public String getLabel4K() {
            return label4K;
        }

        public LimitFreeTip getLimitFreeTip() {
            return limitFreeTip;
        }

        public List<LimitedTimeTip> getLimitedTimeTips() {
            return limitedTimeTips;
        }

        public String getName() {
            return name;
        }

        public String getPID() {
            return pID;
        }

        public Pics getPics() {
            return pics;
        }

        public String getProgramTypeV2() {
            return programTypeV2;
        }

        public Resolution getResolution() {
            return resolution;
        }

        public Tip getTip() {
            return tip;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getWay() {
            return way;
        }

        public void setAssetID(String assetID) {
            this.assetID = assetID;
        }

        public void setCopyRightVo(CopyRightVo copyRightVo) {
            this.copyRightVo = copyRightVo;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setDownloadTip(DownloadTip downloadTip) {
            this.downloadTip = downloadTip;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setH5pics(Pics h5pics) {
            this.h5pics = h5pics;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setLabel4K(String label4K) {
            this.label4K = label4K;
        }

        public void setLimitFreeTip(LimitFreeTip limitFreeTip) {
            this.limitFreeTip = limitFreeTip;
        }

        public void setLimitedTimeTips(List<LimitedTimeTip> limitedTimeTips) {
            this.limitedTimeTips = limitedTimeTips;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPID(String pID) {
            this.pID = pID;
        }

        public void setPics(Pics pics) {
            this.pics = pics;
        }

        public void setProgramTypeV2(String programTypeV2) {
            this.programTypeV2 = programTypeV2;
        }

        public void setResolution(Resolution resolution) {
            this.resolution = resolution;
        }

        public void setTip(Tip tip) {
            this.tip = tip;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public void setWay(String way) {
            this.way = way;
        }

        /**
         * Both dimensions are primitive ints that default to 0 when absent. A caller computing an
         * aspect ratio must guard against a zero height. For example, width 1920 and height 1080
         * give 1920 / 1080.0 ≈ 1.78, while height 0 would divide by zero.
         */
        public static class Resolution {

            public int mediaHeight;
            public int mediaWidth;

            public int getMediaHeight() {
                return mediaHeight;
            }

            public int getMediaWidth() {
                return mediaWidth;
            }

            public void setMediaHeight(int mediaHeight) {
                this.mediaHeight = mediaHeight;
            }

            public void setMediaWidth(int mediaWidth) {
                this.mediaWidth = mediaWidth;
            }
        }

    }

    /**
     * A code and message plus a list of LimitedTime windows. The windows are plain strings, and
     * nothing here checks whether the current time falls inside one.
     */
    public static class LimitedTimeTip {
        public String code;

        public String msg;
        /**
         * Each element holds a beginDate and endDate string. Order and overlap between windows are
         * whatever the JSON supplied.
         */
        public List<LimitedTime> limitedTime;

        public String getCode() {
            return code;
        }

        public List<LimitedTime> getLimitedTime() {
            return limitedTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLimitedTime(List<LimitedTime> limitedTime) {
            this.limitedTime = limitedTime;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Field declaration order does not affect JSON key matching, so endDate appearing first has no
     * effect on parsing.
     */
    public static class LimitedTime {
        public String endDate;
        public String beginDate;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * A code and message plus the freeLimitDates windows. Each window is a FreeLimitDate, a
     * distinct type from LimitedTime even though the two share a shape.
     */
    public static class LimitFreeTip {
        public String code;
        public List<FreeLimitDate> freeLimitDates;
        public String msg;

        public String getCode() {
            return code;
        }

        public List<FreeLimitDate> getFreeLimitDates() {
            return freeLimitDates;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFreeLimitDates(List<FreeLimitDate> freeLimitDates) {
            this.freeLimitDates = freeLimitDates;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Same begin and end string pair as LimitedTime, but not interchangeable by type. Code
     * handling both window lists needs separate handling or copying.
     */
    public static class FreeLimitDate {
        public String endDate;
        public String beginDate;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
