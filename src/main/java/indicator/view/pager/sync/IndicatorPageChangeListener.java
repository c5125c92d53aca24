/*
 * Relays each of the three ViewPager page-change callbacks unchanged to one MagicIndicator, so the
 * indicator's selection and scroll motion follow the pager. The indicator is fixed in the
 * constructor, and a null one would fail on the first callback.
 */
package indicator.view.pager.sync;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps a MagicIndicator in step with a ViewPager by forwarding every page event to it.
 */
public class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MagicIndicator indicator;

    public IndicatorPageChangeListener(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }
}
