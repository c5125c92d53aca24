/*
 * Shows the enabled workbench entries as RecyclerView cells with an icon and a title, and opens a
 * screen when a cell is tapped. Binding stores each entry as its cell view's tag. The holder's
 * click handler reads that tag back and picks an activity by the entry's code, so the code written
 * by WorkBench.translateData decides where a tap leads. Screens start through CommonUtils with the
 * context held by AppContext.
 */
package app.work.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.WorkDisplayBean;

import app.common.util.CommonUtils;
import app.helper.MapBuilder;
import app.route.RouteInfo;
import app.util.AppContext;
import app.util.Logger;

import java.util.List;

public class WorkBenchAdapter extends RecyclerView.Adapter{

    /**
     * The caller's list itself, not a copy. It must not be null, since the item count reads its
     * size.
     */
    public List<WorkDisplayBean> items;

    public WorkBenchAdapter(List<WorkDisplayBean> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WorkViewHolder){
            ((WorkViewHolder)holder).itemView.setTag(items.get(position));
            WorkDisplayBean item = items.get(position);
            // A null entry leaves the cell's previous title and icon in place.
            if(null != item){
                ((WorkViewHolder)holder).title.setText(item.getName());
                ((WorkViewHolder)holder).icon.setImageResource(item.getIconId());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells come from the item_work_bench layout, whose iv_work_icon and tv_work_title views
        // the holder looks up once.
        View root = MapBuilder.inflate(parent,R.layout.item_work_bench, parent, false);
        return new WorkViewHolder(root);
    }

    public class WorkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView icon;
        public TextView title;

        public WorkViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_work_icon);
            title = itemView.findViewById(R.id.tv_work_title);
            // The holder listens on the whole cell, so a tap anywhere on it counts.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the entry that onBindViewHolder set for this cell's current position.
            WorkDisplayBean item = (WorkDisplayBean) v.getTag();
            Logger.log("WorkBenchAdapter","onClick " + item,Log.INFO);
            // Paired codes share a screen: either 1010 or 1011 opens the environment monitor, and
            // either 1007 or 1008 opens the attendance screen.
            switch (item.getRoleCode()){
                case "1005":
                    RouteInfo rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.AlarmActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1006":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.EnterAndExitActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1010":
                case "1011":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.EnvironmentMonitorActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1007":
                case "1008":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.AttendanceActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1016":
                case "1017":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.CarActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1014":
                case "1015":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.PersonnelActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1013":
                case "1012":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.SiteActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                case "1009":
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.SiteSeeActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
                // Any code not listed lands here, including 2000, the code of the video entry that
                // translateData always appends, so that entry opens the video screen.
                default:
                    rt = new RouteInfo();
                    rt.routePath = "com.calnolor.AIConstructionSite.page.work.VideoDownActivity";
                    CommonUtils.startActivityByRequest(AppContext.context, rt);
                    break;
            }
        }
    }
}
