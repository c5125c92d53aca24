/*
 * A frame that inflates the screen item layout into itself and exposes its player container and
 * current player as public fields. MultiLiveActivity fills these fields when a stream is chosen.
 * Every constructor calls initLayout, so playerRoot is looked up as soon as the view is built.
 * When the view leaves the window, it releases any player it still holds.
 */
package com.calnolor.AIConstructionSite.page.live.ui;

import android.util.Log;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calnolor.AIConstructionSite.R;

import app.util.Logger;
import player.control2.Controller;
import player.control.dispatch.PlayDispatcher;

public class ScreenView extends FrameLayout {
    public Controller player;
    public FrameLayout playerRoot;

    public ScreenView(@NonNull Context context) {
        super(context);
        initLayout();
    }

    public ScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public final void initLayout() {
        // Inflating with this view as the root attaches item_screen's views under this frame.
        // playerRoot stays null if the layout has no player_root.
        LayoutInflater.from(getContext()).inflate(R.layout.item_screen, this);
        LinearLayout layoutEmpty = findViewById(R.id.layout_empty);
        playerRoot = findViewById(R.id.player_root);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("ScreenView", "onDetachedFromWindow, release.", Log.INFO);
        // The cast expects the player to be a PlayDispatcher, as MultiLiveActivity makes it. The
        // field still points to the released player afterwards.
        if (player != null) {
            ((PlayDispatcher) player).release();
        }
    }

}
