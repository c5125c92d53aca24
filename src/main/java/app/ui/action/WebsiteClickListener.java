/*
 * Click handler that builds a BrowserOption with a title, URL and refresh flag, and opens the
 * in-app browser activity with it.
 */
package app.ui.action;

import android.view.View;

import com.calnolor.wheat.wdui.model.BrowserOption;
import com.calnolor.wheat.wdui.ui.BrowserActivity;
import com.calnolor.wheat.wdui.usage.UsageActivity;

public class WebsiteClickListener implements View.OnClickListener {

    public final UsageActivity activity;

    public WebsiteClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        BrowserOption option = new BrowserOption();
        option.title = "示例公司官网";
        option.url = "https://www.baidu.com";
        // ReloadClickListener reloads only when an activity's option.refresh is true, so false
        // here marks this page as not reloadable.
        option.refresh = false;
        BrowserActivity.open(activity, option);
    }
}
