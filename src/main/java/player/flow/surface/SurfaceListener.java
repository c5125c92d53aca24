/*
 * Notified when the surface switches between full-screen and normal size.
 */
package player.flow.surface;

public interface SurfaceListener {
    void onSurfaceSwitch(boolean isFull);
}
