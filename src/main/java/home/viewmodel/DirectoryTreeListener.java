/*
 * Request callback that stores a loaded directory tree in the shared DirectoryState and forwards
 * the result or the failure to the view model's callback. That callback must be set before a
 * response arrives.
 */
package home.viewmodel;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

import app.data.request.base.RequestCallback;
import app.directory.state.DirectoryState;

public class DirectoryTreeListener implements RequestCallback {
    public final DirectoryTreeViewModel viewModel;
    public DirectoryTreeListener(DirectoryTreeViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void onSuccess(Object response) {
        DirectoryTree dir = (DirectoryTree) response;
        // 更新数据
        if (DirectoryState.instance == null) {
            DirectoryState.instance = new DirectoryState();
        }
        DirectoryState.instance.tree = dir;
        viewModel.callback.onGetDirectorySuccess(dir);
    }
    @Override
    public void onFailure(int code, String msg) {
        viewModel.callback.onGetDirectoryFail();
    }
}
