/*
 * Holds one public on/off flag and has no behavior of its own.
 */
package melrovik.state;

public class PlayFlags {

    public boolean enabled;
}
