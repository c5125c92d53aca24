package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.n.d.b0;

import java.util.List;

public class FragmentListPagerAdapter<T extends Fragment> extends b0 {
    public List<T> items;

    public FragmentListPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        // Keeps the caller's list, not a copy, so later edits to it change the pages.
        this.items = items;
    }

    // page count
    @Override
    public int c() {
        return items.size();
    }

    // fragment for the given page
    @Override
    public Fragment l(int position) {
        return items.get(position);
    }
}
