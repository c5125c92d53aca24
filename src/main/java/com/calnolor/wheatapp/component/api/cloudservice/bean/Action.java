/*
 * Serializable holder for an action's name, type and params. ContentData carries one directly, and
 * ActionsBean carries another as its default. Fields are public and setters store values
 * unchecked, so direct writes and setter calls behave the same.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

import java.io.Serializable;

public class Action implements Serializable {

    public String name;
    public ActionParams params;
    public String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ActionParams getParams() {
        return params;
    }

    public void setParams(ActionParams params) {
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
