/*
 * On-demand detail content data: its id is the stored vod id and its type is always VOD.
 */
package app.detail.data;

import app.model.channel.ChannelInfo;

public class VodContentData extends DetailContentData<ChannelInfo> {

    /**
     * vod id
     */
    public String vodId;

    @Override
    public String getContentId() {
        return vodId;
    }

    @Override
    public ContentDataType getContentType() {
        return ContentDataType.VOD;
    }

}
