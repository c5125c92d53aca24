/*
 * Full-screen loading overlay. It shows a title built from a prefix plus the progress id, an
 * animated loading image and a D-pad guide tip. showLoading fills and shows it, starting the
 * image's frame animation if it has one. hide removes the panel and stops that animation.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.util.Log;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.wheatapp.player.api.bean.IPlayData;

import app.common.util.CommonUtils;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;
import app.util.Logger;

public class FullPlayLoadingView extends RelativeLayout {

    public TextView titleView;
    public ImageView loadingAnimationView;
    public TextView guideTipsView;

    public FullPlayLoadingView(Context context) {
        super(context);
        initView();
    }

    public FullPlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FullPlayLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The panel stays invisible after inflation until showLoading runs.
     */
    public final void initView() {
        View loadingContainer =
            LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.custom_layout_player_loading_full, this);
        titleView = CommonUtils.findChildView(loadingContainer, ViewIds.tv_loading_str);
        loadingAnimationView = CommonUtils.findChildView(loadingContainer, ViewIds.loading_animation);
        guideTipsView = CommonUtils.findChildView(loadingContainer, ViewIds.tv_guide_tips);
        setVisibility(INVISIBLE);
    }

    public void showLoading(IPlayData.PlayProgress progress, boolean showTitle) {
        Logger.log("[MelroVik]FullPlayLoadingView", "show", Log.INFO);

        // The progress id is used as the title text, and a null progress leaves just the prefix.
        String videoTitle = progress != null ? progress.id : "";
        Logger.log("[MelroVik]FullPlayLoadingView", "show videoTitle " + videoTitle, Log.INFO);
        CommonUtils.setTextSafe(titleView, CommonUtils.getResString(PlayerStringIds.play_loading_title_start)
            + videoTitle);
        CommonUtils.setViewVisible(loadingAnimationView, true);
        // The animation starts only when the image's drawable casts to AnimationDrawable, and a
        // null cast result skips it.
        AnimationDrawable anim = CommonUtils.castTo(loadingAnimationView.getDrawable(), AnimationDrawable.class);
        if (anim != null) {
            anim.start();
        }
        setVisibility(VISIBLE);
        // The guide string is parsed as HTML, so markup in the resource is rendered as styled
        // text.
        String text = CommonUtils.getResString(PlayerStringIds.play_guide_dpad_down);
        Spanned formattedText = Html.fromHtml(text);
        guideTipsView.setText(formattedText);
        // showTitle shows or hides the title and guide tip together, and only the shown case asks
        // for focus.
        if (showTitle) {
            CommonUtils.setViewVisible(titleView, true);
            CommonUtils.setViewVisible(guideTipsView, true);
            requestFocus();
        } else {
            CommonUtils.setViewVisible(titleView, false);
            CommonUtils.setViewVisible(guideTipsView, false);
        }
    }

    /**
     * GONE is used here, while initView uses INVISIBLE, so a hidden panel takes no layout space.
     */
    public void hide() {
        setVisibility(GONE);
        CommonUtils.setViewVisible(loadingAnimationView, false);
        // The animation is stopped so it does not keep running on a hidden view.
        AnimationDrawable anim = CommonUtils.castTo(loadingAnimationView.getDrawable(), AnimationDrawable.class);
        if (anim != null) {
            anim.stop();
        }
    }
}
