/*
 * Deprecated view model that only holds the callback DirectoryTreeListener reports directory
 * results to.
 */
package home.viewmodel;

import com.calnolor.AIConstructionSite.page.home.callback.IDirectoryTreeCallback;

import app.fragment.vm.ListenerProxyViewModel;

@Deprecated
public class DirectoryTreeViewModel extends ListenerProxyViewModel {
    public IDirectoryTreeCallback callback;
}
