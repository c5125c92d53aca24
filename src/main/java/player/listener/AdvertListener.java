package player.listener;

/**
 * 广告播放状态回调; the players report no advert events.
 */
public interface AdvertListener {
}
