package player.model;

/**
 * <pre>
 *  分辨率
 * <pre/>
 */
public class Resolution {
}
