/*
 * Lists violation counts per alarm type as expandable rows showing today's count, the total and a
 * progress bar of today's share. updateData replaces the rows. The expanded flag lives on each
 * ResultBean: the holder's click handler toggles it and the next bind applies it. Holders read the
 * context saved by onCreateViewHolder.
 */
package app.content.adapter;

import android.util.Log;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.ui.DrawableTextView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.common.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ViolationTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read directly by the inner holder's click handler, which flips the open flag of the bean at
     * the clicked position.
     */
    public List<ViolationsCountBean.ResultBean> items = new ArrayList<>();

    public Context context;

    /**
     * Replaces the rows with the given counts.
     */
    public void updateData(List<ViolationsCountBean.ResultBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = holder;
        if (viewHolder instanceof ViolationTypeHolder) {
            ViolationsCountBean.ResultBean item = items.get(position);
            ((ViolationTypeHolder)viewHolder).setView(item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Binding reads this context for drawables, so it relies on RecyclerView creating a holder
        // before binding one.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_violation_type, parent, false);
        return new ViolationTypeHolder(view);
    }

    public class ViolationTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView todayCountView;
        public TextView totalCountView;
        public ProgressBar progressBar;
        public DrawableTextView detailView;
        public View contentLayout;

        public ViolationTypeHolder(View itemView) {
            super(itemView);
            nameView = CommonUtils.findChildView(itemView, R.id.tv_name_type);
            todayCountView = CommonUtils.findChildView(itemView, R.id.tv_today_count2);
            totalCountView = CommonUtils.findChildView(itemView, R.id.tv_total_count2);
            progressBar = CommonUtils.findChildView(itemView, R.id.pb_progress_violation);
            detailView = CommonUtils.findChildView(itemView, R.id.tv_detail);
            contentLayout = CommonUtils.findChildView(itemView, R.id.rl_content_violation);
            detailView.setOnClickListener(this);
        }

        public void setView(ViolationsCountBean.ResultBean item) {
            if (item == null) {
                return;
            }
            nameView.setText(item.getAlarmTypeName());
            todayCountView.setText(item.getCount());
            todayCountView.setText(item.getCount());

            totalCountView.setText(item.getCountAll());

            // First shows the raw today count, which is replaced below by a percentage whenever
            // the total is not "0". Counts must be decimal strings, since parseInt throws on
            // anything else.
            progressBar.setProgress(Integer.parseInt(item.getCount()));
            // Expanded rows show the content area with an up arrow; collapsed rows hide it (GONE,
            // taking no space) and show a down arrow.
            if (item.isOpen()) {
                contentLayout.setVisibility(View.VISIBLE);
                detailView.setDrawableRight(context.getDrawable(R.drawable.ic_arrow_up));
            } else {
                contentLayout.setVisibility(View.GONE);
                detailView.setDrawableRight(context.getDrawable(R.drawable.ic_arrow_down));
            }

            // Today's share as an integer percent: count "3" of total "12" gives 3*100/12 = 25.
            // The "0" check avoids dividing by zero and leaves the raw count shown.
            if (!TextUtils.equals(item.getCountAll(), "0")) {
                progressBar.setProgress(Integer.parseInt(item.getCount()) * 100 / Integer.parseInt(item.getCountAll()));
                Logger.log("ViolationTypeAdapter", "setView:" + 200 / Integer.parseInt(item.getCountAll()), Log.DEBUG);
            }
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while the adapter is updating or the holder is being
            // removed; the tap is ignored then.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            boolean isOpen = items.get(position).isOpen();
            items.get(position).setOpen(!isOpen);
            // A full refresh rebinds every row so setView applies the new visibility and arrow.
            notifyDataSetChanged();
        }
    }


}
