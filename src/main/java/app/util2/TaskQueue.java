/*
 * Records BaseTask instances in two FIFO queues; every enqueued task goes into both, and cancelAll
 * cancels them in insertion order.
 */
package app.util2;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;

import java.util.ArrayDeque;
import java.util.Queue;

import app.util.Logger;

public class TaskQueue<T extends BaseTask> {

    public Queue<T> tasks;
    public Queue<T> cancelableTasks;

    public TaskQueue() {
        tasks = new ArrayDeque<>();
        cancelableTasks = new ArrayDeque<>();
    }

    public void cancelAll() {
        // Drains only cancelableTasks, so tasks still holds every task after cancelling.
        while (!cancelableTasks.isEmpty()) {
            T task = cancelableTasks.poll();
            Logger.log("QueueTask", "cancel task", Log.INFO);
            if (task != null) {
                task.cancel();
            }
        }
    }

    public void enqueue(T task) {
        Logger.log("QueueTask", "add task", Log.INFO);
        // ArrayDeque rejects null, so offering a null task throws here.
        tasks.offer(task);
        cancelableTasks.offer(task);
    }
}
