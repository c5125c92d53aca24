/*
 * Serves a list of fragments as pager pages: the page count is the list size and page n is the
 * list's element n.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * The constructor stores the caller's list reference, so later edits to that list change the
     * pages.
     */
    public List<T> items;

    public FragmentListPagerAdapter(FragmentManager fm, List<T> items) {
        super(fm);
        this.items = items;
    }

    // page count
    @Override
    public int getCount() {
        return items.size();
    }

    // fragment for the given page
    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }
}
