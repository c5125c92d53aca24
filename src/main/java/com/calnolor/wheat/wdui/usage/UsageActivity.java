/*
 * Shows the activity_usage layout and hands each of its three buttons a click listener built with
 * this activity; the listeners do the work, so the page keeps no state.
 */
package com.calnolor.wheat.wdui.usage;

import android.app.Activity;
import android.os.Bundle;

import com.calnolor.AIConstructionSite.R;

import app.res.ids.ViewIds;
import app.ui.action.CustomErrorClickListener;
import app.ui.action.ErrorPageClickListener;
import app.ui.action.WebsiteClickListener;

/**
 * UI 组件示例页：打开组件的浏览器、网络错误页和自定义错误页。
 */
public class UsageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the three lookups below find their buttons.
        setContentView(R.layout.activity_usage);
        findViewById(ViewIds.btnBrowser).setOnClickListener(new WebsiteClickListener(this));
        findViewById(ViewIds.btnUniversalError).setOnClickListener(new ErrorPageClickListener(this));
        findViewById(ViewIds.btnUniversalErrorDefine).setOnClickListener(new CustomErrorClickListener(this));
    }
}
