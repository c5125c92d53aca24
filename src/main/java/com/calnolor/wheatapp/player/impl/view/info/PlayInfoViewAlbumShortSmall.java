/*
 * Small-window info view for short videos in a collection. It uses its own layout and, after the
 * parent's initView, fills the full-screen guide tip with HTML-formatted text from a string
 * resource.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.common.util.CommonUtils;

/**
 * Desc: 合集类型短视频小窗
 */
public class PlayInfoViewAlbumShortSmall extends PlayInfoViewSmall {
    public static final String TAG = "[MelroVik]PlayInfoViewAlbumShortSmall";


    public PlayInfoViewAlbumShortSmall(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }


    @Override
    public int getLayoutResId() {
        return PlayerLayoutIds.layout_player_info_view_small_album_short;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        // Runs after super.initView so that whatever the parent sets up on the inflated layout
        // exists before the text is written.
        setRightText();
    }

    private void setRightText() {
        TextView tvRightText = CommonUtils.castTo(mSwitchFullGuideTipsView, TextView.class);
        // The tip is left untouched when castTo yields null, for a missing view or one that is not
        // a TextView.
        if (tvRightText == null) {
            return;
        }
        String orDefault = CommonUtils.getResString(PlayerStringIds.play_tips_ok_key_tips);
        // The resource string is parsed as HTML so its markup shows as styled text.
        Spanned spanned = Html.fromHtml(orDefault);
        tvRightText.setText(spanned);
    }
}
