/*
 * Shows building sites in a RecyclerView, with one item_site row per entry of the public sites
 * list. Each row shows the entry's site name and company name. Callers fill sites and set listener
 * directly, and the adapter keeps no other state. When a row is clicked, the adapter looks up the
 * entry at the holder's current adapter position and passes that entry's id, as a string, and its
 * name to listener.
 */
package app.site.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean.ResultBean.BuildingSiteListVosBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 建筑工地列表Adapter
 */
public class SiteAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and is read on every count, bind and click. After changing it, the caller has
     * to notify the adapter before rows update.
     */
    public List<BuildingSiteListVosBean> sites;
    /**
     * May stay null, in which case row clicks do nothing.
     */
    public OnItemClickListener listener;

    public SiteAdapter() {
        sites = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with attachToRoot set to false lets RecyclerView attach the row itself, while
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_site, parent, false);
        return new SiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SiteViewHolder holder = (SiteViewHolder) viewHolder;
        if (holder instanceof SiteViewHolder) {
            holder.bindData(sites.get(i));
        }
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        public TextView companyView;

        public SiteViewHolder(View itemView) {
            super(itemView);
            nameView = CommonUtils.findChildView(itemView, R.id.tv_site_name);
            companyView = CommonUtils.findChildView(itemView, R.id.tv_site_company);
            TextView longView = CommonUtils.findChildView(itemView, R.id.tv_site_long);
            TextView latView = CommonUtils.findChildView(itemView, R.id.tv_site_lat);
            itemView.setOnClickListener(this);
        }

        /**
         * A null entry leaves the row's text unchanged, so a recycled holder can keep the text of
         * an entry it showed earlier.
         */
        public void bindData(BuildingSiteListVosBean vos) {
            if (vos != null) {
                nameView.setText(vos.getBuildingSiteName());
                companyView.setText(vos.getCompanyName());
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the item is being removed or before a layout pass, so
            // the click is dropped instead of indexing sites with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                // A site id of 42, for example, reaches the listener as "42".
                listener.onItemClick(String.valueOf(sites.get(position).getBuildingSiteId()), sites.get(position).getBuildingSiteName());
            }
        }
    }

    /**
     * Receives the clicked site's id as a string, along with its name.
     */
    public interface OnItemClickListener {
        void onItemClick(String id, String name);
    }
}
