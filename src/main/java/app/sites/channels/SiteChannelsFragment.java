/*
 * Lists the channels of one site; a tap logs the channel name and shows it in a toast, and opens
 * nothing further. The site is passed to the constructor and saved in the fragment arguments under
 * "site". onViewCreated reads it from there, so a fragment rebuilt by the fragment manager shows
 * the same list. The list view, layout manager and adapter are all set up in onViewCreated, while
 * the BaseFragment hooks stay empty.
 */
package app.sites.channels;

import android.util.Log;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.SitesBean;

import app.base.BaseFragment;
import app.sites.channels.adapter.ChannelAdapter;
import app.common.util.CommonUtils;
import app.util.Logger;

public class SiteChannelsFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public ChannelAdapter adapter;
    public SitesBean site;

    /**
     * The site is also kept in the arguments, so the fragment manager can make the fragment again
     * (with the no-argument constructor) when it restores it.
     */
    public SiteChannelsFragment(SitesBean site) {
        this.site = site;
        Bundle arguments = new Bundle();
        // The key "site" must match the one read in onViewCreated.
        arguments.putSerializable("site", site);
        setArguments(arguments);
    }

    /**
     * The fragment manager uses this constructor when it rebuilds the fragment; the site then
     * comes only from the arguments.
     */
    public SiteChannelsFragment() {
    }

    // The layout is inflated directly in onCreateView.
    @Override
    public int getLayout() {
        return 0;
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
        // The field is overwritten from the arguments, which also covers an instance made with the
        // no-argument constructor.
        site = (SitesBean) getArguments().getSerializable("site");
        adapter = new ChannelAdapter(site.getChannels(), new ChannelAdapter.ChannelClickListener() {
            @Override
            public void onClick(ChannelsBean channel) {
                Logger.log("CompanyFragment", "onClick \uff1a" + channel.getName(), Log.INFO);
                // A channel tap ends here with a toast; no transaction is started, so the back
                // stack is unchanged.
                CommonUtils.showToast("onClick:" + channel.getName());
            }
        });
        recyclerView.setAdapter(adapter);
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
