package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Stand-in for MagicIndicator's indicator interface: follows the selected page over the title views.
 */
public interface IPagerIndicator {
    void onPageSelected(int position);

    /** The title views, in page order, so the indicator can sit under the selected one. */
    void onPositionDataProvide(List<View> titleViews);
}
