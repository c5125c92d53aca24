package app.directory.state;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

public class DirectoryState {

    public static DirectoryState instance;

    public DirectoryTree tree;


}
