/*
 * Shows visitor entry and exit records, each with a photo, name and time, in a paged list: upData
 * replaces the rows with a first page and dropData appends later pages. Photos load through Glide
 * into an image clipped to an outline rounded at the top corners only. Tapping a row opens the
 * visitor detail screen and passes that record along in a Bundle.
 */
package app.content.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

import app.route.RouteInfo;
import app.util.AppContext;
import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<EnterAndExitBean.ResultBean.DataBean> items = new ArrayList<>();

    public Context context;

    /**
     * Replaces the records (first page).
     */
    public void upData(List<EnterAndExitBean.ResultBean.DataBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends the records of a further page.
     */
    public void dropData(List<EnterAndExitBean.ResultBean.DataBean> data) {
        // The old size is captured before appending so the insert notice covers exactly the new
        // rows: 20 existing plus 10 new reports positions 20 to 29, without rebinding the first
        // 20.
        int start = items.size();
        items.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerView.ViewHolder viewHolder = holder;
        if (viewHolder instanceof VisitorRecordHolder) {
            EnterAndExitBean.ResultBean.DataBean enterAndExitInfo = items.get(position);
            ((VisitorRecordHolder)viewHolder).setView(enterAndExitInfo);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for Glide in setView, so holders must be created before they are bound, as
        // RecyclerView does.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_vistor_record, parent, false);
        return new VisitorRecordHolder(view);
    }


    public class VisitorRecordHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView headerView;
        public TextView nameView;
        public TextView timeView;

        public VisitorRecordHolder(@NonNull View itemView) {
            super(itemView);
            headerView = CommonUtils.findChildView(itemView, R.id.iv_header);
            nameView = CommonUtils.findChildView(itemView, R.id.tv_name);
            timeView = CommonUtils.findChildView(itemView, R.id.tv_time);
            CommonUtils.setOnClickListenerDebounced(itemView, this);
        }

        public void setView(EnterAndExitBean.ResultBean.DataBean item) {
            if (item == null) {
                return;
            }
            // Top corners are rounded to 8 pixels; setClipToOutline is needed for the outline to
            // actually clip the loaded image.
            headerView.setOutlineProvider(new RoundCornerOutline(8.0F));
            headerView.setClipToOutline(true);
            // The same default image shows while loading, when the image id is null, and when
            // loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bg_defalut_monitor)
                    .fallback(R.drawable.bg_defalut_monitor)
                    .error(R.drawable.bg_defalut_monitor);
            Glide.with(context).load(item.getImageId()).apply(options).into(headerView);

            nameView.setText(item.getPersonName());
            timeView.setText(item.getTime());
        }

        @Override
        public void onClick(View v) {

                int position = getAdapterPosition();
                // NO_POSITION occurs while the adapter is updating or the holder is detached; the
                // tap is then ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                EnterAndExitBean.ResultBean.DataBean data = items.get(position);

                // 详情
                RouteInfo info = new RouteInfo();
                Bundle bundle = new Bundle();
                // The whole record goes into the Bundle under "data"; DataBean has to be
                // Serializable for putSerializable to accept it.
                bundle.putSerializable("data", data);
                info.extras = bundle;
                // The target is named by its full class name string, which has to match the detail
                // activity's class.
                info.routePath = "com.calnolor.AIConstructionSite.page.data.VisitorDetailActivity";
                CommonUtils.startActivityByRequest(AppContext.context, info);

        }
    }

    // Rounds the corners; the bottom edge is pushed below the view so only the top corners show rounded
    public class RoundCornerOutline extends ViewOutlineProvider {
        public final float radius;

        public RoundCornerOutline(float radius) {
            this.radius = radius;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            // With radius 8, a 100 by 60 view gets the rect 0,0,100,68, so the clipped area ends
            // at 60, above the bottom curves.
            outline.setRoundRect(0, 0, width, height + (int)radius, radius);
        }
    }
}
