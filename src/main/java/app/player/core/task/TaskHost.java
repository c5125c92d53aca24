package app.player.core.task;

public interface TaskHost {

}
