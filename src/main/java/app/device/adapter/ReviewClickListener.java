/*
 * Click handler for a review row's play button. It keeps the row's holder and video, and on click
 * passes the video to the play listener the holder's adapter has at that moment; if none is set,
 * it does nothing.
 */
package app.device.adapter;

import android.view.View;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;

import live.listener.ReviewPlayListener;

public class ReviewClickListener implements View.OnClickListener{

    public final ReviewListAdapter.ReviewViewHolder holder;
    public final DailyVideoInfo video;

    public ReviewClickListener(ReviewListAdapter.ReviewViewHolder holder, DailyVideoInfo video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the row was bound is still used.
        ReviewPlayListener listener = holder.getAdapter().listener;
        if (listener != null) {
            listener.onReviewPlay(video);
        }

    }
}
