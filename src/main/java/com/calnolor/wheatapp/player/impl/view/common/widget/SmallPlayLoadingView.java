/*
 * Small loading indicator whose image plays a frame animation. show makes it visible and starts
 * the animation, and hide removes it from the layout and stops the animation.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.common.util.CommonUtils;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.ViewIds;

public class SmallPlayLoadingView extends RelativeLayout {
    public ImageView loadingView;

    public SmallPlayLoadingView(Context context) {
        super(context);
        initView();
    }

    public SmallPlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmallPlayLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.custom_layout_player_loading_small, this);
        this.loadingView = CommonUtils.findChildView(view, ViewIds.loading_animation);
        // Starts INVISIBLE, which keeps its layout space, whereas hide later uses GONE, which
        // gives that space up.
        setVisibility(INVISIBLE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // The animation runs only when castTo yields an AnimationDrawable for the image's
        // drawable. Otherwise only the visibility changes.
        AnimationDrawable anim = CommonUtils.castTo(loadingView.getDrawable(), AnimationDrawable.class);
        if (anim != null) {
            anim.start();
        }
    }

    public void hide() {
        setVisibility(GONE);
        AnimationDrawable anim = CommonUtils.castTo(loadingView.getDrawable(), AnimationDrawable.class);
        if (anim != null) {
            anim.stop();
        }
    }
}
