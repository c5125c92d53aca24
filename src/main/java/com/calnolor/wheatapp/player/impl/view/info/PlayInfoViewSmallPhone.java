package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import androidx.fragment.app.Fragment;

import app.util.Logger;

/**
 * 手机 - 小窗显示
 *
 */
public class PlayInfoViewSmallPhone extends PlayInfoViewSmall {

    /**
     * Log tag returned by getLogTag. It shares the [MelroVik] prefix with the other play info
     * views.
     */
    public static final String TAG = "[MelroVik]PlayInfoViewSmallPhone";

    public PlayInfoViewSmallPhone(Fragment fragment) {
        super(fragment);
        Logger.log(TAG, "PlayInfoViewSmallPhone", Log.INFO);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
