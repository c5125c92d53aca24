/*
 * Shows the companies from the shared directory state as a vertical list and, on a tap, swaps in a
 * fragment that lists that company's sites. onViewCreated builds the RecyclerView and a
 * CompanyAdapter; the adapter calls back with the tapped bean, and the fragment commits a replace
 * transaction that goes onto the back stack. The BaseFragment hooks for view, view model and data
 * loading are left empty, because onCreateView and onViewCreated do all the set-up.
 */
package app.companies;

import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;

import app.base.BaseFragment;
import app.companies.adapter.CompanyAdapter;
import app.company.sites.CompanySitesFragment;
import app.directory.state.DirectoryState;
import app.common.util.CommonUtils;
import app.util.Logger;

import java.util.List;

public class CompaniesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public CompanyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the fragment manager attaches the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_company, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = CommonUtils.findChildView(view, R.id.companyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list comes from the shared DirectoryState tree and is handed to the adapter as is,
        // so the adapter holds the same list object.
        List<CompaniesBean> companies = DirectoryState.getInstance().getTree().getCompanies();
        adapter = new CompanyAdapter(companies, new CompanyAdapter.CompanyClickListener() {
            @Override
            public void onClick(CompaniesBean company) {
                Logger.log("CompanyFragment", "onClick \uff1a" + company.getName(), Log.INFO);
                // Replacing the frag_container content and adding the transaction to the back
                // stack lets Back remove the sites list and show this list again; the breadcrumb
                // title carries the company name.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setBreadCrumbTitle(company.getName())
                        .replace(R.id.frag_container, new CompanySitesFragment(company))
                        .addToBackStack(null)
                        .commit();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    // The layout is inflated directly in onCreateView.
    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public String getLogTag() {
        return "CompanyFragment";
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void loadData() {

    }
}
