package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * A work-bench tile (client side): icon, title and the two role codes that enable it; roleCode is
 * the code actually granted, add marks it taken into the list.
 */
public class WorkDisplayBean {
    public int iconId;
    public String name;
    public String code1;
    public String code2;
    public String roleCode;
    public boolean add;

    public WorkDisplayBean(int iconId, String name, String code1, String code2) {
        this.iconId = iconId;
        this.name = name;
        this.code1 = code1;
        this.code2 = code2;
    }

    /** Whether the granted code is one of this tile's two codes. */
    public boolean isEqual(String code) {
        return code != null && (code.equals(code1) || code.equals(code2));
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
