/*
 * Serializable record of min and max bounds, an all-versions flag and an exclude list, all held as
 * received with no parsing or comparison. The flag is a String rather than a boolean and the list
 * is wildcard-typed, so callers must interpret both themselves.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceVersion implements Serializable {

    public List<?> exclude;

    public String isAllVersion;

    public String max;

    public String min;

    public List<?> getExclude() { return exclude;
    }

    public void setExclude(List<?> exclude) {
        this.exclude = exclude;
    }

    public String getIsAllVersion() {
        return isAllVersion;
    }

    public void setIsAllVersion(String isAllVersion) {
        this.isAllVersion = isAllVersion;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

}
