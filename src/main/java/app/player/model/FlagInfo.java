/*
 * Plain holder for a visibility flag and a name.
 */
package app.player.model;

public class FlagInfo {
    public boolean visible;
    public String name;
}
