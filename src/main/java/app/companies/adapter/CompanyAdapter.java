/*
 * Binds a list of company beans to RecyclerView rows, each showing one company's name, and reports
 * row taps through CompanyClickListener. The adapter keeps the list and listener it was given and
 * does not copy the list. Each CompanyViewHolder remembers the bean it last bound, so that its
 * click handler, set once when the holder is made, can pass that bean back.
 */
package app.companies.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;

import app.common.util.CommonUtils;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CompaniesBean> companies;
    public CompanyClickListener listener;

    public CompanyAdapter(List<CompaniesBean> companyList, CompanyClickListener listener) {
        this.companies = companyList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // used to build the row's layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        RecyclerView.ViewHolder holder = new CompanyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyViewHolder) {
            CompanyViewHolder viewHolder = (CompanyViewHolder)holder;
            // The list is indexed directly by the position RecyclerView supplies, so the list must
            // not change size unless the adapter is notified.
            CompaniesBean mCompany = companies.get(position);
            viewHolder.setCompany(mCompany);
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtils.sizeOrZero(companies);
    }

    public class CompanyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public CompaniesBean company;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameView = CommonUtils.findChildView(itemView, R.id.companyName);
            // The handler is registered once per holder, not on each bind; it reads the company
            // field at click time, so a recycled holder reports the bean it was bound to last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (CompanyAdapter.this.listener != null) {
                        CompanyAdapter.this.listener.onClick(company);
                    }
                }
            });
        }

        void setCompany(CompaniesBean company) {
            // A null entry leaves the holder's previous bean and text in place, so a reused row
            // can still show and report the company it held before; a holder never bound passes
            // null on a tap.
            if (company == null) {
                return;
            }
            this.company = company;
            nameView.setText(company.getName());
        }
    }

    public interface CompanyClickListener {
        void onClick(CompaniesBean company);
    }
}
