package app.detail.flow;

import app.fragment.vm.registry.ListenerType;

/**
 * 详情页核心能力API
 */
public interface DetailFlow extends ListenerType {

    /**
     * 开启流程链
     */
    void startFlow();

}
