/*
 * Routes a tap on a figure row to the adapter's listener, ignoring the tap when there is none. A
 * face id of "camera" triggers onCameraClick, and any other face id passes the holder's current
 * figure to onFigureClick.
 */
package app.clip.adapter;

import android.view.View;

import app.common.util.CommonUtils;

/**
 * 点击事件
 *
 **/
public class FigureClickListener implements View.OnClickListener {

    private final FigureAdapter.FigureViewHolder viewHolder;

    public FigureClickListener(FigureAdapter.FigureViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.adapter.listener == null) {
            return;
        }
        if (CommonUtils.isEqual("camera", viewHolder.figure.getFaceId())) {
            viewHolder.adapter.listener.onCameraClick();
        } else {
            viewHolder.adapter.listener.onFigureClick(viewHolder.figure);
        }
    }

}
