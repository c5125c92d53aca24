/*
 * Shows alarm records in a RecyclerView, one row per entry in items, with an icon loaded by Glide
 * plus the building name, time and alarm type. Callers fill the public items list and notify the
 * adapter, and getItemCount and onBindViewHolder read that list by position. onCreateViewHolder
 * stores the parent's context in a shared field, and each holder's setView hands that context to
 * Glide. This works because RecyclerView creates a holder before it binds one.
 */
package app.site.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class AlarmAdapter extends RecyclerView.Adapter {

    /**
     * Set on every onCreateViewHolder call from the parent RecyclerView, so it holds the context
     * of the last parent that created a row. Holders read it in setView for Glide.
     */
    public Context context;
    public List<AlarmListBean.ResultBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound. A null item binds nothing, so a recycled row
        // keeps its old text and image.
        if (holder instanceof AlarmViewHolder) {
            ((AlarmViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_alarm, parent,false);
        return new AlarmViewHolder(view);
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder{

        public ImageView iconView;
        public TextView siteView;
        public TextView timeView;
        public TextView typeView;
        public AlarmViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=CommonUtils.findChildView(itemView,R.id.iv_alarm_icon);
            siteView=CommonUtils.findChildView(itemView,R.id.tv_alarm_site);
            timeView=CommonUtils.findChildView(itemView,R.id.tv_alarm_time);
            typeView=CommonUtils.findChildView(itemView,R.id.tv_alarm_type);
        }

        public void setView(AlarmListBean.ResultBean resultBean) {
            if (resultBean != null) {
                Glide.with(context).load(resultBean.getImageId()).into(iconView);
                siteView.setText(resultBean.getBuildName());
                timeView.setText(resultBean.getTime());
                typeView.setText(resultBean.getAlarmType());
            }
        }
    }
}
