/*
 * Supplies the tab strip's titles and underline for AlarmFragment, reading the titles and the
 * pager from that fragment. getCount and getTitleView both index fragment.titles, so the titles
 * must be loaded before the navigator asks for views, which AlarmFragment.initData does before
 * setNavigator.
 */
package alarm.pager;

import app.common.util.CommonUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.calnolor.AIConstructionSite.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class AlarmTitleAdapter extends CommonNavigatorAdapter {

    public final AlarmFragment fragment;
    public AlarmTitleAdapter(AlarmFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        return fragment.titles.length;
    }
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed 28dp width set below, not at the title's
        // width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setRoundRadius(CommonUtils.dpToPx(2.0F));
        linePagerIndicator.setLineWidth(CommonUtils.dpToPx(28.0F));
        linePagerIndicator.setLineHeight(CommonUtils.dpToPx(3.0F));
        linePagerIndicator.setColors(fragment.getResources().getColor(R.color.white));
        return linePagerIndicator;
    }
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The text is drawn in the blue colour and clipped to white as the pager moves onto this
        // tab.
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(fragment.titles[index]);
        clipPagerTitleView.setTextColor(fragment.getResources().getColor(R.color.color_FF5FA6FF));
        clipPagerTitleView.setClipColor(Color.WHITE);
        clipPagerTitleView.setTextSize(CommonUtils.spToPx(17.0F));
        //点击响应
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap switches the pager to this tab's page. The pager's listener then moves the
                // strip and updates currentPosition.
                fragment.viewPager.setCurrentItem(index);
            }
        });
        return clipPagerTitleView;
    }
}
