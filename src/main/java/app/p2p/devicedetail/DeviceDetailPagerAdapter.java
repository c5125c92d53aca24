/*
 * Builds the tab strip for the device detail pager: a line indicator and a colored title for each
 * index. Tapping a title switches the activity's ViewPager to that index. getCount fixes the
 * number of tabs at three. Index 0 and index 1 get their own titles, and any other index gets the
 * third.
 */
package app.p2p.devicedetail;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity;

import app.common.util.CommonUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class DeviceDetailPagerAdapter extends CommonNavigatorAdapter {

    public final DeviceDetailActivity activity;

    public DeviceDetailPagerAdapter(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // 40 dp converted to pixels for the indicator line.
        linePagerIndicator.setLineWidth(CommonUtils.dpToPx(40f));
        // With MODE_EXACTLY, the line is drawn at the fixed width set above, not the title's
        // width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(CommonUtils.getResColor(R.color.color_0071ff));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(CommonUtils.getResColor(R.color.black_60));
        // Titles change between the normal and selected colors as the pager moves.
        colorTransitionPagerTitleView.setSelectedColor(CommonUtils.getResColor(R.color.color_0071ff));
        // Only indexes 0 and 1 are named; every other index, here only 2, gets the last title.
        if (index == 0) {
            colorTransitionPagerTitleView.setText("人脸");
        } else if (index == 1) {
            colorTransitionPagerTitleView.setText("车辆");
        } else {
            colorTransitionPagerTitleView.setText("回看");
        }
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // index is final, so each click handler keeps its own tab number.
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewPager is read at click time, so the activity must have it set before any tab
                // is tapped.
                activity.viewPager.setCurrentItem(index);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public int getCount() {
        // Fixed at three; adding a page means changing this count and the title branches above.
        return 3;
    }
}
