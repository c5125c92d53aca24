/*
 * Handles the zoom-in button: when the zoom-in layout is selected, meaning updateControls marked
 * the channel online, it sends a "zoomin" PTZ command; otherwise it only shows a toast.
 */
package live.ui;

import android.view.View;

import com.calnolor.AIConstructionSite.R;

import home.speak.ToastHelper;

public class ZoomInClickListener implements View.OnClickListener {

    public final MonitorLiveFragment fragment;

    public ZoomInClickListener(MonitorLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.zoomInLayout.isSelected()) {
            ToastHelper.getInstance().show(fragment.getActivity(), R.string.can_not_operate);
            return;
        }
        MonitorLiveFragment.sendPtzCommand(fragment, "zoomin");
    }
}
