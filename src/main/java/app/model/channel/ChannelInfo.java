package app.model.channel;

import java.util.List;

/**
 * Plain holder: all fields are public, mutable and null until assigned.
 */
public class ChannelInfo {
    public String imageUrl;
    public String title;
    public String subtitle;
    public String summary;
    public List<EpisodeItem> episodes;
    public String tag;
    public String category;
    public String name;
    public String assetId;
    public String vodType;
    public String totalCount;
    public String playingPid;
    public String verticalPoster;
    /** 4K media: it starts at the 4K definition whatever the user's setting. */
    public boolean is4K;
}
