/*
 * Hides the fragment's device grid and shows its empty view; DeviceListListener posts it to the
 * grid so that it runs on the UI thread.
 */
package app.device.fragment;

import android.view.View;

public class ShowEmptyListRunnable implements Runnable {

    public final DeviceListFragment fragment;

    public ShowEmptyListRunnable(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
