/*
 * Lists recorded videos with their start and end times and marks the one whose id equals
 * selectedReviewId as playing. Each bind gives the play button a fresh ReviewPlayClickListener
 * holding the holder and video. When clicked, that listener reads playListener from the adapter
 * through getAdapter. setReviews and setSelectedReviewId both refresh every row.
 */
package app.live.list.adapter;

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

/**
 * 回放列表
 */
public class ReviewListAdapter extends RecyclerView.Adapter {

    public ReviewPlayListener playListener;
    /**
     * Compared with the string form of each video id, so it must be set as that text.
     */
    public String selectedReviewId;

    public List<DailyVideoInfo> reviews = new ArrayList<>();

    public ReviewListAdapter(ReviewPlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Shows these recordings in place of the current ones.
     */
    public void setReviews(List<DailyVideoInfo> reviews) {
        // Copies into the adapter's own list; later changes to the caller's list are not shown.
        this.reviews.clear();
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    /**
     * Marks the recording now playing and redraws the rows.
     */
    public void setSelectedReviewId(String selectedReviewId) {
        this.selectedReviewId = selectedReviewId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
        ReviewViewHolder viewHolder = new ReviewViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        DailyVideoInfo videoInfo = CommonUtils.getListItem(this.reviews, position);
        if (videoInfo != null) {
            View button = viewHolder.playButton;
            // A new listener on each bind keeps the video matched to the row after recycling.
            ReviewPlayClickListener listener = new ReviewPlayClickListener(viewHolder, videoInfo);
            if (button != null) {
                button.setOnClickListener(listener);
            }

            // 正在播放ui
            boolean selected = CommonUtils.isEqual(selectedReviewId, String.valueOf(videoInfo.getId()));
            // selected compares the video id, converted to text, with selectedReviewId; the icon
            // and the time view both take that state.
            viewHolder.playingIcon.setSelected(selected);
            viewHolder.timeView.setSelected(selected);

            // 时间处理
            String startTime = TimeUtils.formatOtherTimeStyle(videoInfo.getTranscribeStartTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            String endTime = TimeUtils.formatOtherTimeStyle(videoInfo.getTranscribeEndTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            // Both times are parsed as yyyy-MM-dd HH:mm:ss and kept as HH:mm:ss, giving a label
            // such as 08:15:00-08:45:30.
            viewHolder.timeView.setText(String.format("%s-%s", startTime, endTime));

            // 按钮显示隐藏
            CommonUtils.setViewVisible(viewHolder.playButton, !selected);
            // Together with the line above, this makes the playing row swap its play button for
            // the playing text.
            CommonUtils.setViewVisible(viewHolder.playingText, selected);
            // The divider is hidden on the last row only; for example, position 2 of three
            // reviews.
            CommonUtils.setViewVisible(viewHolder.reviewLine, position != CommonUtils.sizeOrZero(reviews) - 1);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(reviews);
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView playingIcon;
        public TextView timeView;
        public ImageView playButton;
        public TextView playingText;
        public ImageView reviewLine;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            playingIcon = CommonUtils.findChildView(itemView, R.id.iv_playing);
            timeView = CommonUtils.findChildView(itemView, R.id.tv_time);
            playButton = CommonUtils.findChildView(itemView, R.id.iv_play_button);
            playingText = CommonUtils.findChildView(itemView, R.id.tv_playing);
            reviewLine = CommonUtils.findChildView(itemView, R.id.review_line);
        }

        // the adapter this holder belongs to
        ReviewListAdapter getAdapter() {
            // Lets ReviewPlayClickListener reach the owning adapter and its current playListener
            // at click time.
            return ReviewListAdapter.this;
        }
    }
}
