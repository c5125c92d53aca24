/*
 * Keeps a static, id-keyed registry of runnables whose entries are removed when an observed
 * lifecycle reaches ON_DESTROY. wrapIfReleased swaps a destroyed LifecycleRunnable for an
 * IdRunnable, which looks the id up only when it runs and either runs the runnable still
 * registered there or logs that it was released.
 */
package com.calnolor.wdintercom.tools;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class LifecycleRunnable implements Runnable{
    static {
        new AtomicLong(0L);
    }
    /**
     * Shared by all instances and read from IdRunnable.run, so a concurrent map lets lookups and
     * the removal in onDestroy happen on different threads.
     */
    public static final ConcurrentHashMap<Long, LifecycleRunnable> runnables = new ConcurrentHashMap();
    public long id;
    public boolean destroyed;
    public static class IdRunnable implements Runnable{
        public final long id;

        public IdRunnable(long id){
            this.id = id;
        }

        @Override
        public void run(){
            // The lookup happens at run time rather than at wrap time, so a removal made after
            // wrapping still stops the run.
            Runnable runnable = LifecycleRunnable.runnables.get(Long.valueOf(this.id));
            if(runnable != null){
                runnable.run();
            }else{
                Log.i("LifecycleRunnable","runnable is released");
            }
        }
    }

    /**
     * Only a LifecycleRunnable with destroyed set is replaced; any other runnable, including null,
     * is returned unchanged.
     */
    public static Runnable wrapIfReleased(Runnable runnable){
        if(runnable instanceof LifecycleRunnable){
            LifecycleRunnable LifecycleRunnable = (LifecycleRunnable)runnable;
            if(LifecycleRunnable.destroyed){
                return new IdRunnable(LifecycleRunnable.id);
            }
        }
        return runnable;
    }

    /**
     * The annotated method is called only after an instance is added as an observer to a
     * Lifecycle; it reads the id of the enclosing runnable.
     */
    public class InnerLifecycleObserver implements LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Log.i("LifecycleRunnable","remove runnable id:" + id);
            // This runnable's entry is removed on destroy.
            runnables.remove(Long.valueOf(id));
        }
    }
}
