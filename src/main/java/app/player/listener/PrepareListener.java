package app.player.listener;

public interface PrepareListener {

    /**
     * The prepare flow has started: show the view shown before playback.
     */
    void onShowPreStartedView();
}
