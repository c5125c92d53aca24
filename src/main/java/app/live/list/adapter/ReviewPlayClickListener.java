package app.live.list.adapter;

import android.view.View;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;

import live.listener.ReviewPlayListener;

/**
 * 回放列表点击事件
 */
public class ReviewPlayClickListener implements View.OnClickListener {
    /**
     * playListener is read through the holder's adapter at click time, so a listener set after binding is
     * used. A null listener makes the click do nothing.
     */
    public final ReviewListAdapter.ReviewViewHolder holder;
    public final DailyVideoInfo video;

    public ReviewPlayClickListener(ReviewListAdapter.ReviewViewHolder holder, DailyVideoInfo video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        ReviewPlayListener listener = holder.getAdapter().playListener;
        if (listener != null) {
            listener.onReviewPlay(video);
        }
    }
}
