/*
 * Contract for starting, stopping and cancelling periodic progress refresh.
 */
package app.player.progress;

import app.player.core.task.Cancelable;

/**
 * 进度刷新器接口，负责管理播放进度的定时更新
 * 职责：启动/停止进度刷新
 */
public interface ProgressRefresher extends Cancelable {

    int getRefreshInterval();

    void stop();

    void start(int progress);
}
