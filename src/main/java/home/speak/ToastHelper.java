/*
 * Shows short custom toasts from string resources near the top of the screen, through one lazily
 * created shared instance. Each call cancels the previous toast, so quick successive calls replace
 * messages instead of queueing them. The inflated layout and its text view are created once and
 * reused by every toast.
 */
package home.speak;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calnolor.AIConstructionSite.R;

import app.common.util.CommonUtils;
import app.util.Logger;

public class ToastHelper {
    public View view;
    public Toast toast;
    public TextView contentView;
    public static ToastHelper instance;
    /**
     * The instance is created on the first call, without synchronisation.
     */
    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }
    public void show(Activity activity, int resId) {
        String msg = activity.getString(resId);
        // An empty string only logs an error, and any toast already showing is left alone.
        if (CommonUtils.isEmpty(msg)) {
            Logger.log("ToastView", "msg is empty", Log.ERROR);
        } else {
            if (toast != null) {
                toast.cancel();
            }
            // The view is inflated once, from the application context, and every later toast
            // reuses it. The kept toast is made from that context too, so no finished screen stays held.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
                view = inflater.inflate(R.layout.layout_toast, null);
                view.setBackgroundResource(R.drawable.bg_toast);
                contentView = view.findViewById(R.id.toast_content);
            }
            // If the layout has no toast_content view, nothing is shown. Because the view is kept,
            // later calls show nothing either.
            if (contentView != null) {
                contentView.setText(msg);
                toast = new Toast(activity.getApplicationContext());
                // getDimension gives pixels as a float, and the cast truncates them. The offset is
                // measured down from the top edge.
                int y_offset = (int) activity.getResources().getDimension(R.dimen.toast_yOffset);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y_offset);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                toast.show();
            }
        }
    }
}
