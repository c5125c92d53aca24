/*
 * Maps each task interface class to the single task registered for it.
 */
package app.player.core.task;

import java.util.HashMap;
import java.util.Map;

public class TaskRegistry implements TaskHost {
    public Map<Class<? extends Cancelable>, Cancelable> tasks = new HashMap<>();

    public <T extends Cancelable> void register(Class<T> clazz, T task) {
        tasks.put(clazz, task);
    }

    @Override
    public <T extends Cancelable> Cancelable getCancelable(Class<T> clazz) {
        // Returns null when no task is registered under the class.
        return tasks.get(clazz);
    }

}
