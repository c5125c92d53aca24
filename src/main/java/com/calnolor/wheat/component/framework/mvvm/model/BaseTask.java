/*
 * Runs a task's onStart either synchronously through start or on a pool thread through startAsync.
 * Both paths first clear a volatile cancel flag, and cancel sets it.
 */
package com.calnolor.wheat.component.framework.mvvm.model;

import android.util.Log;
import app.thread.ThreadPoolUtil;
import app.util.Logger;

/**
 * 1.这是一个任务实现工具类
 *
 * 2.支持同步执行，也提供异步方案
 */
public abstract class BaseTask implements Runnable,IBaseTask{


    public volatile boolean bCancel;

    @Override
    public void start() {
        Logger.log(getTaskTag(),"start task",Log.INFO);
        bCancel = false;
        onStart();
    }

    @Override
    public void run() {
        Logger.log(getTaskTag(),"start task async",Log.INFO);
        // Unlike start, this path catches and logs every Throwable from onStart, and it skips
        // onStart if cancel came between submit and run.
        try {
            if(!bCancel){
                onStart();
            }
        } catch (Throwable t){
            Logger.error(getTaskTag(),"task exception:",t);
        }

    }

    @Override
    public void cancel() {
        Logger.log(getTaskTag(),"cancel task",Log.INFO);
        bCancel = true;
        onCancel();
    }

    public void onCancel(){}

    public void startAsync(){
        bCancel = false;
        ThreadPoolUtil.submit(this);
    }

    public boolean isCancel(){
        return bCancel;
    }

    /**
     * 用于filter 日志
     */
    public abstract String getTaskTag();

    public abstract void onStart();
}
