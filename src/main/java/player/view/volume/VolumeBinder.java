package player.view.volume;

/**
 * 音量绑定器
 */
public interface VolumeBinder {
}
