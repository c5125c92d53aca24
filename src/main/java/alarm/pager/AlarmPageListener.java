/*
 * Relays ViewPager page events to the indicator's navigator so the tab strip follows swipes. On a
 * page change it also cancels the task of the page being left. It shares currentPosition and the
 * fragments list with AlarmFragment.
 */
package alarm.pager;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import app.util.Logger;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class AlarmPageListener implements ViewPager.OnPageChangeListener {
    public final AlarmFragment fragment;
    public AlarmPageListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {
        // While no navigator is set, scroll events are dropped.
        IPagerNavigator navigator = fragment.indicator.navigator;
        if (navigator != null) {
            navigator.onPageScrolled(i, v, i1);
        }
    }
    @Override
    public void onPageScrollStateChanged(int i) {
        IPagerNavigator navigator = fragment.indicator.navigator;
        if (navigator != null) {
            navigator.onPageScrollStateChanged(i);
        }
    }
    @Override
    public void onPageSelected(int i) {
        Logger.log("AlarmFragment", "onPageSelected:" + i, Log.DEBUG);
        // Reselecting the current page cancels nothing. For example, moving from page 0 to page 2
        // cancels page 0's task and then records 2.
        if (i != fragment.currentPosition) {
            fragment.fragments.get(fragment.currentPosition).setCancelTask();
            fragment.currentPosition = i;
        }
        IPagerNavigator navigator = fragment.indicator.navigator;
        if (navigator != null) {
            navigator.onPageSelected(i);
        }
    }
}
