/*
 * Shows the activity_video_down layout under the log tag VideoDownActivity; its view-model, data
 * and view hooks are empty, so no data is loaded and no view is bound.
 */
package com.calnolor.AIConstructionSite.page.work;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;

public class VideoDownActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_down;
    }

    @Override
    public String getLogTag() {
        return "VideoDownActivity";
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
