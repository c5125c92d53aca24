/*
 * Holds the callback that both EnterAndExitListener and DirectoryTreeListener read and cast to
 * EnterAndExitViewModel.
 */
package app.work.data;

/**
 * 出入口数据
 */
public class EnterAndExitHolder {

    public EnterAndExitCallback callback;

    public EnterAndExitHolder(EnterAndExitCallback callback) {
        this.callback = callback;

    }

    public interface EnterAndExitCallback {

    }
}
