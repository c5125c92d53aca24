/*
 * Lists sensor readings, one row per SensorDtosBean in items, showing the sensor name, its
 * displayed value and a standard name beside it. Callers fill items and notify the adapter. Each
 * holder finds its views once, and onBindViewHolder passes the bean at a position to setView.
 */
package app.site.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class EnvironmentAdapter extends RecyclerView.Adapter {

    public List<EnvironmentBean.ResultBean.SensorDtosBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of other types are skipped; this adapter only creates EnvironmentViewHolder.
        if (holder instanceof EnvironmentViewHolder) {
            ((EnvironmentViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_environment, parent,false);
        return new EnvironmentViewHolder(view);
    }

    public class EnvironmentViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;
        public TextView nameView;
        public TextView tempView;
        public TextView tempStatusView;
        public EnvironmentViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=CommonUtils.findChildView(itemView,R.id.iv_envieronment_icon);
            nameView=CommonUtils.findChildView(itemView,R.id.tv_environment_name);
            tempView=CommonUtils.findChildView(itemView,R.id.tv_environment_temp);
            tempStatusView=CommonUtils.findChildView(itemView,R.id.tv_environment_temp_status);
        }

        public void setView(EnvironmentBean.ResultBean.SensorDtosBean resultBean) {
            // A null sensor entry leaves the row as it was, so a recycled row keeps the previous
            // reading.
            if (resultBean != null) {
                nameView.setText(resultBean.getName());
                // The value column takes getNumericShow as given and the status column takes
                // getStandardName, with no formatting here.
                tempView.setText(resultBean.getNumericShow());
                tempStatusView.setText(resultBean.getStandardName());
            }
        }
    }
}
