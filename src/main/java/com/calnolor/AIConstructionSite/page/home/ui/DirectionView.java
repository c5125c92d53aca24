package com.calnolor.AIConstructionSite.page.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;

import app.common.util.CommonUtils;
import home.speak.SpeakTouchListener;

/**
 * PTZ direction pad: up, down, left and right arrows around a centre talk button. A tap on an arrow
 * reports its DIRECTION_* to the click listener, a tap on the centre reports DIRECTION_OTHER. The
 * centre is also push-to-talk: its touches go to a SpeakTouchListener, which talks for the page
 * set in holder (nothing happens while holder is null).
 */
public class DirectionView extends FrameLayout {

    public static final int DIRECTION_OTHER = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_RIGHT = 4;

    /**
     * Told which part of the pad was tapped.
     */
    public interface OnDirectionClickListener {
        void onDirectionClick(int direction);
    }

    public OnDirectionClickListener clickListen;
    /**
     * The page the centre talk button speaks for (live.ui.MonitorLiveFragment.SpeakFragmentHolder).
     */
    public Object holder;
    /**
     * Whether the pad is shown as usable; taps are reported either way.
     */
    public boolean status;
    public TextView talkView;

    public DirectionView(Context context) {
        this(context, null);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addArrow(DIRECTION_UP, R.id.direction_up, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0);
        addArrow(DIRECTION_DOWN, R.id.direction_down, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 180);
        addArrow(DIRECTION_LEFT, R.id.direction_left, Gravity.START | Gravity.CENTER_VERTICAL, 270);
        addArrow(DIRECTION_RIGHT, R.id.direction_right, Gravity.END | Gravity.CENTER_VERTICAL, 90);
        talkView = new TextView(context);
        talkView.setText(R.string.monitor_talk);
        talkView.setGravity(Gravity.CENTER);
        talkView.setTextSize(12);
        talkView.setTextColor(getResources().getColorStateList(R.color.sel_monitor_command, null));
        talkView.setOnClickListener(v -> onDirection(DIRECTION_OTHER));
        talkView.setOnTouchListener(new SpeakTouchListener(this));
        int size = CommonUtils.dpToPx(64);
        addView(talkView, new LayoutParams(size, size, Gravity.CENTER));
        setStatus(false);
    }

    private void addArrow(final int direction, int id, int gravity, float rotation) {
        ImageView arrow = new ImageView(getContext());
        arrow.setImageResource(R.drawable.arrow_up);
        arrow.setRotation(rotation);
        arrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        arrow.setId(id);
        arrow.setOnClickListener(v -> onDirection(direction));
        int size = CommonUtils.dpToPx(48);
        addView(arrow, new LayoutParams(size, size, gravity));
    }

    private void onDirection(int direction) {
        if (clickListen != null) {
            clickListen.onDirectionClick(direction);
        }
    }

    public void setClickListen(OnDirectionClickListener listener) {
        clickListen = listener;
    }

    /**
     * Online: arrows and talk button drawn selected (full colour); offline: dimmed.
     */
    public void setStatus(boolean online) {
        status = online;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(online);
            child.setAlpha(online ? 1f : 0.4f);
        }
    }
}
