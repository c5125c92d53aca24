/*
 * Switches a variety tile's title between the play and white detail colours as its container gains
 * or loses focus; unlike WorkFocusListener, the size stays unchanged.
 */
package app.play.work.select;

import android.view.View;

import app.common.util.CommonUtils;
import app.res.ids.ColorIds;

public class TitleFocusListener implements View.OnFocusChangeListener {

    public final VarietyWorkPresenter.VarietyWorkHolder holder;

    public TitleFocusListener(VarietyWorkPresenter.VarietyWorkHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.title.setTextColor(CommonUtils.getResColor(ColorIds.colorTextDetailPlay));
        } else {
            holder.title.setTextColor(CommonUtils.getResColor(ColorIds.colorTextDetailWhite));
        }
    }
}
