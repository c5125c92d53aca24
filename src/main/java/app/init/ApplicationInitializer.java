package app.init;

import com.calnolor.AIConstructionSite.application.MyApplication;

import e.h.a.b.f.IApplicationInit;

/**
 * 项目Applicatiion初始化基类
 */
public class ApplicationInitializer implements IApplicationInit {

    /**
     * The application argument is neither stored nor used.
     */
    public ApplicationInitializer(MyApplication application) {
    }

}
