package app.player.core.task;

public interface TaskHost {

    /**
     * The task registered under this class, or null.
     */
    <T extends Cancelable> Cancelable getCancelable(Class<T> clazz);
}
