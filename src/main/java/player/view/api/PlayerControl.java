/*
 * Declares no methods of its own. Its nested callback links the playback core, views and
 * containers for binding, view mode, full-screen switching, destroy and key handling.
 */
package player.view.api;

import android.view.KeyEvent;
import android.view.ViewGroup;

import com.calnolor.wheatapp.player.api.constant.PlayInfoType;

/**
 * 播放视图控制
 */
public interface PlayerControl {

    /**
     * 播放内核-视图-容器-交互
     */
    interface PlayerViewCallback {
        /**
         * 绑定视图信息到容器
         */
        void bindPlayInfoView(PlayInfoType type, ViewGroup container);

        /**
         * 绑定视图播放窗口
         */
        void bindSurfaceView(ViewGroup container);

        PlayInfoType getCurrentViewMode();

        /**
         * 全屏切换
         */
        void switchFullView(boolean full);

        void onDestroy();

        /**
         * 键盘事件
         */
        boolean onKeyDown(int keyCode, KeyEvent event);

        /**
         * Key-up counterpart of onKeyDown, which likewise returns a boolean.
         */
        boolean onKeyUp(int keyCode, KeyEvent event);

    }

}
