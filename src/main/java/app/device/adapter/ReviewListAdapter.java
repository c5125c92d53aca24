/*
 * Lists recorded videos and marks as playing the one whose id matches selectedDeviceId. Each bind
 * attaches a new ReviewClickListener to the play button, which forwards the video to the adapter's
 * listener. The matching row hides its play button and shows its playing text instead, and every
 * row except the last shows a divider line. The videos list, the listener and the selection are
 * public fields that the owner sets.
 */
package app.device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;

import app.common.util.CommonUtils;
import live.listener.ReviewPlayListener;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped video through ReviewClickListener; when it is null, taps do nothing.
     */
    public ReviewPlayListener listener;
    public List<DailyVideoInfo> videos = new ArrayList<>();
    /**
     * Compared with String.valueOf(video.getId()) for each row; a match marks that row as playing.
     */
    public String selectedDeviceId;

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(videos);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
        // Reads the list through the holder's adapter, which is this same instance.
        DailyVideoInfo video = CommonUtils.getListItem(reviewViewHolder.getAdapter().videos, position);
        // When no video comes back for this position, the row keeps whatever its recycled holder
        // last showed.
        if(video != null){
            View button =  reviewViewHolder.playButton;
            // A new listener is made on each bind, capturing this row's current video, so a
            // recycled holder does not play the video it showed before.
            ReviewClickListener clickListener = new ReviewClickListener(reviewViewHolder, video);
            if (button != null) {
                button.setOnClickListener(clickListener);
            }

            boolean equal = CommonUtils.isEqual(reviewViewHolder.getAdapter().selectedDeviceId, String.valueOf(video.getId()));
            reviewViewHolder.playingIcon.setSelected(equal);
            reviewViewHolder.timeView.setSelected(equal);
            // The start time is a string in seconds, multiplied by 1000 to get milliseconds for
            // formatTime; for example, 1600000000 becomes 1600000000000. A null or non-numeric
            // value throws NumberFormatException here.
            reviewViewHolder.timeView.setText(String.format("%s", TimeUtils.formatTime(Long.parseLong(video.getTranscribeStartTime()) * 1000, "yyyy-MM-dd HH:mm:ss")));
            CommonUtils.setViewVisible(reviewViewHolder.playButton, !equal);
            CommonUtils.setViewVisible(reviewViewHolder.playingText, equal);
            // Hides the divider on the last row only: with 5 videos, position 4 equals 5 − 1 and
            // gets no line.
            CommonUtils.setViewVisible(reviewViewHolder.reviewLine, position != CommonUtils.sizeOrZero(reviewViewHolder.getAdapter().videos) - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        return new ReviewViewHolder(view);
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder{

        public ImageView playingIcon;
        public TextView timeView;
        public ImageView playButton;
        public TextView playingText;
        public ImageView reviewLine;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            this.playingIcon = CommonUtils.findChildView(itemView, R.id.iv_playing);
            this.timeView = CommonUtils.findChildView(itemView, R.id.tv_time);
            this.playButton = CommonUtils.findChildView(itemView, R.id.iv_play_button);
            this.playingText = CommonUtils.findChildView(itemView, R.id.tv_playing);
            this.reviewLine = CommonUtils.findChildView(itemView, R.id.review_line);
        }

        // the adapter this holder belongs to
        ReviewListAdapter getAdapter() {
            // Works because ReviewViewHolder is an inner class, so each holder is tied to the
            // adapter that created it.
            return ReviewListAdapter.this;
        }
    }
}
