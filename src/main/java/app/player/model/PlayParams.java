/*
 * Plain holder for a single play url string.
 */
package app.player.model;

public class PlayParams {

    public String playUrl;
}
