/*
 * Shows camera devices in a RecyclerView: the first row is full width and shows a timestamp, and
 * later rows are half width. Each row sizes its picture, text block and status tag at bind time
 * from the shorter screen side and the display density. Binding copies the device's user id,
 * device id and both IPs into the holder. A click on the row packs these into a Bundle and routes
 * to the device detail page. The items list is public and may be set to null, which gives zero
 * rows.
 */
package app.device.adapter;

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

import app.common.util.CommonUtils;
import app.device.info.DeviceInfo;
import app.route.RouteInfo;
import app.util.AppContext;
import app.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MonitorListAdapter extends RecyclerView.Adapter {

    /**
     * This list is public and may be replaced; both getItemCount and onBindViewHolder accept null
     * here.
     */
    public List<DeviceInfo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonitorItemViewHolder itemViewHolder = (MonitorItemViewHolder) holder;
        // Pixels per dp, used to turn the dp widths and margins below into pixels.
        float density = itemViewHolder.picChannel.getContext().getResources().getDisplayMetrics().density;

        // 首行显示时间
        itemViewHolder.timeView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        int picWidth;
        int statusWidth;
        int statusHeight;
        int textHeight;

        // 计算item宽，高
        if (position == 0) {
            // For the first row, the status tag is 48 dp wide.
            statusWidth = (int) (48f * density);
            // statusHeight is not a pixel size: it is the numerator of the 30:14 aspect ratio
            // applied to the status tag further down.
            statusHeight = 14;
            // The picture spans the shorter screen side minus 28 dp. For example, a 1080 px side
            // at density 3 gives 1080 − 84 = 996 px.
            picWidth = itemViewHolder.getMinScreenSide(itemViewHolder.picChannel.getContext()) - (int) (28 * density);
        } else {
            statusWidth = (int) (30f * density);
            statusHeight = 14;
            // Later rows take half of the side minus 42 dp. At the same 1080 px and density 3 this
            // gives (1080 − 126) / 2 = 477 px.
            picWidth = (itemViewHolder.getMinScreenSide(itemViewHolder.picChannel.getContext()) - (int) (42 * density)) / 2;
        }

        // The picture height is 0.56 of its width, so 996 px wide becomes 557 px tall after
        // truncation.
        int picHeight = (int) (picWidth * 0.56);
        textHeight = (int) (46 * density);

        // 图片布局
        ViewGroup.LayoutParams picParams = itemViewHolder.picLayout.getLayoutParams();
        // Width and height are set on every bind because a recycled holder can move between the
        // first-row and later-row sizes.
        picParams.width = picWidth;
        picParams.height = picHeight;
        itemViewHolder.picLayout.setLayoutParams(picParams);

        // 名称布局
        ViewGroup.LayoutParams textParams = itemViewHolder.textLayout.getLayoutParams();
        textParams.width = picWidth;
        textParams.height = textHeight;
        itemViewHolder.textLayout.setLayoutParams(textParams);

        // 状态标签布局
        ViewGroup.LayoutParams statusParams = itemViewHolder.statusView.getLayoutParams();
        statusParams.width = statusWidth;
        // The height keeps the 30:14 ratio. A 48 dp tag at density 3 is 144 px wide and 144 × 14 /
        // 30 = 67 px tall.
        statusParams.height = (statusWidth * statusHeight) / 30;
        itemViewHolder.statusView.setLayoutParams(statusParams);

        if (items != null) {
            DeviceInfo deviceInfo = items.get(position);
            // A null entry still gets sizes, but its texts and holder ids stay from whatever item
            // this holder showed before.
            if(deviceInfo != null){
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.bg_defalut_monitor) // 图片加载出来前，显示的图片
                        .fallback(R.drawable.bg_defalut_monitor) // url为空的时候显示的图片
                        .error(R.drawable.bg_defalut_monitor);
                // Glide is given an empty model here. Placeholder, fallback and error all use the
                // same default drawable, so that drawable is what the row shows.
                Glide.with(itemViewHolder.picChannel.getContext()).load("")
                        .apply(requestOptions)
                        .into(itemViewHolder.picChannel);

                // 状态
                itemViewHolder.statusView.setSelected(true);
                // 时间
                SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time shown is the moment of binding, formatted in the device's default time
                // zone; it is not taken from the device data.
                String dateFormat = simpleDate.format(System.currentTimeMillis());
                itemViewHolder.timeView.setText(dateFormat);

                itemViewHolder.nameView.setText(deviceInfo.userId);

                itemViewHolder.deviceNameView.setText(String.format("%s摄像头", deviceInfo.deviceId));

                // These values are copied into the holder so onClick can build the route without
                // reading items again.
                itemViewHolder.userId = deviceInfo.userId;
                itemViewHolder.deviceId = deviceInfo.deviceId;
                itemViewHolder.clientIp = deviceInfo.clientIP;
                itemViewHolder.publicIp = deviceInfo.publicIP;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor, parent, false);
        return new MonitorItemViewHolder(view);
    }

    /**
     * Holds a row's views together with the ids of the device last bound to it, and acts as its
     * own click listener.
     */
    public class MonitorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout picLayout;
        public ImageView picChannel;
        public LinearLayout textLayout;
        public TextView timeView;
        public TextView nameView;
        public TextView deviceNameView;
        public ImageView statusView;

        public String userId;
        public String deviceId;
        public String clientIp;
        public String publicIp;

        public MonitorItemViewHolder(@NonNull View itemView) {
            super(itemView);

            picLayout = itemView.findViewById(R.id.pic_layout);
            picChannel = itemView.findViewById(R.id.pic_channel);

            textLayout = itemView.findViewById(R.id.text_layout);
            timeView = itemView.findViewById(R.id.channel_time);
            nameView = itemView.findViewById(R.id.channel_name);
            deviceNameView = itemView.findViewById(R.id.device_name);

            statusView = itemView.findViewById(R.id.channel_status);

            // The click is registered through CommonUtils' debounced helper instead of a plain
            // setOnClickListener.
            CommonUtils.setOnClickListenerDebounced(itemView, this);
        }

        @Override
        public void onClick(View v) {
            // opens the P2P device detail page for this item
            Logger.log("ProcessUtils", "gotoP2pPlayer", Log.INFO);
            // If the bound item gave no device id, nothing is opened and only a warning is logged.
            if (CommonUtils.isEmpty(deviceId)) {
                Logger.log("ProcessUtils", "gotoP2pPlayer, empty exist", Log.WARN);
            } else {
                // The key strings here must match what the target page reads. The IP keys are
                // spelled publicIP and clientIP, unlike the holder's field names.
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putString("deviceId", deviceId);
                bundle.putString("publicIP", publicIp);
                bundle.putString("clientIP", clientIp);
                RouteInfo routeInfo = new RouteInfo();
                // The target is named by a class-name string, so nothing checks at compile time
                // that this class exists.
                routeInfo.routePath = "com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity";
                routeInfo.extras = bundle;
                // Uses the app-wide context from AppContext, not the row's view context.
                CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
            }
        }

        /**
         * Returns the smaller of the screen's pixel width and height. Rows therefore get the same
         * size in portrait and landscape.
         */
        public final int getMinScreenSide(Context context){
            return Math.min(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
    }
}
