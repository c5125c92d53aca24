package app.player.seek.callback;

/**
 * Drags on the seek bar of the full player view.
 */
public interface SeekCallback {

    /**
     * The user moves the bar.
     */
    void progressChanging();

    /**
     * The user let go of the bar at this position, in milliseconds.
     */
    void endChange(int position);
}
