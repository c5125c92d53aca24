/*
 * Image view whose three constructors all route through initView, which logs at INFO level and
 * reads the PlaySelectImageView styled attributes before recycling them; setVisibility passes
 * straight to the superclass.
 */
package com.calnolor.wheatapp.component.wdui.views;

import android.util.Log;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.util.CommonUtils;
import app.util.Logger;
import lib.core.module.common.R;

public class PlaySelectImageView extends AppCompatImageView {

    private final String TAG = "PlaySelectImageView";

    public PlaySelectImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public PlaySelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PlaySelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        Logger.log(TAG, "initView", Log.INFO);

        // attrs is null when the view is built from code with the one-argument constructor, and
        // the TypedArray then holds only defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlaySelectImageView);
        a.getInt(R.styleable.PlaySelectImageView_normal_src_type, 1);

        // The TypedArray must be recycled after reading and must not be used after this call.
        a.recycle();

    }

    public void setFocus(boolean focus) {
        CommonUtils.isViewVisible(this);
    }

    @Override
    public void setVisibility(int visibility){

        super.setVisibility(visibility);

    }
}
