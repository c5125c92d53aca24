package player.model;

/**
 * <pre>
 *  分辨率
 * <pre/>
 * url: the play url granted for the definition switched to.
 */
public class Resolution {
    public String url;
}
