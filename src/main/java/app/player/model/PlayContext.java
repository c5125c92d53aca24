/*
 * Empty class with no fields or methods.
 */
package app.player.model;

public class PlayContext {
}
