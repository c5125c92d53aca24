package com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory;

import java.util.List;

/**
 * Reply of /camera/findChannelList: the channels of one site.
 */
public class ChannelListInfoBean {
    public String code;
    public String msg;
    public List<ChannelsBean> result;

    public List<ChannelsBean> getResult() {
        return result;
    }
}
