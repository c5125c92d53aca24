/*
 * Holds process-wide thread pools with different queueing and thread-priority behavior, and a
 * submit entry point that sends work to the shared normal pool. submit wraps each task in a
 * PriorityRunnable. That wrapper records the enqueue time and queue length, logs when the task
 * waited over one second, and sets the Android thread priority before running it. Pool threads
 * come from NamedThreadFactory, whose names encode the priority level and group label, so a thread
 * name shows which pool owns it.
 */
package app.intercom.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.calnolor.wdintercom.tools.LifecycleRunnable;

import app.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Locale;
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

/**
 * emergencyPool keeps 2 core threads, and because its SynchronousQueue holds nothing, it starts a
 * new thread for each task that no idle thread can take; extra threads die after 60 idle seconds.
 * backPool runs at most 2 threads at Thread.MIN_PRIORITY with an unbounded queue. scheduledPool
 * has cpuCount core threads from the default factory.
 */
public final class ThreadPoolUtil {
    /**
     * Core count read once at class load; it sizes normalPool and scheduledPool through
     * maxThreads.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * On an eight-core device this is 8, giving normalPool eight fixed threads. Its unbounded
     * LinkedBlockingQueue makes a ninth task wait rather than be rejected.
     */
    public static final int maxThreads = cpuCount;
    /**
     * 主要用户处理急急急 事物, 缓存个数是没有限制的
     * For more emergent thing, but it can't be queued
     */
    public static final ThreadPoolExecutor emergencyPool = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), // 无容量的队列
            new NamedThreadFactory(10, null));

    /**
     * 正常的, 可以缓存的, 用于处理一般事物
     * For general things, it should be queued
     */
    public static final ThreadPoolExecutor normalPool = new ThreadPoolExecutor(maxThreads, maxThreads,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory(5, null));

    /**
     * 主要用户处理不急不缓的 事物
     * For less urgently things, it can be delayed a little bit
     */
    public static final ThreadPoolExecutor backPool = new ThreadPoolExecutor(2, 2,
            0L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory(1, null));

    /**
     * 延迟任务
     */
    private static final ScheduledThreadPoolExecutor scheduledPool = new ScheduledThreadPoolExecutor(maxThreads);

    /**
     * 分组线程池
     */
    public static final Object poolLock = new Object();
    /**
     * Clamped to the range 2 to 4: 8 cores gives min(7,4)=4, and 2 cores gives min(1,4)=1, which
     * is raised to 2.
     */
    public static final int poolSizeForGroup = Math.max(2, Math.min(cpuCount - 1, 4));
    /**
     * Cache of pools keyed by group name; every read and write happens inside
     * synchronized(poolLock) because HashMap is not thread-safe.
     */
    public static final Map<String, ThreadPoolExecutor> groupPools = new HashMap<>();

    /**
     * Returns a FutureTaskHandle whether or not the pool accepts the task, so callers never
     * receive null.
     */
    public static TaskHandle submit(final Runnable r) {
        String group = null;
        Future<?> future;
        ThreadPoolExecutor pool = null;
        if (!CommonUtils.isEmptyString(group)) {
            final int poolSize = poolSizeForGroup;
            synchronized (poolLock) {
                pool = groupPools.get(group);
                if (pool == null) {
                    pool = new ThreadPoolExecutor(poolSize, poolSize,
                            30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(5, group));
                    pool.allowCoreThreadTimeOut(true);
                    groupPools.put(group, pool);
                }
            }
        } else {
            pool = normalPool;
        }
        // Queue length before this task is added. For example, 3 tasks already waiting records the
        // new task as position 3 for the slow-queue warning.
        int queueSize = pool.getQueue().size();
        // Priority 5 maps to THREAD_PRIORITY_DEFAULT inside PriorityRunnable, and the current time
        // is the start point for measuring queue wait.
        Runnable runnable = new PriorityRunnable(r, 5, queueSize, System.currentTimeMillis());
        try {
            // submit wraps the runnable in a FutureTask, so an exception thrown by the task is
            // stored in the Future instead of reaching the worker thread's uncaught exception
            // handler.
            future = pool.submit(runnable);
            return new FutureTaskHandle(future);
        } catch (RejectedExecutionException e) {
            // For normalPool this only happens after shutdown, since its unbounded queue never
            // fills.
            Log.e("ThreadPoolUtil",
                    "submit: Task is rejected, priority:" + NamedThreadFactory.priorityName(5) + ", group:" + group);
            return new FutureTaskHandle(null);
        }
    }

    /*****************************************************
     * 静态内部类, 对应的自定义的几个线程池
     *****************************************************/

    /**
     * Task priority: 10 emergency, 5 normal, 1 background.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Starts at 1, so the first thread gets suffix 1; it is atomic because a pool can create
         * threads from several submitting threads at once.
         */
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public final String namePrefix;
        public final int priority;

        /**
         * The prefix is built once. Priority 10 with a null group gives x-emrg-def-, and priority
         * 1 with group Audio gives x-back-audio-. A non-null empty group is kept as is.
         */
        public NamedThreadFactory(int priority, String groupName) {
            this.priority = priority;
            String pName = priorityName(priority);
            String groupLabel;
            if (groupName == null) {
                groupLabel = "def";
            } else if (!TextUtils.isEmpty(groupName)) {
                // Locale.US keeps lowercasing independent of the device language, for example
                // Turkish dotted and dotless i.
                groupLabel = groupName.toLowerCase(Locale.US);
            } else {
                groupLabel = groupName;
            }
            namePrefix = "x-" + pName + "-" + groupLabel + "-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // For example, the third thread emergencyPool creates is named x-emrg-def-3.
            String threadName = namePrefix + (threadCounter.getAndIncrement());
            Thread t = new Thread(r, threadName);
            // A new thread inherits daemon status from the thread that creates it, so this forces
            // non-daemon workers whichever thread triggered creation.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // Only the background level lowers the Java priority; level 10 is not raised above
            // NORM_PRIORITY.
            if (priority == 1) {
                t.setPriority(Thread.MIN_PRIORITY);
            } else {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }

        /**
         * Any value other than 10 or 1, such as 5, maps to norm.
         */
        public static String priorityName(int priority) {
            String pName = "norm";
            if (priority == 10) {
                pName = "emrg";
            } else if (priority == 1) {
                pName = "back";
            }
            return pName;
        }
    }

    /**
     * Wrapper that pools run in place of the caller's task; it carries queueing diagnostics and
     * the Android scheduling priority for that task.
     */
    public static class PriorityRunnable implements Runnable {
        public final int priority;
        public final Runnable task;
        public long enqueueTime;
        public int queuePosition;

        public PriorityRunnable(Runnable runnable, int priority, int queueWaitNum, long enqueueTime) {
            runnable = LifecycleRunnable.wrapIfReleased(runnable);
            this.task = runnable;
            // background tasks get Android's background thread priority
            this.priority = priority == 1 ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT;
            this.queuePosition = queueWaitNum;
            this.enqueueTime = enqueueTime;
        }

        @Override
        public void run() {
            // A null inner runnable is logged and skipped rather than throwing on the worker.
            if (task == null) {
                Log.w("ThreadPoolUtil", "inner runnable is null");
                return;
            }
            // For example, a task enqueued at 10000 ms and started at 11500 ms gives 1500. That
            // exceeds 1000, so the warning is logged with the recorded queue position.
            long waitTime = System.currentTimeMillis() - enqueueTime;
            if (waitTime > 1000) {
                Thread thread = Thread.currentThread();
                Log.w("ThreadPoolUtil", "wait too long in queue, wait time:" + waitTime +
                        ", waitNum:" + queuePosition +
                        ", tName:" + thread.getName() + ", tPry:" + thread.getPriority());
            }
            // This sets the worker thread's Linux scheduling priority, which stays in effect after
            // the task. Each PriorityRunnable therefore sets it again before running its own task.
            Process.setThreadPriority(priority);
            task.run();
        }
    }

    public static final class FutureTaskHandle implements TaskHandle {
        public FutureTaskHandle(Future<?> task) {
        }
    }
}
