/*
 * Full-screen error panel with retry and back buttons, made for D-pad navigation. initView
 * inflates the layout, looks up the child views and attaches one shared focus, click and key
 * listener to both buttons. The panel then stays invisible until showErrorView or
 * showNoNetworkView fills in the content and makes it visible. Button presses are forwarded to an
 * ErrorControlListener that the host sets, and left/right keys move focus between the two buttons.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.util.Log;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;

import app.common.util.CommonUtils;
import app.res.ids.DrawableIds;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;
import app.util.AppContext;
import app.util.Logger;

public class ErrorView extends RelativeLayout {

    public ImageView iconView;
    public LinearLayout errorTextLayout;
    public TextView errorMsgView;
    public TextView networkTipsView;
    public TextView errorCodeView;
    public TextView errorTypeView;
    public RelativeLayout retryLayout;
    public RelativeLayout backLayout;
    /**
     * May be null, in which case button clicks are only logged.
     */
    public ErrorControlListener controlListener;

    public OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only a child tagged "btn_txt" is restyled. A button without that tag gets no
            // selected state or colour change.
            TextView txt = v.findViewWithTag("btn_txt");
            if (txt != null) {
                Logger.log("ErrorView", "onFocusChange txt " + hasFocus, Log.INFO);
                txt.setSelected(hasFocus);
                int colorRes = DrawableIds.player_error_btn_bg;
                ColorStateList colorStateList;
                try {
                    // If the colour resource is missing, the exception is logged and null is
                    // passed to setTextColor instead of letting the crash happen.
                    colorStateList = AppContext.context.getResources().getColorStateList(colorRes);
                } catch (Resources.NotFoundException e) {
                    Logger.log("ResUtils", e, Log.ERROR);
                    colorStateList = null;
                }
                txt.setTextColor(colorStateList);
            }
        }
    };

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any clicked view other than the retry layout counts as back, because only these two
            // buttons are given this listener.
            if (v.getId() == ViewIds.rl_retry) {
                Logger.log("ErrorView", "retry btn on click", Log.INFO);
                if (controlListener != null) {
                    controlListener.reTry();
                }
            } else {
                Logger.log("ErrorView", "back btn on click", Log.INFO);
                if (controlListener != null) {
                    controlListener.back();
                }
            }
        }
    };

    /**
     * 按键监听
     */
    public OnKeyListener keyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Key-up events pass through, so only the key-down decides focus movement.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            }
            // All four arrow keys are consumed, even those that cause no focus move, so focus
            // cannot leave the two buttons.
            boolean isConsumed =
                (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) || (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                    || (keyCode == KeyEvent.KEYCODE_DPAD_UP) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN);

            if (!isConsumed) {
                return false;
            }

            // Right on retry moves focus to back, and left on back moves it to retry. Other arrow
            // and button pairs are swallowed with no movement.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getId() == ViewIds.rl_retry) {
                Logger.log("ErrorView", "retry btn on onKey right", Log.INFO);
                backLayout.requestFocus();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && v.getId() == ViewIds.rl_back) {
                Logger.log("ErrorView", "back btn on onKey left", Log.INFO);
                retryLayout.requestFocus();
            }
            return true;
        }
    };

    public ErrorView(Context context) {
        super(context);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the root attaches the layout directly to the panel.
     */
    public final void initView() {
        Logger.log("ErrorView", "initView", Log.INFO);
        View errorViewContainer =
            LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.custom_layout_player_error_view_full, this);
        iconView = CommonUtils.findChildView(errorViewContainer, ViewIds.iv_icon_view);
        errorTextLayout = CommonUtils.findChildView(errorViewContainer, ViewIds.ll_error_text);
        networkTipsView = CommonUtils.findChildView(errorViewContainer, ViewIds.tv_network_tips);
        errorMsgView = CommonUtils.findChildView(errorViewContainer, ViewIds.tv_error_msg);
        retryLayout = CommonUtils.findChildView(errorViewContainer, ViewIds.rl_retry);
        backLayout = CommonUtils.findChildView(errorViewContainer, ViewIds.rl_back);
        errorCodeView = CommonUtils.findChildView(errorViewContainer, ViewIds.tv_error_code);
        errorTypeView = CommonUtils.findChildView(errorViewContainer, ViewIds.tv_error_type);

        // Listeners are attached only to buttons that the layout actually contains.
        if (retryLayout != null) {
            retryLayout.setOnFocusChangeListener(focusChangeListener);
            retryLayout.setOnClickListener(clickListener);
            retryLayout.setOnKeyListener(keyListener);
        }

        if (backLayout != null) {
            backLayout.setOnFocusChangeListener(focusChangeListener);
            backLayout.setOnClickListener(clickListener);
            backLayout.setOnKeyListener(keyListener);
        }

        // The panel starts invisible, so nothing shows until one of the show methods runs.
        setVisibility(INVISIBLE);
        Logger.log("ErrorView", "initView end", Log.INFO);
    }

    public void showErrorView(ErrorResult.ErrorType errorType, String errorCode, boolean isRequestFocus) {
        Logger.log("ErrorView", "showErrorView", Log.INFO);
        // The code is appended to a prefix string, and a null code is concatenated as the text
        // "null".
        CommonUtils.setTextSafe(errorCodeView, CommonUtils.getResString(PlayerStringIds.play_error_error_code_start)
            + errorCode);
        // The type picks the tip text: PLAYER_ERROR gets the player tip, AUTH_ERROR gets the
        // auth-failure tip, and any other value, null included, gets the generic tip.
        CommonUtils.setTextSafe(
            errorTypeView,
            errorType == ErrorResult.ErrorType.PLAYER_ERROR ? CommonUtils
                .getResString(PlayerStringIds.play_error_type_player_tips) : errorType == ErrorResult.ErrorType.AUTH_ERROR ? CommonUtils
                .getResString(PlayerStringIds.play_error_type_auth_fail_tips) : CommonUtils
                .getResString(PlayerStringIds.play_error_type_other_tips));

        iconView.setImageDrawable(CommonUtils.getResDrawable(DrawableIds.play_error_icon));
        if (errorMsgView != null) {
            errorMsgView.setText(PlayerStringIds.play_error_error_msg);
        }
        // The error layout hides the network tips and shows the error text block.
        // showNoNetworkView uses the opposite pair, so one panel serves both modes.
        CommonUtils.setViewVisible(networkTipsView, false);
        CommonUtils.setViewVisible(errorTextLayout, true);
        setVisibility(VISIBLE);
        // Focus goes to retry only when the caller asks for it and the retry button exists.
        if (isRequestFocus & retryLayout != null) {
            retryLayout.requestFocus();
        }

    }

    /**
     * Shows the no-network variant: different icon and message, network tips shown, and the error
     * code and type block hidden.
     */
    public void showNoNetworkView(boolean isRequestFocus) {
        Logger.log("ErrorView", "showNoNetworkView", Log.INFO);
        iconView.setImageDrawable(CommonUtils.getResDrawable(DrawableIds.play_no_netwok_icon));
        if (errorMsgView != null) {
            errorMsgView.setText(PlayerStringIds.play_error_network_msg);
        }
        CommonUtils.setViewVisible(networkTipsView, true);
        CommonUtils.setViewVisible(errorTextLayout, false);
        setVisibility(VISIBLE);
        if (isRequestFocus & retryLayout != null) {
            retryLayout.requestFocus();
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding clicks.
     */
    public void setErrorControlListener(ErrorControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public interface ErrorControlListener { //错误页面操作逻辑接口

        void reTry();

        void back();
    }
}
