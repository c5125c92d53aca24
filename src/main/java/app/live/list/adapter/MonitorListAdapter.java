/*
 * Shows monitoring channels as picture cards and opens the monitor detail page when a card is
 * clicked. The first card is full width and shows a timestamp; the rest are half width. Sizes are
 * computed per position in onBindViewHolder from the smaller screen dimension. The click handler
 * reads the holder's bound channel and the adapter's buildName at click time.
 */
package app.live.list.adapter;

import android.util.Log;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;

import app.common.util.CommonUtils;
import app.route.RouteInfo;
import app.util.AppContext;
import app.util.Logger;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MonitorListAdapter extends RecyclerView.Adapter {
    /**
     * Captured in onCreateViewHolder and used by Glide in onBindViewHolder, which only runs on
     * holders created there.
     */
    public Context context;
    /**
     * Passed to the detail page under buildName; it is read when a card is clicked, not when it is
     * bound.
     */
    public String buildName;
    public List<ChannelsBean> channels = new ArrayList<>();

    /**
     * Shows these channels in place of the current ones.
     */
    public void setChannels(List<ChannelsBean> channels) {
        // The channels are copied into the adapter's own list, so later changes to the caller's
        // list do not show; a null argument throws from addAll.
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor, parent, false);
        return new MonitorViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonitorListAdapter.MonitorViewHolder viewHolder = (MonitorViewHolder) holder;
        // Only the first card shows the time.
        CommonUtils.setViewVisible(viewHolder.timeView, position == 0);

        // 图片布局参数
        int statusWidth;
        int picWidth;
        // For example, with a 1080 px smaller screen side and dpToPx(28) = 84, the first card is
        // 996 px wide; with dpToPx(42) = 126, the others are (1080 - 126) / 2 = 477 px.
        if (position == 0) {
            statusWidth = CommonUtils.dpToPx(40.0F);
            picWidth = CommonUtils.getMinScreenSize() - CommonUtils.dpToPx(28.0F);
        } else {
            statusWidth = CommonUtils.dpToPx(30.0F);
            picWidth = (CommonUtils.getMinScreenSize() - CommonUtils.dpToPx(42.0F)) / 2;
        }
        // A 0.56 ratio keeps cards near 16:9; for example, 996 px wide gives 557 px high after
        // truncation.
        int picHeight = (int) (picWidth * 0.56);
        // The status icon keeps a 30:14 shape; for example, a 90 px width gives a 42 px height.
        int statusHeight = statusWidth * 14 / 30;
        ViewGroup.LayoutParams layoutParams = viewHolder.picLayout.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        viewHolder.picLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = viewHolder.textLayout.getLayoutParams();
        layoutParams2.width = picWidth;
        // The text area matches the picture width and has a fixed 46 dp height.
        layoutParams2.height = CommonUtils.dpToPx(46.0F);
        viewHolder.textLayout.setLayoutParams(layoutParams2);
        ImageView imageView = viewHolder.statusView;
        ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
        layoutParams1.width = statusWidth;
        layoutParams1.height = statusHeight;
        imageView.setLayoutParams(layoutParams1);

        ChannelsBean channelsBean = CommonUtils.getListItem(this.channels, position);
        // Set even when null, so a recycled holder does not keep a previous channel for clicks.
        viewHolder.channel = channelsBean;
        if (channelsBean != null) {
            // 正常状态
            viewHolder.statusView.setSelected(channelsBean.getStatus() == 1);
            // The time is the current moment at bind, not a value from the channel.
            CommonUtils.setTextSafe(viewHolder.timeView, TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
            CommonUtils.setTextSafe(viewHolder.nameView, viewHolder.channel.getName());
            // The device label is the channel name with a fixed suffix.
            CommonUtils.setTextSafe(viewHolder.deviceNameView, viewHolder.channel.getName() + "摄像头");
            // 设置图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bg_defalut_monitor) // 占位图
                    .fallback(R.drawable.bg_defalut_monitor) // url为空时
                    .error(R.drawable.bg_defalut_monitor); // 加载失败时
            // Uses the context captured in onCreateViewHolder.
            Glide.with(context).load("").apply(options).into(viewHolder.picView);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(channels);
    }

    public class MonitorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout picLayout;
        public ImageView picView;  // 封面
        public LinearLayout textLayout;
        public TextView timeView;  // 时间显示
        public TextView nameView;
        public TextView deviceNameView;
        public ImageView statusView;
        public ChannelsBean channel;   // 对应数据

        public MonitorViewHolder(@NonNull View itemView) {
            super(itemView);
            picLayout = CommonUtils.findChildView(itemView, R.id.pic_layout);
            picView = CommonUtils.findChildView(itemView, R.id.pic_channel);
            textLayout = CommonUtils.findChildView(itemView, R.id.text_layout);
            timeView = CommonUtils.findChildView(itemView, R.id.channel_time);
            nameView = CommonUtils.findChildView(itemView, R.id.channel_name);
            deviceNameView = CommonUtils.findChildView(itemView, R.id.device_name);
            statusView = CommonUtils.findChildView(itemView, R.id.channel_status);
            // 设置点击
            CommonUtils.setOnClickListenerDebounced(itemView, this);
        }

        @Override
        public void onClick(View v) {
            ChannelsBean channelsBean = this.channel;
            String buildName = MonitorListAdapter.this.buildName;
            if (channelsBean != null) {
                Logger.log("ProcessUtils", "processMonitorDetail, channelId is " + channelsBean.getId(), Log.INFO);
                // Both the id and the device id must be non-empty; otherwise only a warning is
                // logged and nothing opens.
                if (!CommonUtils.isEmpty(channelsBean.getId()) && !CommonUtils.isEmpty(channelsBean.getDeviceId())) {
                    // 跳转监控详情页
                    Bundle bundle = new Bundle();
                    bundle.putString("channelName", channelsBean.getName());
                    bundle.putString("channelId", channelsBean.getId());
                    bundle.putString("deviceId", channelsBean.getDeviceId());
                    // The build id goes through String.valueOf, so it is stored as text like the
                    // other extras.
                    bundle.putString("buildId", String.valueOf(channelsBean.getBuildId()));
                    bundle.putString("buildName", buildName);
                    bundle.putString("deviceType", channelsBean.getDeviceType());
                    bundle.putString("hasPtzAbility", channelsBean.getHasPtzAbility());
                    bundle.putString("hasAnalyzeAbility", channelsBean.getHasAnalyzeAbility());
                    RouteInfo routeInfo = new RouteInfo();
                    // The target activity is named by its class path string for the route request.
                    routeInfo.routePath = "com.calnolor.AIConstructionSite.page.monitor.MonitorDetailActivity";
                    routeInfo.extras = bundle;
                    CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
                } else {
                    Logger.log("ProcessUtils", "processMonitorDetail, empty exist", Log.WARN);
                }
            }
        }
    }
}
