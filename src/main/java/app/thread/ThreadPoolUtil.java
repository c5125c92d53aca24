/*
 * Scheduling helpers for two paths: main-thread posting through a Handler on the main Looper, and
 * background execution on ThreadPoolExecutors. postDelayed and postToMain wrap each runnable with
 * LifecycleRunnable.wrap and then SafeRunnable.guard before posting it. submit picks an executor,
 * either a per-group pool created lazily under poolLock or ioPool when the group is empty. It
 * wraps the task in PriorityRunnable along with the current queue length and time, and returns a
 * FutureTaskHandle. NamedThreadFactory names and prioritizes pool threads, and PriorityRunnable
 * sets the OS thread priority and logs long queue waits before running its task.
 */
package app.thread;

import android.util.Log;
import android.os.Handler;
import android.os.Looper;

import app.common.util.CommonUtils;
import app.util.Logger;
import com.calnolor.wheat.ability.thread.LifecycleRunnable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPoolUtil {

    /**
     * Read once at class load; coreSize and poolSize are both derived from it.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * Bound to the main Looper, so everything posted through it runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final int coreSize = cpuCount;

    /**
     * Keeps two core threads; the SynchronousQueue holds no tasks, so each execute either hands
     * off to an idle thread or starts a new one with no upper bound, and extra threads exit after
     * 60 idle seconds. Its threads are named x-emrg-def-N.
     */
    public static final ThreadPoolExecutor cachedPool =
            new ThreadPoolExecutor(2, Integer.MAX_VALUE,
                    60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new NamedThreadFactory(10, null));

    /**
     * Fixed at coreSize threads with an unbounded queue, so extra tasks wait in the queue instead
     * of starting more threads. Its threads are named x-norm-def-N.
     */
    public static final ThreadPoolExecutor ioPool =
            new ThreadPoolExecutor(coreSize, coreSize,
                    0L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory(5, null));


    /**
     * Two fixed threads sharing an unbounded queue; factory priority 1 names them x-back-def-N and
     * gives them Thread.MIN_PRIORITY.
     */
    public static final ThreadPoolExecutor singlePool =
            new ThreadPoolExecutor(2, 2,
                    0L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory(1, null));

    static {
        // 创建定时线程池，不保留引用
        new ScheduledThreadPoolExecutor(coreSize);
    }

    /**
     * 按组分管理多个pool
     */
    public static final int poolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    /**
     * Guards the plain HashMap groupPools, so concurrent submits for one group create and share a
     * single executor. Each group pool has poolSize threads, clamped to the range 2 to 4: with 8
     * CPUs, min(7,4)=4, and with 2 CPUs, min(1,4)=1, which is raised to 2.
     */
    public static final Object poolLock = new Object();
    public static final Map<String, ThreadPoolExecutor> groupPools = new HashMap<>();

    /**
     * 延迟在主线程执行runnable，返回TaskHandle
     *
     * @param run Runnable
     * @return TaskHandle
     */
    public static TaskHandle postDelayed(Runnable run, long delayed) {
        Runnable runnable = run;
        // The handle below is built from the wrapped runnable that was actually posted.
        runnable = LifecycleRunnable.wrap(runnable);
        runnable = SafeRunnable.guard(runnable);

        // delayed is in milliseconds, counted from now.
        mainHandler.postDelayed(runnable, delayed);
        return new HandlerTask(mainHandler, runnable);
    }

    /**
     * Uses the same wrapping as postDelayed, but queues the runnable to run as soon as the main
     * looper reaches it, even when called from the main thread itself.
     */
    public static TaskHandle postToMain(Runnable run) {
        Runnable runnable = run;
        runnable = LifecycleRunnable.wrap(runnable);
        runnable = SafeRunnable.guard(runnable);

        mainHandler.post(runnable);
        return new HandlerTask(mainHandler, runnable);
    }

    public static TaskHandle submit(Runnable run) {
        // With group null, the ioPool branch is taken, and priority 5 maps to the norm and default
        // settings in the factory and PriorityRunnable.
        String group = null;
        int priority = 5;
        ThreadPoolExecutor executor;
        if (!CommonUtils.isEmpty(group)) {
            synchronized (poolLock) {
                executor = groupPools.get(group);
                if (executor == null) {
                    // Created lazily per group; allowCoreThreadTimeOut lets even core threads exit
                    // after 30 idle seconds, so an idle group holds no threads.
                    executor = new ThreadPoolExecutor(poolSize, poolSize,
                            30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(priority, group));
                    executor.allowCoreThreadTimeOut(true);
                    groupPools.put(group, executor);
                }
            }
        } else {
            executor = ioPool;
        }
        // The queue length is sampled before submitting and stored with the start time, so
        // PriorityRunnable can report how many tasks were ahead when a wait runs long.
        int queueSize = executor.getQueue().size();
        Runnable runnable = new PriorityRunnable(run, priority, queueSize, System.currentTimeMillis());
        FutureTaskHandle handle;
        try {
            // executor.submit wraps the runnable in a Future, so an exception thrown by the task
            // is captured in that Future instead of reaching the pool thread.
            Future<?> future = executor.submit(runnable);
            handle = new FutureTaskHandle(future);
        } catch (RejectedExecutionException e) {
            Logger.log("ThreadPoolUtil", "submit: Task is rejected, priority:" + NamedThreadFactory.priorityName(priority) + ", group:" + group, Log.ERROR);
            handle = new FutureTaskHandle(null);
        }
        return handle;
    }

    public static final class FutureTaskHandle implements TaskHandle {

        public FutureTaskHandle(Future<?> task) {
        }

    }

    //创建线程
    public static class NamedThreadFactory implements ThreadFactory {

        public final String namePrefix;
        /**
         * Starts at 1 and is atomic because the pool may create threads from several submitting
         * threads at once.
         */
        public final AtomicInteger counter = new AtomicInteger(1);
        public final int priority;

        /**
         * For example, priority 5 with group null gives the prefix x-norm-def-, so threads are
         * named x-norm-def-1, x-norm-def-2 and so on; a group name is lower-cased into the middle
         * part.
         */
        public NamedThreadFactory(int priority, String group) {
            this.priority = priority;
            String gName = group == null ? "def" : CommonUtils.toLowerCaseSafe(group);

            namePrefix = "x-" + priorityName(priority) + "-" + gName + "-";
        }

        /**
         * Only 10 and 1 get their own labels; every other value, including 5, is labelled norm.
         */
        public static String priorityName(int priority) {
            String res;
            if (priority == 10) {
                res = "emrg";
            } else if (priority == 1) {
                res = "back";
            } else {
                res = "norm";
            }
            return res;
        }

        @Override
        public Thread newThread(Runnable r) {

            Thread t = new Thread(r, namePrefix + counter.getAndIncrement());
            // A new thread inherits daemon status from the thread that creates it, so this forces
            // pool threads to be non-daemon.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            // Only priority 1 lowers the Java priority; 10 and 5 both run at NORM_PRIORITY.
            if (priority == 1) {
                t.setPriority(Thread.MIN_PRIORITY);
            } else {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

    //Runnable任务
    public static class PriorityRunnable implements Runnable {
        /**
         * Holds an android.os.Process priority rather than the factory's 1 to 10 value: 1 becomes
         * THREAD_PRIORITY_BACKGROUND and anything else becomes THREAD_PRIORITY_DEFAULT.
         */
        public final int priority;
        public final Runnable task;
        public long enqueueTime;
        public int queueSize;

        public PriorityRunnable(Runnable runnable, int priority, int queueSize, long enqueueTime) {
            // Wrapped in the same order as main-thread posts, so pool tasks get the same
            // treatment.
            Runnable wrapped = LifecycleRunnable.wrap(runnable);
            wrapped = SafeRunnable.guard(wrapped);
            this.task = wrapped;

            if (priority == 1) {
                this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
            } else {
                this.priority = android.os.Process.THREAD_PRIORITY_DEFAULT;
            }
            this.queueSize = queueSize;
            this.enqueueTime = enqueueTime;
        }

        @Override
        public void run() {
            // A null task only logs and returns, so the pool thread goes on to its next task.
            if (task == null) {
                Logger.log("ThreadPoolUtil", "inner runnable is null", Log.WARN);
                return;
            }
            // Measures the time from submit to start; for example, a task submitted at 10000 ms
            // and started at 11500 ms waited 1500 ms, which is over the 1000 ms limit, so it is
            // logged with the queue length recorded at submit.
            long waitTime = System.currentTimeMillis() - enqueueTime;
            if (waitTime > 1000) {
                Thread t = Thread.currentThread();
                Logger.log("ThreadPoolUtil",
                        "wait too long in queue, wait time:" + waitTime
                                + ", waitNum:" + queueSize
                                + ", tName:" + t.getName()
                                + ", tPry:" + t.getPriority(), Log.WARN);
            }
            // Pool threads are reused, so the priority is set on every run; otherwise a thread
            // would keep whatever priority the previous task left on it.
            android.os.Process.setThreadPriority(priority);
            task.run();
        }
    }
}
