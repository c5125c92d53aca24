/*
 * Lists personnel, one row per bean in items, with the name, phone number, gender and work type
 * name. Callers fill items and notify the adapter. Each holder finds its views once on creation,
 * and onBindViewHolder passes the bean at a position to setView.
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
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class PersonnelAdapter extends RecyclerView.Adapter {

    public List<PersonnelBean.ResultBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonnelViewHolder) {
            ((PersonnelViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personnel, parent,false);
        return new PersonnelViewHolder(view);
    }

    public class PersonnelViewHolder extends RecyclerView.ViewHolder{

        ImageView iconView;
        public TextView nameView;
        public TextView telView;
        public TextView genderView;
        public TextView workTypeView;
        public PersonnelViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=CommonUtils.findChildView(itemView,R.id.iv_personnel_icon);
            nameView=CommonUtils.findChildView(itemView,R.id.tv_personnel_name);
            telView=CommonUtils.findChildView(itemView,R.id.tv_personnel_tel);
            genderView=CommonUtils.findChildView(itemView,R.id.tv_personnel_gender);
            workTypeView=CommonUtils.findChildView(itemView,R.id.tv_personnel_worktype);
        }

        public void setView(PersonnelBean.ResultBean resultBean) {
            // A null bean binds nothing, leaving a recycled row with the previous person's
            // details.
            if (resultBean != null) {
                nameView.setText(resultBean.getName());
                telView.setText(resultBean.getPhone());
                // Appending "" turns the gender value into its string form before setText. A
                // number therefore shows as digits instead of being taken as a resource id, and a
                // null object would show as the text "null".
                genderView.setText(resultBean.getGender()+"");
                // The work type column is filled from getTypeofworkName.
                workTypeView.setText(resultBean.getTypeofworkName());
            }
        }
    }
}
