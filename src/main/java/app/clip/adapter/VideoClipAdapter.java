/*
 * Binds video clip entries to rows that show a name and a start-to-end time. A clip's playing flag
 * marks the icon and texts as selected, hides the play button and shows the playing label. Taps on
 * the play button go through VideoClipClickListener to the VideoClipPlayListener with the clip
 * bound to that row. A separator line appears under every row except the last.
 */
package app.clip.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.VideoClipBean;

import app.clip.listener.VideoClipPlayListener;
import app.common.util.CommonUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间段适配器
 *
 **/
public class VideoClipAdapter extends RecyclerView.Adapter {

    /**
     * Public list that callers fill or replace, then they notify the adapter. getItemCount and
     * binding read it directly.
     */
    public List<VideoClipBean> clips = new ArrayList<>();
    public VideoClipPlayListener listener;

    public VideoClipAdapter(VideoClipPlayListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(clips);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoClipViewHolder viewHolder = (VideoClipViewHolder) holder;
        VideoClipBean clip = CommonUtils.getListItem(viewHolder.adapter.clips, position);
        if (clip != null) {
            ImageView playButton = viewHolder.playButton;
            // Captures this clip at bind time, so the tap reports the clip shown when the row was
            // last bound.
            VideoClipClickListener clickListener = new VideoClipClickListener(viewHolder, clip);
            // The listener is attached only when the holder found a play button view.
            if (playButton != null) {
                playButton.setOnClickListener(clickListener);
            }

            // One flag drives selected state on the icon, name and time, and the visibility of
            // button and label.
            boolean playing = clip.isPlaying();
            viewHolder.playingIcon.setSelected(playing);
            viewHolder.nameText.setSelected(playing);
            viewHolder.nameText.setText(clip.getName());
            viewHolder.timeText.setSelected(playing);
            // The start is printed unchanged. The end is converted from "yyyy-MM-dd HH:mm:ss" to
            // "HH:mm:ss", so only its time of day appears after the dash.
            viewHolder.timeText.setText(String.format("%s-%s", clip.getStart(), TimeUtils.formatOtherTimeStyle(clip.getEnd(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss")));
            // The play button and the playing label are never visible together.
            CommonUtils.setViewVisible(viewHolder.playButton, !playing);
            CommonUtils.setViewVisible(viewHolder.playingText, playing);
            // With 3 clips, positions 0 and 1 show the separator and position 2 hides it.
            CommonUtils.setViewVisible(viewHolder.reviewLine, position != CommonUtils.sizeOrZero(viewHolder.adapter.clips) - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip, parent, false);
        return new VideoClipViewHolder(view);
    }

    public class VideoClipViewHolder extends RecyclerView.ViewHolder {
        public final VideoClipAdapter adapter = VideoClipAdapter.this;
        public ImageView playingIcon;
        public TextView nameText;
        public TextView timeText;
        public ImageView playButton;
        public TextView playingText;
        public ImageView reviewLine;

        public VideoClipViewHolder(View itemView) {
            super(itemView);

            playingIcon = CommonUtils.findChildView(itemView, R.id.iv_playing);
            timeText = CommonUtils.findChildView(itemView, R.id.tv_time);
            nameText = CommonUtils.findChildView(itemView, R.id.tv_name);
            playButton = CommonUtils.findChildView(itemView, R.id.iv_play_button);
            playingText = CommonUtils.findChildView(itemView, R.id.tv_playing);
            reviewLine = CommonUtils.findChildView(itemView, R.id.review_line);
        }
    }

}
