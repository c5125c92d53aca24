/*
 * Lists the sites of one company and, on a tap, opens a fragment with that site's channels. The
 * company arrives through the constructor and is stored both in a field and in the fragment
 * arguments. onViewCreated reads it back from the arguments, so the list is the same whether the
 * fragment was built here or restored by the fragment manager. Taps push a replace transaction
 * onto the back stack, the same way the companies list opens this fragment.
 */
package app.company.sites;

import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.SitesBean;

import app.base.BaseFragment;
import app.company.sites.adapter.SiteAdapter;
import app.sites.channels.SiteChannelsFragment;
import app.common.util.CommonUtils;
import app.util.Logger;

public class CompanySitesFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public SiteAdapter adapter;
    public CompaniesBean company;

    /**
     * The company is also kept in the arguments, so the fragment manager can make the fragment
     * again (with the no-argument constructor) when it restores it.
     */
    public CompanySitesFragment(CompaniesBean company) {
        this.company = company;
        Bundle arguments = new Bundle();
        // putSerializable requires the bean to be Serializable, and the key "company" must match
        // the one onViewCreated reads back.
        arguments.putSerializable("company", company);
        setArguments(arguments);
    }

    /**
     * When the fragment manager rebuilds the fragment through this constructor, the company comes
     * only from the saved arguments.
     */
    public CompanySitesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_company, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = CommonUtils.findChildView(view, R.id.companyList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The company is read from the arguments rather than the field, because the field is still
        // null in an instance made with the no-argument constructor.
        company = (CompaniesBean) getArguments().getSerializable("company");
        // The company's site list is passed to the adapter without copying.
        adapter = new SiteAdapter(company.getSites(), new SiteAdapter.SiteClickListener() {
            @Override
            public void onClick(SitesBean site) {
                Logger.log("CompanyFragment", "onClick \uff1a" + site.getName(), Log.INFO);
                // The new SiteChannelsFragment replaces the container content, and the back stack
                // entry lets Back return to this site list; the breadcrumb title carries the site
                // name.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setBreadCrumbTitle(site.getName())
                        .replace(R.id.frag_container, new SiteChannelsFragment(site))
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
