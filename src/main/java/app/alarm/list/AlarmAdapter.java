/*
 * Shows alarm records as RecyclerView rows and opens a detail screen when a row is tapped. The
 * alarms list backs every row: setmData replaces its contents and haveData appends to it, and each
 * tells the view what changed. alarmTypeNames maps a record's alarm type to a display name, which
 * is used for the row text and for the title passed on a tap.
 */
package app.alarm.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.route.RouteInfo;
import app.util.AppContext;
import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmAdapter extends RecyclerView.Adapter {

    /**
     * Set from the parent in onCreateViewHolder and used by Glide while binding, so binding
     * depends on a holder having been created first.
     */
    public Context context;
    public List<AlarmListBean.ResultBean> alarms = new ArrayList<>();
    /**
     * Keys are the values returned by getAlarmType; a missing key gives an empty type name.
     */
    public Map<String, String> alarmTypeNames = new HashMap<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_type, parent, false);
        return new AlarmViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlarmViewHolder) {
            AlarmViewHolder alarmHolder = (AlarmViewHolder) holder;
            AlarmListBean.ResultBean bean = alarms.get(position);
            // A null entry leaves the row's views as they were last bound.
            if (bean != null) {
                // The same default drawable shows while loading, when the image id is null and
                // when loading fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.bg_defalut_monitor)
                        .fallback(R.drawable.bg_defalut_monitor)
                        .error(R.drawable.bg_defalut_monitor);
                Glide.with(context)
                        .load(bean.getImageId())
                        .apply(options)
                        .into(alarmHolder.icon);
                alarmHolder.siteView.setText(bean.getBuildName());
                alarmHolder.timeView.setText(bean.getTime());
                // An unknown type clears typeView, so a recycled row does not keep the previous
                // row's type name.
                if (alarmTypeNames.containsKey(bean.getAlarmType())) {
                    String typeName = alarmTypeNames.get(bean.getAlarmType());
                    alarmHolder.typeView.setText(typeName);
                } else {
                    alarmHolder.typeView.setText("");
                }
                alarmHolder.cameraView.setText(bean.getDeviceName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return alarms.size();
    }

    /**
     * Replaces the rows with the given first page.
     */
    public void setmData(List<AlarmListBean.ResultBean> data) {
        // Clears before adding and then calls notifyDataSetChanged, since any row may differ. Data
        // must not be null, because addAll throws on null.
        alarms.clear();
        alarms.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a later page below the rows shown.
     */
    public void haveData(List<AlarmListBean.ResultBean> data) {
        // The old size is the first inserted index. With 20 rows and a page of 10, rows 20 to 29
        // are announced as inserted.
        int start = alarms.size();
        alarms.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView siteView;
        public TextView timeView;
        public TextView typeView;
        public TextView cameraView;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            icon = CommonUtils.findChildView(itemView, R.id.iv_alarm_icon);
            siteView = CommonUtils.findChildView(itemView, R.id.tv_alarm_site);
            timeView = CommonUtils.findChildView(itemView, R.id.tv_alarm_time);
            typeView = CommonUtils.findChildView(itemView, R.id.tv_alarm_type);
            cameraView = CommonUtils.findChildView(itemView, R.id.tv_alarm_camera);
            // Taps go through the debounced listener helper rather than a plain click listener.
            CommonUtils.setOnClickListenerDebounced(itemView, this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or an adapter change is
            // pending, and the tap is ignored then.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String typeName = "";
            if (alarmTypeNames.containsKey(alarms.get(position).getAlarmType())) {
                typeName = alarmTypeNames.get(alarms.get(position).getAlarmType());
            }
            String id = alarms.get(position).getId();
            // The site name and type name are joined with no separator, so "Gate" and "Fire" give
            // "GateFire"; with an unknown type only the site name remains.
            String alarmType = alarms.get(position).getBuildName() + typeName;

            RouteInfo routeInfo = new RouteInfo();
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("alarmType", alarmType);
            routeInfo.extras = bundle;
            routeInfo.routePath = "com.calnolor.AIConstructionSite.page.alarm.AlarmDetailActivity";
            // Opens the detail screen by its class name, with the record id and the joined title
            // in the extras bundle.
            CommonUtils.startActivityByRequest(AppContext.context, routeInfo);
        }
    }
}
