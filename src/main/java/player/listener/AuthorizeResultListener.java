package player.listener;

/**
 * 鉴权结果回调; the players report no authorisation events.
 */
public interface AuthorizeResultListener {
}
