package app.player.api;

/**
 * 播放器相关接口
 */
public interface PlayerBase {
}
