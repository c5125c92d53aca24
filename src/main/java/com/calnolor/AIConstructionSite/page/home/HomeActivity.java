/*
 * Hosts four tab pages in a pager that the bottom bar drives. initView looks up the pager and the
 * bottom bar. initData builds the pages in a fixed order, wraps them in HomePagerAdapter, keeps
 * them all alive and hands the pager to the bottom bar. initData dereferences both fields, so it
 * relies on initView having run first.
 */
package com.calnolor.AIConstructionSite.page.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.home.fragments.DataFragment;
import com.calnolor.AIConstructionSite.page.home.fragments.MineFragment;
import com.calnolor.AIConstructionSite.page.home.fragments.MonitorFragment;
import com.calnolor.AIConstructionSite.page.home.ui.BottomBarLayout;
import com.calnolor.wheatapp.component.wdui.views.NoScrollViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import alarm.pager.AlarmFragment;
import app.base.BaseFragment;
import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
    public NoScrollViewPager viewPager;

    public BottomBarLayout bottomBar;

    @Override
    public String getLogTag() {
        return "HomeActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initData() {
        // The order in which pages are added is the pager's index order: position 0 is
        // MonitorFragment, 1 AlarmFragment, 2 DataFragment and 3 MineFragment.
        List<BaseFragment> fragments = new ArrayList<>(4);
        fragments.add(new MonitorFragment());
        fragments.add(new AlarmFragment());
        fragments.add(new DataFragment());
        fragments.add(new MineFragment());

        HomePagerAdapter pagerAdapter = new HomePagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (4), so every page stays attached once created instead
        // of being destroyed when the user moves to another tab.
        viewPager.setOffscreenPageLimit(fragments.size());
        bottomBar.setViewPager(viewPager);

    }


    @Override
    public void initView() {
        //修改状态栏字体颜色
        CommonUtils.setStatusBarDarkMode(this, false);

        viewPager = CommonUtils.findActivityView(this, R.id.vp_content);
        bottomBar = CommonUtils.findActivityView(this, R.id.bottom_bar);
    }

    /**
     * Maps pager positions straight onto the given list: getItem(i) returns element i and getCount
     * returns the list size. The constructor stores the caller's list itself, replacing the empty
     * list the field starts with.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {

        public List<BaseFragment> fragments = new ArrayList<>();

        public HomePagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
