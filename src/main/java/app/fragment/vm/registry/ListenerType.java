package app.fragment.vm.registry;

/**
 * 标记接口：此接口继承表明某接口为一个Listener。
 */
public interface ListenerType {
}
