/*
 * Feeds a pager from a caller-supplied list of prebuilt detail fragments; the page count follows
 * the list's size and each position returns the stored instance.
 */
package app.content.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnolor.AIConstructionSite.page.data.fragment.DataDetailFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DataDetailPagerAdapter extends FragmentStatePagerAdapter {

    public List<DataDetailFragment> fragments;

    public DataDetailPagerAdapter(FragmentManager fm, List<DataDetailFragment> data){
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the shown page is resumed.
        super(fm, 1);
        this.fragments = data;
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
