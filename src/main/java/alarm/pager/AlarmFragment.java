/*
 * Hosts a tabbed alarm screen: a MagicIndicator title strip above a ViewPager, with one
 * AlarmTypeFragment page for each entry in the alarm_type_title string array. initView must run
 * before initData, because initData uses the indicator and pager fields that initView looks up.
 * AlarmTitleAdapter and AlarmPageListener read the public titles, fragments, viewPager, indicator
 * and currentPosition fields directly, and that shared state keeps the tab strip and the pager in
 * step.
 */
package alarm.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.fragment.AlarmTypeFragment;

import app.common.util.CommonUtils;
import app.base.LazyLoadFragment;
import app.alarm.list.AlarmPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AlarmFragment extends LazyLoadFragment {

    public MagicIndicator indicator;
    public ViewPager viewPager;

    public String[] titles;
    public List<AlarmTypeFragment> fragments = new ArrayList<>();
    /**
     * Index of the last selected page. It starts at 0, the pager's first page, and
     * AlarmPageListener uses it to cancel the task of the page being left.
     */
    public int currentPosition = 0;

    @Override
    public int getLayout() {
        return R.layout.fragment_home_alarm;
    }
    @Override
    public String getLogTag() {
        return "AlarmFragment";
    }
    @Override
    public void initData(boolean isFirstLoad) {
        titles = getResources().getStringArray(R.array.alarm_type_title);

        // 初始化页签
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new AlarmTitleAdapter(this));
        indicator.setNavigator(navigator);

        viewPager.addOnPageChangeListener(new AlarmPageListener(this));

        // Each page gets its loop index, so page i lines up with title i and the title count sets
        // the page count.
        for (int i = 0; i < titles.length; ++i) {
            AlarmTypeFragment fragment = AlarmTypeFragment.newInstance(Integer.valueOf(i));
            fragments.add(fragment);
        }
        // 初始化页面
        AlarmPagerAdapter alarmPagerAdapter = new AlarmPagerAdapter(getChildFragmentManager(), fragments);
        // The limit equals the page count, so every page stays alive after it is created and is
        // not destroyed when it goes off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(alarmPagerAdapter);
    }
    @Override
    public void initView(View view) {
        indicator = CommonUtils.findChildView(view, R.id.alarm_indicator);
        viewPager = CommonUtils.findChildView(view, R.id.vp_alarm);
    }
    @Override
    public void initViewModel() {
    }
}
