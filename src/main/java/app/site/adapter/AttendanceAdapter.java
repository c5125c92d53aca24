/*
 * Lists attendance records, one row per entry in items, showing the date, the person's name, entry
 * time, leave time and work type name. Callers fill items and notify the adapter.
 * onCreateViewHolder inflates a row, and its holder looks up the five text views once.
 * onBindViewHolder then hands the item at each position to setView.
 */
package app.site.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class AttendanceAdapter extends RecyclerView.Adapter {

    public List<AttendanceBean.ResultBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only AttendanceViewHolder rows are bound, and that is the only holder type this adapter
        // creates.
        if (holder instanceof AttendanceViewHolder) {
            ((AttendanceViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent,false);
        return new AttendanceViewHolder(view);
    }

    public class AttendanceViewHolder extends RecyclerView.ViewHolder{

        public TextView dateView;
        public TextView personView;
        public TextView enterTimeView;
        public TextView exitTimeView;
        public TextView personTypeView;
        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are found once per holder, so binding a row on scroll does no lookups.
            dateView=CommonUtils.findChildView(itemView,R.id.tv_attendance_time);
            personView=CommonUtils.findChildView(itemView,R.id.tv_attendance_person);
            enterTimeView=CommonUtils.findChildView(itemView,R.id.tv_attendance_enter_time);
            exitTimeView=CommonUtils.findChildView(itemView,R.id.tv_attendance_exit_time);
            personTypeView=CommonUtils.findChildView(itemView,R.id.tv_attendance_person_type);
        }

        public void setView(AttendanceBean.ResultBean resultBean) {
            // A null record leaves the row untouched, so a recycled row keeps the texts of the
            // record it showed before.
            if (resultBean != null) {
                dateView.setText(resultBean.getDate());
                personView.setText(resultBean.getPersonName());
                enterTimeView.setText(resultBean.getEnterTime());
                // The exit column is filled from getLeaveTime.
                exitTimeView.setText(resultBean.getLeaveTime());
                personTypeView.setText(resultBean.getWorkTypeName());
            }
        }
    }
}
