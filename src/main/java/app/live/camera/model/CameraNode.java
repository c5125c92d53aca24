/*
 * Node of a three-level company, site and channel tree; depth comes from the parent chain, and
 * collapsing a node cascades to all its descendants.
 */
package app.live.camera.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera 树结构
 */
public class CameraNode {
    public String id;
    public int status;
    public String deviceId;

    public String name;
    public CameraNode parent;
    public List<CameraNode> children;
    public int iconRes;
    public boolean expanded;    // 是否展开，用于最上层数据内容的隐藏和展示

    public int getLevel() {
        // Counts parent links: a company root is 0, a site 1, a channel 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Only collapsing recurses, so expanding a node leaves its children's own flags unchanged.
        if (!expanded) {
            for (CameraNode child : children) {
                child.setExpanded(expanded);
            }
        }
    }

    public CameraNode() {
        this.expanded = false; // 默认收起
        this.children = new ArrayList<>();
    }

    public CameraNode(String id, String parentId, String name) {
        this();
        this.id = id;
        this.name = name;
    }


}
