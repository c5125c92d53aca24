/*
 * Binds a list of channel beans to RecyclerView rows showing each channel's name in the
 * item_company layout, and passes taps to ChannelClickListener. The adapter holds the list and
 * listener it was given. Each ChannelViewHolder remembers the bean it last bound, and its click
 * handler, made once per holder, sends that bean to the listener.
 */
package app.sites.channels.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;

import app.common.util.CommonUtils;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ChannelsBean> channels;
    public ChannelClickListener listener;

    public ChannelAdapter(List<ChannelsBean> channelList, ChannelClickListener listener) {
        this.channels = channelList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // used for the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        RecyclerView.ViewHolder holder = new ChannelViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelViewHolder) {
            ChannelViewHolder viewHolder = (ChannelViewHolder)holder;
            // The list is indexed directly by position, so any change to it must be followed by an
            // adapter notification.
            ChannelsBean mCompany = channels.get(position);
            viewHolder.setCompany(mCompany);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(channels);
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ChannelsBean channel;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            nameView = CommonUtils.findChildView(itemView, R.id.companyName);
            // The handler reads the channel field when the tap happens, so a recycled holder
            // reports whichever bean it was bound to last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, the tap is dropped.
                    if (ChannelAdapter.this.listener != null) {
                        ChannelAdapter.this.listener.onClick(channel);
                    }
                }
            });

        }

        void setCompany(ChannelsBean company) {
            // A null entry keeps the previous channel and text, so a reused row may still show and
            // report the old one; a holder never bound passes null on a tap.
            if (company == null) {
                return;
            }
            this.channel = company;
            nameView.setText(channel.getName());
        }
    }

    public interface ChannelClickListener {
        void onClick(ChannelsBean channel);
    }
}
