/*
 * Empty marker type for the view callback that controllers keep.
 */
package app.player.listener;

public interface CallbackMarker {
}
