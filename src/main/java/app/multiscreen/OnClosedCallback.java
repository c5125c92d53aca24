/*
 * Called by CloseSocketTask after its close attempt, whether or not that attempt failed.
 */
package app.multiscreen;

public interface OnClosedCallback {
    void onClosed();
}
