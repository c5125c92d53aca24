/*
 * Small error panel that starts invisible and switches between two modes. showErrorView shows the
 * error icon and the error code text and hides the network tips. showNoNetworkView shows the
 * no-network icon and the tips and hides the error text container. Both make the panel visible,
 * and neither hides it again.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.util.Log;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.res.ids.DrawableIds;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;

public class SmallErrorView extends RelativeLayout {
    private static final String TAG = "SmallErrorView";
    public ImageView iconView;
    public TextView networkTipsView;
    public TextView errorCodeView;
    public LinearLayout textContainer;

    public SmallErrorView(Context context) {
        super(context);
        initView();
    }

    public SmallErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmallErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        Logger.log(TAG, "initView", Log.INFO);
        View view = LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.custom_layout_player_error_view_small, this);
        this.iconView = CommonUtils.findChildView(view, ViewIds.iv_icon_view);
        this.textContainer = CommonUtils.findChildView(view, ViewIds.ll_error_text);
        this.networkTipsView = CommonUtils.findChildView(view, ViewIds.tv_network_tips);
        this.errorCodeView = CommonUtils.findChildView(view, ViewIds.tv_error_code);
        // INVISIBLE keeps the panel's layout space while it is not shown.
        setVisibility(INVISIBLE);
        Logger.log(TAG, "initView end", Log.INFO);
    }

    public void showErrorView(String errorCode) {
        Logger.log(TAG, "showErrorView " + errorCode, Log.INFO);
        iconView.setImageDrawable(CommonUtils.getResDrawable(DrawableIds.play_error_icon));
        // The error code is appended to the play_error_error_code_start resource string. Java
        // string concatenation turns a null code into "null".
        CommonUtils.setTextSafe(errorCodeView,
                CommonUtils.getResString(PlayerStringIds.play_error_error_code_start) + errorCode);
        CommonUtils.setViewVisible(networkTipsView, false);
        CommonUtils.setViewVisible(textContainer, true);
        setVisibility(VISIBLE);
    }

    public void showNoNetworkView() {
        Logger.log(TAG, "showNoNetworkView", Log.INFO);
        // Only hides the error text container, so any error code text from an earlier
        // showErrorView stays in place.
        iconView.setImageDrawable(CommonUtils.getResDrawable(DrawableIds.play_no_netwok_icon));
        CommonUtils.setViewVisible(networkTipsView, true);
        CommonUtils.setViewVisible(textContainer, false);
        setVisibility(VISIBLE);
    }
}
