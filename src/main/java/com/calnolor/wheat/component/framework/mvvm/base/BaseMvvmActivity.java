/*
 * Base screen that fixes the order of setup in onCreate. Subclasses supply the log tag, the layout
 * id and three init steps, and onCreate calls them in sequence around the superclass setup,
 * logging before and after.
 */
package com.calnolor.wheat.component.framework.mvvm.base;

import android.util.Log;
import android.os.Bundle;

import app.util.Logger;

import com.calnolor.wheat.ability.component.security.SafeFragmentActivity;

/**
 * 1、onCreate周期内置函数顺序为
 * - logPreCreate()-->父界面-->initView()-->initData()-->initViewModel()-->logAfterCreate()
 *
 * 2、内置函数控制顺序说明
 * - 1)需顺序处理四个函数，均在此类的onCreate中进行处理
 * - 2)子类需要处理的故声明为抽象，需要子类重写后实现。
 * - 3）内置函数的位置顺序不要修改
 */
public abstract class BaseMvvmActivity extends SafeFragmentActivity {

    /**
     * 获取日志TAG
     */
    public abstract String getLogTag();

    /**
     * 获取当前布局ID
     *
     * @return 当前布局资源ID
     */
    public abstract int getLayoutId();


    /**
     * initView
     * 初始化布局
     */
    public abstract void initView();

    /**
     * initData
     * 初始化数据
     */
    public abstract void initData();

    /**
     * initViewModel
     * 初始化ViewModel
     */
    public abstract void initViewModel();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 0、日志采样
        logPreCreate();
        // logPreCreate runs before this call, so getLogTag must not rely on anything the
        // superclass sets up in onCreate.
        super.onCreate(savedInstanceState);
        // 1、加载当前布局
        setContentView(getLayoutId());
        // 2、初始化当前布局
        initView();
        // 3、加载当前布局的静态数据
        initData();
        // 4、界面对象与ViewModel对象的绑定
        initViewModel();
        // 5、日志采样
        logAfterCreate();
    }

    /**
     * 【基类】onCreate调用前日志信息
     */
    public void logPreCreate() {
        // Uses the subclass tag, so the begin and end lines of one screen can be filtered
        // together.
        Logger.log(getLogTag(), "perCreate onCreate begin ...", Log.INFO);
    }


    /**
     * 【基类】onCreate调用后日志信息
     */
    public void logAfterCreate() {
        Logger.log(getLogTag(), "afterCreate onCreate end ...", Log.INFO);
    }


}
