/*
 * Supplies the default header for the SmartRefreshLayout library: createRefreshHeader returns a
 * new RefreshHeaderCustom for the context it is given. The constructor takes the application but
 * stores nothing, so instances carry no state.
 */
package app.init;

import android.content.Context;

import com.calnolor.AIConstructionSite.application.MyApplication;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.alarm.refresh.RefreshHeaderCustom;

/**
 * 项目Applicatiion初始化基类
 */
public class ApplicationInitializer implements DefaultRefreshHeaderCreator {

    public ApplicationInitializer(MyApplication application) {
    }

    /**
     * Every refresh layout of the app gets the project's own header.
     */
    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new RefreshHeaderCustom(context);
    }

}
