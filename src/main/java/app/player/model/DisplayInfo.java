/*
 * Plain holder for a label, a speed value and an enabled flag.
 */
package app.player.model;

public class DisplayInfo {
    public String label;
    public float speed;
    public boolean enabled;
}
