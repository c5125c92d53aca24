/*
 * Binds entry and exit records to rows showing a photo loaded with Glide, the person's name,
 * temperature, time, the getIfRecord text and the building name. onCreateViewHolder inflates one
 * row per holder, and the holder finds its six child views once. onBindViewHolder then passes the
 * record at each position to setView. Glide is started from the row's own context, so the adapter
 * keeps no context of its own.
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
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

/**
 * Lists entry and exit records (the rows of a page, EnterAndExitBean.ResultBean.data) from items;
 * any change to items must be followed by an adapter notify.
 */
public class EnterExitAdapter extends RecyclerView.Adapter {

    public List<EnterAndExitBean.ResultBean.DataBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EnterExitViewHolder) {
            ((EnterExitViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enter_exit, parent, false);
        return new EnterExitViewHolder(view);
    }

    public class EnterExitViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;
        TextView nameView;
        TextView temperatureView;
        TextView timeView;
        TextView beianView;
        TextView siteView;
        public EnterExitViewHolder(@NonNull View itemView) {
            super(itemView);
            // All six views are looked up once per holder, so setView only sets content.
            iconView=CommonUtils.findChildView(itemView,R.id.iv_enterandexit_icon);
            nameView=CommonUtils.findChildView(itemView,R.id.tv_name);
            temperatureView=CommonUtils.findChildView(itemView,R.id.tv_temperature);
            timeView=CommonUtils.findChildView(itemView,R.id.tv_time);
            beianView=CommonUtils.findChildView(itemView,R.id.tv_beian);
            siteView=CommonUtils.findChildView(itemView,R.id.tv_enterandexit_site);
        }

        public void setView(EnterAndExitBean.ResultBean.DataBean dataBean) {
            // A null entry binds nothing, so a recycled row keeps its previous record.
            if (dataBean != null) {
                // The load is tied to the row's context. Loading into the same ImageView replaces
                // any request a recycled row still had pending.
                Glide.with(itemView.getContext()).load(dataBean.getImageId()).into(iconView);
                nameView.setText(dataBean.getPersonName());
                temperatureView.setText(dataBean.getTemperature());
                timeView.setText(dataBean.getTime());
                // The getIfRecord value is shown as returned in the beian view.
                beianView.setText(dataBean.getIfRecord());
                siteView.setText(dataBean.getBuildName());
            }
        }
    }
}
