/*
 * Shows a ranking of alarm counts per building, one row per entry in items, with a rank number,
 * the building name and the count. The rank is not stored in the bean: onBindViewHolder passes the
 * row's position alongside the item, and setView derives the rank from it. Callers must fill items
 * in ranked order and notify the adapter.
 */
package app.site.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class AlarmRankAdapter extends RecyclerView.Adapter {

    public List<AlarmRankBean.ResultBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is forwarded so the rank follows the row's place in items. After a reorder,
        // rows must be rebound to show their new ranks.
        if (holder instanceof AlarmRankViewHolder) {
            ((AlarmRankViewHolder) holder).setView(items.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_bank, parent,false);
        return new AlarmRankViewHolder(view);
    }

    public class AlarmRankViewHolder extends RecyclerView.ViewHolder{

        public TextView bankView;
        public TextView nameView;
        public TextView countView;

        public AlarmRankViewHolder(@NonNull View itemView) {
            super(itemView);
            bankView=CommonUtils.findChildView(itemView,R.id.tv_bank_alarmbank);
            nameView=CommonUtils.findChildView(itemView,R.id.tv_name_alarmbank);
            countView=CommonUtils.findChildView(itemView,R.id.tv_count_alarmbank);
        }

        public void setView(AlarmRankBean.ResultBean resultBean, int position) {
            if (resultBean != null) {
                // The rank counts from 1 at the first row. Adding "" makes a String, so setText
                // does not take the int as a resource id.
                bankView.setText("" + (position + 1));
                nameView.setText(resultBean.getBuildName());
                // The count is passed to setText exactly as getNum returns it. A null item skips
                // all three views, including the rank.
                countView.setText(resultBean.getNum());
            }
        }
    }
}
