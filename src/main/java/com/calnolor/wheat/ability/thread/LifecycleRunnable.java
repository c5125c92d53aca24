/*
 * Queues lifecycle-bound runnables by id instead of by reference, so work queued for a destroyed
 * owner does nothing. Bound instances live in runnables under runnableId. wrap hands out a
 * ReleasableRunnable that looks the id up only when it runs, and the inner observer removes the
 * entry on ON_DESTROY. Unbound or plain runnables pass through wrap unchanged.
 */
package com.calnolor.wheat.ability.thread;

import android.util.Log;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class LifecycleRunnable implements Runnable{

    /**
     * Key into runnables, read both by the wrapper that wrap returns and by the inner observer.
     */
    public long runnableId;
    /**
     * 是否绑定生命周期
     */
    public boolean lifecycleBound;

    private static AtomicLong diffId = new AtomicLong(0);

    /**
     * Read by whatever thread runs a wrapper and written by the lifecycle callback that removes
     * entries, hence a concurrent map.
     */
    public static final ConcurrentHashMap<Long,LifecycleRunnable> runnables =
            new ConcurrentHashMap<>();

    public static Runnable wrap(Runnable runnable){
        if(runnable instanceof LifecycleRunnable){
            LifecycleRunnable lifecycleRunnable = (LifecycleRunnable)runnable;
            if(lifecycleRunnable.lifecycleBound){
                // The wrapper is a static class with one long field, so whatever queues it holds
                // no reference to this runnable or its owner.
                return new ReleasableRunnable(lifecycleRunnable.runnableId);
            }
        }
        return runnable;
    }

    public static class ReleasableRunnable implements Runnable{
        public final long runnableId;

        public ReleasableRunnable(long runnableId) {
            this.runnableId = runnableId;
        }

        @Override
        public void run() {
            // A null lookup means the entry was removed, for example by onDestroy before a queued
            // wrapper got to run.
            LifecycleRunnable lifecycleRunnable = runnables.get(runnableId);
            if(lifecycleRunnable != null){
                lifecycleRunnable.run();
            }else {
                Logger.log("LifecycleRunnable","runnable is released", Log.INFO);
            }
        }
    }

    /**
     * Observer that removes this runnable's entry from runnables once its lifecycle owner reaches
     * ON_DESTROY.
     */
    public class InnerLifecycleObserver implements LifecycleObserver {

        //在生命周期注解中进行状态管理
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.log("LifecycleRunnable","remove runnable id:" + runnableId, Log.INFO);
            runnables.remove(runnableId);
        }
    }
}
