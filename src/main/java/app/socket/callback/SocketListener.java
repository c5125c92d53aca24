package app.socket.callback;

/**
 * Marker interface that declares no methods, so implementing it adds no obligations.
 */
public interface SocketListener {
}
