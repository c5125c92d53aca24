package app.directory.state;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

/**
 * The directory tree last loaded for the drill-down (companies, sites, channels), shared by its
 * fragments.
 */
public class DirectoryState {

    public static DirectoryState instance;

    public DirectoryTree tree;

    /**
     * The shared state, made on first use.
     */
    public static synchronized DirectoryState getInstance() {
        if (instance == null) {
            instance = new DirectoryState();
        }
        return instance;
    }

    public DirectoryTree getTree() {
        return tree;
    }
}
