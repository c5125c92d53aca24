/*
 * Serves a caller-supplied list of alarm type fragments as pages of a view pager, one page per
 * list entry and in list order.
 */
package app.alarm.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnolor.AIConstructionSite.page.alarm.fragment.AlarmTypeFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class AlarmPagerAdapter extends FragmentStatePagerAdapter {

    public List<AlarmTypeFragment> fragments;


    public AlarmPagerAdapter(FragmentManager fm, List<AlarmTypeFragment> fragments) {
        // The behavior flag 1 is the AndroidX value that resumes only the fragment of the current
        // page.
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
