/*
 * Handles the zoom-out button by sending a "zoomout" PTZ command, gated on the zoom-in layout's
 * selected state, which updateControls sets for both zoom buttons together.
 */
package live.ui;

import android.view.View;

import com.calnolor.AIConstructionSite.R;

import home.speak.ToastHelper;

public class ZoomOutClickListener implements View.OnClickListener {

    public final MonitorLiveFragment fragment;

    public ZoomOutClickListener(MonitorLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.zoomInLayout.isSelected()) {
            ToastHelper.getInstance().show(fragment.getActivity(), R.string.can_not_operate);
            return;
        }
        MonitorLiveFragment.sendPtzCommand(fragment, "zoomout");
    }
}
