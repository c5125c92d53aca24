/*
 * Binds a list of site beans to RecyclerView rows that show each site's name, reusing the
 * item_company row layout, and reports taps through SiteClickListener. The adapter keeps the list
 * and listener it was given. Each SiteViewHolder keeps the bean it last bound; its click handler,
 * set once when the holder is made, hands that bean to the adapter's listener.
 */
package app.company.sites.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.SitesBean;

import app.common.util.CommonUtils;

import java.util.List;

public class SiteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SitesBean> sites;
    public SiteClickListener listener;

    public SiteAdapter(List<SitesBean> siteList, SiteClickListener listener) {
        this.sites = siteList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        RecyclerView.ViewHolder holder = new SiteViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SiteViewHolder) {
            SiteViewHolder viewHolder = (SiteViewHolder)holder;
            // position is indexed straight into the list, so the list must not change size without
            // the adapter being notified.
            SitesBean mCompany = sites.get(position);
            viewHolder.setCompany(mCompany);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(sites);
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public SitesBean site;

        public SiteViewHolder(View itemView) {
            super(itemView);
            nameView = CommonUtils.findChildView(itemView, R.id.companyName);
            // The handler is registered once per holder, and the site field is read only when a
            // click happens, so a recycled holder reports its latest site.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing when no listener is set.
                    if (SiteAdapter.this.listener != null) {
                        SiteAdapter.this.listener.onClick(site);
                    }
                }
            });

        }

        void setCompany(SitesBean company) {
            // A null bean leaves the earlier site and name in the holder, so a reused row keeps
            // showing and reporting the previous site.
            if (company == null) {
                return;
            }
            this.site = company;
            nameView.setText(site.getName());
        }
    }

    public interface SiteClickListener {
        void onClick(SitesBean site);
    }
}
