package com.calnolor.AIConstructionSite.sample.detail.vm.bean;

/**
 * 节目数据接口
 * </p>
 */
public interface IContentData<T> {

    /**
     * 点播，直播类型
     */
    enum ContentDataType {
        /**
         * Only VOD content loads detail data in DetailDataHelper.setFlowInfo.
         */
        VOD,
        LIVE
    }

    /**
     * 获取节目id
     * @return {@link String}
     */
    String getContentId();

    /**
     * 获取节目类型
     * @return {@link ContentDataType}
     */
    ContentDataType getContentType();

}
