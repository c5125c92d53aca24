/*
 * Styles a TV tile's title on focus: play colour at 16 when focused, white at 15 otherwise, so the
 * focused tile's title grows slightly.
 */
package app.play.work.select;

import android.view.View;

import app.common.util.CommonUtils;
import app.res.ids.ColorIds;

public class WorkFocusListener implements View.OnFocusChangeListener {

    public final TvWorkPresenter.TvWorkHolder holder;

    public WorkFocusListener(TvWorkPresenter.TvWorkHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.title.setTextColor(CommonUtils.getResColor(ColorIds.colorTextDetailPlay));
            // setTextSize(float) takes scaled pixels, so 16 and 15 are sp.
            holder.title.setTextSize(16);
        } else {
            holder.title.setTextColor(CommonUtils.getResColor(ColorIds.colorTextDetailWhite));
            holder.title.setTextSize(15);
        }
    }
}
