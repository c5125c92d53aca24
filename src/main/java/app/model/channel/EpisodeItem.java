package app.model.channel;

/**
 * One episode (volume) of a VOD program. playUrl is the volume id the play url is requested for;
 * headerPos and footerPos are the end of the opening titles and the start of the closing titles,
 * in milliseconds, as the play authorisation reports them.
 */
public class EpisodeItem {
    public String title;
    public String name;
    public String playUrl;
    public int current;
    public int index;
    public boolean selected;
    public int vipFlag;
    public int headerPos;
    public int footerPos;
    public int totalDuration;

    public void setTitleTime(int titleTime) {
        headerPos = titleTime;
    }

    public void setSkipTime(int skipTime) {
        footerPos = skipTime;
    }

    public void setTotalTime(int totalTime) {
        totalDuration = totalTime;
    }
}
