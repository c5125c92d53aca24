/*
 * ListView that ignores all touches. Each constructor calls disableTouch, so the list still shows
 * its items, but it cannot be scrolled or tapped by touch.
 */
package com.calnolor.wheatapp.component.wdui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
        disableTouch();
    }

    /**
     * The listener returns true, which consumes every touch event before ListView's own handling
     * sees it, so scrolling and item clicks never start.
     */
    public final void disableTouch() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event){
                return true;
            }
        });
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableTouch();
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableTouch();
    }

}
