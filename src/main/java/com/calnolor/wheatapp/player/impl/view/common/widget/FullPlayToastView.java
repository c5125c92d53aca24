/*
 * Full-screen toast that shows a line of text and hides it either after a delay or when told to.
 * showToast schedules message 1 on hideHandler for 3000 ms, and each new call replaces any pending
 * message. showPersistentToast cancels that message, and hide is then the only way to clear the
 * toast.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.util.Log;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.SafeHandler;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.ViewIds;
import app.common.util.CommonUtils;
import app.util.Logger;

public class FullPlayToastView extends RelativeLayout {

    public TextView toastView;

    public FullPlayToastView(Context context) {
        super(context);
        initView();
    }

    public FullPlayToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FullPlayToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View toastContainer =
            LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.custom_layout_player_toast_full, this);
        toastView = CommonUtils.findChildView(toastContainer, ViewIds.tv_toast_str);
        setVisibility(INVISIBLE);
    }

    public void showToast(CharSequence str) {
        Logger.log("[MelroVik]FullPlayToastView", "showView, txt: " + str, Log.INFO);
        // Null or empty text is ignored, and any toast already showing keeps its text and timer.
        if (str == null || str.length() == 0) {
            return;
        }
        CommonUtils.setTextSafe(toastView, str);
        setVisibility(VISIBLE);
        // A pending hide is cancelled first so the timer restarts. For example, calls at 0 s and 2
        // s hide the toast at 5 s instead of 3 s.
        if (hideHandler.hasPendingMessage(1)) {
            hideHandler.handler.removeMessages(1);
        }
        hideHandler.handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * A hide scheduled by an earlier showToast is cancelled, so this toast stays until hide is called.
     */
    public void showPersistentToast(CharSequence str) {
        Logger.log("[MelroVik]FullPlayToastView", "showView, txt: " + str, Log.INFO);
        if (str == null || str.length() == 0) {
            return;
        }
        CommonUtils.setTextSafe(toastView, str);
        setVisibility(VISIBLE);
        hideHandler.handler.removeMessages(1);
    }

    public void hide() {
        setVisibility(GONE);
        // The text is cleared as well as the view being hidden.
        CommonUtils.setTextSafe(toastView, "");
    }

    /**
     * Only message 1 triggers a hide, and other message codes are ignored.
     */
    public SafeHandler hideHandler = new SafeHandler() {
        @Override
        public void onMessage(Message msg) {
            if (msg.what == 1) {
                hide();
            }
        }
    };

}
