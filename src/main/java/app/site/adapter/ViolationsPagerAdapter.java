/*
 * Supplies a pager with four ViolationsFragment pages for one project, where page i is built from
 * types[i]. This means types needs at least four entries.
 */
package app.site.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnolor.AIConstructionSite.page.work.fragment.ViolationsFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 违规类型列表ViewPagerAdapter
 */
public class ViolationsPagerAdapter extends FragmentStatePagerAdapter {
    public String projectId;
    public Integer[] types;

    public ViolationsPagerAdapter(FragmentManager fm, String projectId, Integer[] types) {
        // Flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
        super(fm, 1);
        this.projectId = projectId;
        this.types = types;
    }

    @Override
    public Fragment getItem(int i) {
        return ViolationsFragment.newInstance(projectId, types[i]);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
