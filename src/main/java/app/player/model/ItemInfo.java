/*
 * Plain holder for a text and an integer code.
 */
package app.player.model;

public class ItemInfo {
    public String text;
    public int code;
}
