/*
 * Logs the index of each page selected in the device detail pager at DEBUG level; scroll events
 * get no handling.
 */
package app.p2p.devicedetail;

import android.util.Log;
import androidx.viewpager.widget.ViewPager;

import com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity;

import app.util.Logger;

public class DeviceDetailPageChangeListener implements ViewPager.OnPageChangeListener{


    public DeviceDetailPageChangeListener(DeviceDetailActivity deviceDetailActivity) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        Logger.log("DeviceDetailActivity", "onPageSelected:" + index, Log.DEBUG);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
