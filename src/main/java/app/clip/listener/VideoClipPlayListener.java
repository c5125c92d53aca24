/*
 * Callback receiving the clip whose play button was tapped in VideoClipAdapter.
 */
package app.clip.listener;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.VideoClipBean;

/**
 * 播放点击事件
 *
 **/
public interface VideoClipPlayListener {
    void onVideoClipPlay(VideoClipBean clip);
}
