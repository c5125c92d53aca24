/*
 * Play data carrying a LiveInfoBean, reported as LIVE so its live state is built as live.
 */
package player.view.data;

import com.calnolor.wheatapp.component.wdui.bean.LiveInfoBean;

public class LivePlayData extends PlayDataBase<LiveInfoBean> {

    @Override
    public PlayDataType getDataType() {
        return PlayDataType.LIVE;
    }

}
