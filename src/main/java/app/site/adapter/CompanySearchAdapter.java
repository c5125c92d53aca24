/*
 * Shows company names in a single-choice list and keeps the choice when rows are recycled.
 * selectedBean holds the chosen company by identity, and selectedView holds the title view last
 * known to show it. onBindViewHolder tags each title with its company and marks it selected or
 * not. A title click reads that tag, records the view and company, updates the selected states,
 * and passes the company's name and adapter position to listener.
 */
package app.site.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;

import java.util.ArrayList;
import java.util.List;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.work.popup.CustomPopupWindow;

/**
 * Single-choice list of companies. selectedView is the title view showing the chosen company, and the listener
 * receives the chosen company's name.
 */
public class CompanySearchAdapter extends RecyclerView.Adapter {

    public List<CompaniesBean> companies=new ArrayList<>();
    public CustomPopupWindow.OnItemClickListener listener;
    public View selectedView;
    /**
     * Matched with == against the bound items, so after a refill only the same bean instances show
     * as chosen, not equal copies.
     */
    private CompaniesBean selectedBean;

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).setView(companies.get(position));
        }

        // the clicked title view reads its item back from this tag
        ((SearchViewHolder) holder).titleView.setTag(companies.get(position));
        // When a holder that showed the chosen company is rebound to another company, selectedView
        // is cleared. onClick then won't treat that reused view as the chosen row.
        boolean selected = companies.get(position) == selectedBean;
        ((SearchViewHolder) holder).titleView.setSelected(selected);
        if (selected) {
            selectedView = ((SearchViewHolder) holder).titleView;
        } else if (selectedView == ((SearchViewHolder) holder).titleView) {
            selectedView = null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_common, parent,false);
        return new SearchViewHolder(view);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=CommonUtils.findChildView(itemView,R.id.tv_search_title);
            titleView.setOnClickListener(this);
        }

        public void setView(CompaniesBean bean) {
            if (bean != null) {
                Logger.log("SearchCommonAdapter", "setView " + bean.getName(), Log.INFO);
                titleView.setText(bean.getName());
            }
        }

        @Override
        public void onClick(View v) {
            // The early return needs both the same view and the same company. A click on the
            // recorded view while it carries another company goes on to record that company and
            // notify listener.
            if(selectedView==v && v.getTag()==selectedBean){
                return;
            }
            CompaniesBean bean = (CompaniesBean) v.getTag();
            v.setSelected(true);
            if(selectedView!=null){
                selectedView.setSelected(false);
            }
            selectedView = v;
            selectedBean = bean;
            int pos=getAdapterPosition();
            if(CompanySearchAdapter.this.listener!=null){
                CompanySearchAdapter.this.listener.onItemClick(bean.getName(),pos);
            }
        }
    }
}
