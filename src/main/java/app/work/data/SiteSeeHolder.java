/*
 * Holds the callback that the alarm rank, camera online and project status listeners cast to
 * SiteSeeViewModel.
 */
package app.work.data;

public class SiteSeeHolder {

    public SiteSeeCallback callback;

    public interface SiteSeeCallback {
    }

    public SiteSeeHolder(SiteSeeCallback callback) {
        this.callback = callback;
    }
}
