/*
 * Holds the callback that AlarmListener later casts to AlarmViewModel.
 */
package app.work.data;

public class AlarmHolder {
    public AlarmCallback callback;

    public interface AlarmCallback {
    }

    public AlarmHolder(AlarmCallback callback) {
        this.callback = callback;
    }
}
