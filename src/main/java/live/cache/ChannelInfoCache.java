package live.cache;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import java.util.HashMap;

/**
 * Process-wide channel lists keyed by site (build) ID.
 */
public class ChannelInfoCache {
    public static ChannelInfoCache INSTANCE = new ChannelInfoCache();
    public HashMap<String, ChannelListInfoBean> channelMap = new HashMap<>();

    public static ChannelInfoCache getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a site's channel list (null too) for the live view's channel picker and status.
     */
    public void addChannelCache(String buildId, ChannelListInfoBean channels) {
        channelMap.put(buildId, channels);
    }

    /**
     * Returns null for unknown site IDs or a cleared map.
     */
    public ChannelListInfoBean getChannel(String buildId) {
        return channelMap == null ? null : channelMap.get(buildId);
    }
}
