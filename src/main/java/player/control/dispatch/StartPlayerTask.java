/*
 * A condition task whose execute step calls PlayDispatcher.executePlayerStart. The conditions it
 * waits for are added by PlayDispatcher.prepare.
 */
package player.control.dispatch;

import app.fragment.condition.ConditionTask;

/**
 * <pre>
 * 条件满足后启动播放器
 * <pre/>
 */
public class StartPlayerTask extends ConditionTask<Void> {

    public final PlayDispatcher controller;

    public StartPlayerTask(PlayDispatcher mPlayController) {
        this.controller = mPlayController;
    }


    @Override
    public Void createContext() {
        return null;
    }

    @Override
    public void execute(Void context) {

        controller.executePlayerStart();
    }
}
