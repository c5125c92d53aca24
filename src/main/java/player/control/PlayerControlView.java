/*
 * Builds the overlay shown over a video player: a title, a name, a network speed readout, a
 * play-status icon, and buttons for full screen and back. inflateView must run first, because the
 * setters only touch views it found and skip any that are null. setPlayStatus switches the overlay
 * between three looks by status code. The two buttons only change the activity's requested
 * orientation: landscape for full screen, portrait for back.
 */
package player.control;

import android.util.Log;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calnolor.AIConstructionSite.R;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.fragment.delegate.FragmentDelegate;

public class PlayerControlView extends FragmentDelegate implements View.OnClickListener {

    public View rootView;
    public ImageView fullScreenButton;
    public ImageView backButton;
    public LinearLayout bottomLayout;
    public ImageView playStatusIcon;
    public TextView titleText;
    public TextView nameText;
    /**
     * Last status passed to setPlayStatus; it is stored even when the icon view is missing.
     */
    public int playStatus;
    public TextView netSpeedText;
    public View topBackground;

    public PlayerControlView(Fragment fragment) {
        super(fragment);
    }


    public View inflateView() {
        // Inflated without a parent, so the caller must attach the returned view itself.
        rootView = getActivity().getLayoutInflater().inflate(R.layout.player_control_vew, null);
        fullScreenButton = CommonUtils.findChildView(rootView, R.id.iv_switch_full_screen);
        bottomLayout = CommonUtils.findChildView(rootView, R.id.bottom_text_layout);
        playStatusIcon = CommonUtils.findChildView(rootView, R.id.iv_play_status);
        titleText = CommonUtils.findChildView(rootView, R.id.tv_title);
        nameText = CommonUtils.findChildView(rootView, R.id.tv_name);
        netSpeedText = CommonUtils.findChildView(rootView, R.id.tv_net_speed);
        backButton = CommonUtils.findChildView(rootView, R.id.iv_back);
        topBackground = CommonUtils.findChildView(rootView, R.id.top_bg);
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(this);
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        return rootView;
    }

    public void setName(String name) {
        if (nameText != null) {
            nameText.setText(name);
        }

    }

    public void setNetSpeed(long nowSpeed) {
        if (netSpeedText != null) {
            // Example: 256 shows "256Kb/s"; the value is written as given, with no unit
            // conversion.
            netSpeedText.setText(String.format("%dKb/s", nowSpeed));
        }
    }

    /**
     * Status 0 shows the offline icon and hides the bottom bar, name and speed; 1 shows the living
     * icon with all three; any other value sets the review icon but hides it along with the rest.
     * Without playStatusIcon nothing but playStatus changes.
     */
    public void setPlayStatus(int status) {
        playStatus = status;
        if (playStatusIcon != null) {
            if (status == 0) {
                CommonUtils.setViewVisible(playStatusIcon,true);
                playStatusIcon.setImageResource(R.drawable.ic_offline);
                CommonUtils.setViewVisible(bottomLayout,false);
                CommonUtils.setViewVisible(nameText,false);
                CommonUtils.setViewVisible(netSpeedText,false);

            } else if (status == 1) {
                CommonUtils.setViewVisible(playStatusIcon,true);
                playStatusIcon.setImageResource(R.drawable.video_play_status_living);
                CommonUtils.setViewVisible(bottomLayout,true);
                CommonUtils.setViewVisible(nameText,true);
                CommonUtils.setViewVisible(netSpeedText,true);
            } else {
                playStatusIcon.setImageResource(R.drawable.video_play_status_review);
                CommonUtils.setViewVisible(playStatusIcon,false);
                CommonUtils.setViewVisible(bottomLayout,false);
                CommonUtils.setViewVisible(nameText,false);
                CommonUtils.setViewVisible(netSpeedText,false);
            }
        }
    }

    public void setTitle(String title) {
        if (titleText == null) {
            // Retries the lookup in rootView if the title view was not found earlier.
            titleText = CommonUtils.findChildView(rootView, R.id.tv_title);
        }
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setFullScreen(boolean isFull) {
        // The delegate may have no activity; then only an error is logged and the orientation
        // stays as it is.
        if (getActivity() == null) {
            Logger.log("", "getActivity() is null", Log.ERROR);
            return;
        }
        getActivity().setRequestedOrientation(isFull ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        // Neither button hides or resizes any view here; only the requested orientation changes.
        if (v.getId() == R.id.iv_switch_full_screen) {
            setFullScreen(true);
        } else if (v.getId() == R.id.iv_back) {
            setFullScreen(false);
        }
    }

}
