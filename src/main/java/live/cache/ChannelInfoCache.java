package live.cache;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import java.util.HashMap;

/**
 * Process-wide channel lists keyed by device ID.
 */
public class ChannelInfoCache {
    public static ChannelInfoCache INSTANCE = new ChannelInfoCache();
    public HashMap<String, ChannelListInfoBean> channelMap = new HashMap<>();

    /**
     * Returns null for unknown device IDs or a cleared map.
     */
    public ChannelListInfoBean getChannel(String deviceId) {
        return channelMap == null ? null : channelMap.get(deviceId);
    }
}
