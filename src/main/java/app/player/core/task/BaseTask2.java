/*
 * Base for player tasks. It keeps the view adapter and the task host used to reach other tasks,
 * and its cancel does nothing.
 */
package app.player.core.task;

import app.player.listener.PlayerViewAdapter;

public abstract class BaseTask2 implements Cancelable{
    public TaskHost host;
    public PlayerViewAdapter viewAdapter;//视图回调抽象
    public BaseTask2(PlayerViewAdapter viewAdapter, TaskHost emitter) {
        this.viewAdapter = viewAdapter;
        this.host = emitter;
    }
    @Override
    public void cancel() {}
}
