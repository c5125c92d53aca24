package app.fragment.vm;

/**
 * VMListener配合{@link ListenerProxyViewModel}使用，由代理通过LiveData将调用转发给实际的Listener。
 */
public interface VMListener {
}
