/*
 * Small-window live view that keeps every behaviour of PlayInfoViewSmall and only supplies its own
 * log tag.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import androidx.fragment.app.Fragment;

/**
 * 直播 - 小窗显示
 *
 */
public class PlayInfoViewSportLiveSmall extends PlayInfoViewSmall {

    public static final String TAG = "[MelroVik]PlayInfoViewSportLiveSmall";

    public PlayInfoViewSportLiveSmall(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
