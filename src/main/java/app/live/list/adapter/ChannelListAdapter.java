/*
 * Lists camera channels, marks the one matching the selected channel and device ids, and reports a
 * tapped row's bean to OnChannelPickListener. Callers fill the public channels list and set the
 * selected ids. The adapter never calls notifyDataSetChanged itself, so callers must do so after
 * changes.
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
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;

import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头列表
 */
public class ChannelListAdapter extends RecyclerView.Adapter {

    public OnChannelPickListener pickListener;
    /**
     * Selection needs both this and selectedDeviceId to match a row, so a channel id shared by two
     * devices marks only one row.
     */
    public String selectedChannelId;
    public String selectedDeviceId;

    public List<ChannelsBean> channels = new ArrayList<>();

    public ChannelListAdapter(String selectedChannelId, String selectedDeviceId, OnChannelPickListener listener) {
        this.selectedChannelId = selectedChannelId;
        this.selectedDeviceId = selectedDeviceId;
        this.pickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false);
        ChannelViewHolder viewHolder = new ChannelViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
        // If getListItem returns null, nothing below runs and the holder keeps its previous text,
        // selection and channel.
        ChannelsBean channelsBean = CommonUtils.getListItem(this.channels, position);
        if (channelsBean != null) {
            viewHolder.channel = channelsBean;
            viewHolder.nameView.setText(channelsBean.getName());
            boolean selected = CommonUtils.isEqual(selectedChannelId, channelsBean.getId())
                    && CommonUtils.isEqual(selectedDeviceId, channelsBean.getDeviceId());
            // The selected state goes to the name view, and the status icon is shown only on the
            // selected row.
            viewHolder.nameView.setSelected(selected);
            CommonUtils.setViewVisible(viewHolder.statusView, selected);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(channels);
    }

    /**
     * Receives the bean bound to the clicked row.
     */
    public interface OnChannelPickListener {
        void onChannelPick(ChannelsBean channelsBean);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public ImageView statusView;
        public ChannelsBean channel;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = CommonUtils.findChildView(itemView, R.id.channel_name);
            statusView = CommonUtils.findChildView(itemView, R.id.channel_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener and bean are read at click time, so a listener replaced after binding
            // is the one called; a row never bound with a channel does nothing.
            OnChannelPickListener listener = pickListener;
            ChannelsBean bean = this.channel;
            if (listener != null && bean != null) {
                listener.onChannelPick(bean);
            }
        }
    }
}
