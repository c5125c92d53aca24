/*
 * Lists vehicles, one row per entry in items, showing the plate number, the owner (the worker's
 * name), the vehicle type and the colour. Callers fill items and notify the adapter. Each holder
 * looks up its four text views once when it is created, and onBindViewHolder passes the item at a
 * position to setView.
 */
package app.site.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;

public class CarAdapter extends RecyclerView.Adapter {

    public List<CarBean.ResultBean> items=new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null item at a position binds nothing, so a recycled row keeps the previous vehicle's
        // text.
        if (holder instanceof CarViewHolder) {
            ((CarViewHolder) holder).setView(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent,false);
        return new CarViewHolder(view);
    }

    public class CarViewHolder extends RecyclerView.ViewHolder{

        public TextView numberView;
        public TextView ownerView;
        public TextView colorView;
        public TextView typeView;
        public CarViewHolder(@NonNull View itemView) {
            super(itemView);
            // The lookups happen once per holder, so rebinding on scroll only sets text.
            numberView=CommonUtils.findChildView(itemView,R.id.tv_car_number);
            ownerView=CommonUtils.findChildView(itemView,R.id.tv_car_owner);
            colorView=CommonUtils.findChildView(itemView,R.id.tv_car_color);
            typeView=CommonUtils.findChildView(itemView,R.id.tv_car_type);
        }

        public void setView(CarBean.ResultBean resultBean) {
            if (resultBean != null) {
                numberView.setText(resultBean.getLicensePlate());
                // The owner column is filled from getWorkerName and the type column from
                // getTypeName.
                ownerView.setText(resultBean.getWorkerName());
                typeView.setText(resultBean.getTypeName());
                colorView.setText(resultBean.getColor());
            }
        }
    }
}
