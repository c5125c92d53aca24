/*
 * Lists projects, one row per bean in items, each showing the project name and its status name.
 * Callers fill items and notify the adapter. onCreateViewHolder inflates a row whose holder finds
 * the title, status and progress bar views once, and onBindViewHolder passes the bean at a
 * position to setView.
 */
package app.site.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class ProjectStatusAdapter extends RecyclerView.Adapter {

    public List<ProjectStatusBean.ResultBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only holders of this adapter's own type are bound.
        if (holder instanceof ProjectStatusViewHolder) {
            ((ProjectStatusViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_sitesee, parent,false);
        return new ProjectStatusViewHolder(view);
    }

    public class ProjectStatusViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView statusView;
        ProgressBar progressBar;
        public ProjectStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=CommonUtils.findChildView(itemView,R.id.tv_title_project);
            statusView=CommonUtils.findChildView(itemView,R.id.tv_status_project);
            progressBar=CommonUtils.findChildView(itemView,R.id.pb_progress_project);
        }

        public void setView(ProjectStatusBean.ResultBean resultBean) {
            // A null bean binds nothing, so a recycled row keeps the previous project's texts.
            if (resultBean != null) {
                titleView.setText(resultBean.getName());
                // The status column shows getStatusName as returned.
                statusView.setText(resultBean.getStatusName());
            }
        }
    }
}
