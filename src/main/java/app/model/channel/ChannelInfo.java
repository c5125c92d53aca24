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
}
