/*
 * Holds only the marker interface that AttendanceListener casts to AttendanceViewModel.
 */
package app.work.data;

public class AttendanceHolder {
    public interface AttendanceCallback {
    }
}
