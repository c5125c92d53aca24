/*
 * Forwards a play-button tap to the adapter's VideoClipPlayListener with the clip captured when
 * the row was bound. Nothing happens while the adapter has no listener.
 */
package app.clip.adapter;

import android.view.View;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.VideoClipBean;

/**
 * 点击事件
 *
 **/
public class VideoClipClickListener implements View.OnClickListener {

    private final VideoClipAdapter.VideoClipViewHolder viewHolder;
    /**
     * Fixed at construction. It is not reread from the holder, unlike the figure click listener.
     */
    private final VideoClipBean clip;

    public VideoClipClickListener(VideoClipAdapter.VideoClipViewHolder viewHolder, VideoClipBean clip) {
        this.viewHolder = viewHolder;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.adapter.listener != null) {
            viewHolder.adapter.listener.onVideoClipPlay(clip);
        }
    }
}
