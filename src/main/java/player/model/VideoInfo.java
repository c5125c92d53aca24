/*
 * Holds a duration that AndroidPlayer fills in milliseconds from MediaPlayer.
 */
package player.model;

public class VideoInfo {

    public int duration;
}
