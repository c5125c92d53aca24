/*
 * Swaps an icon next to a DrawableEditView when focus changes: it shows the edit view's
 * endDrawable while it has focus and its iconDrawable otherwise. Both drawables are read on each
 * change, so later updates to them show on the next focus change.
 */
package app.alarm.listener;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.calnolor.AIConstructionSite.page.alarm.ui.DrawableEditView;

/**
 * [输入框焦点改变事件]{@link DrawableEditView}
 */
public class DrawableEditFocusListener implements View.OnFocusChangeListener {

    public final DrawableEditView editView;
    public final ImageView iconView;

    public DrawableEditFocusListener(DrawableEditView editView, ImageView iconView) {
        this.editView = editView;
        this.iconView = iconView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("DrawableEditView", "//" + hasFocus);
        if (hasFocus) {
            iconView.setImageDrawable(editView.endDrawable);
        } else {
            iconView.setImageDrawable(editView.iconDrawable);
        }
    }
}
