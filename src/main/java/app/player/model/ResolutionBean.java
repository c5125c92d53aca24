/*
 * Wraps a ResolutionEnum with selected and locked flags. Equality and hashCode use only the enum's
 * valueInt, so the flags never affect them. A null resolution reads as UNKNOWN's value.
 */
package app.player.model;

import com.calnolor.wheatapp.player.impl.model.api.constant.ResolutionEnum;

import java.util.Objects;

import app.common.util.CommonUtils;

public class ResolutionBean {
    public ResolutionEnum resolution;
    public boolean selected;
    public boolean locked;
    public ResolutionBean() {
    }
    public ResolutionBean(ResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public int getResolutionValue() {
        return (resolution != null) ? resolution.valueInt : ResolutionEnum.UNKNOWN.valueInt;
    }
    public ResolutionBean(int resolution) {
        // The integer is mapped to an enum through ResolutionEnum.fromValue.
        this.resolution = ResolutionEnum.fromValue(resolution);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A bean with a null resolution equals only itself, so two such beans are unequal even
        // though their hash codes match.
        if (resolution == null) {
            return false;
        }
        ResolutionBean other = CommonUtils.castTo(o, ResolutionBean.class);
        // Example: two beans holding the same enum value, one selected and one not, are equal.
        return other != null && other.resolution != null && this.resolution.valueInt == other.resolution.valueInt;
    }

    @Override
    public int hashCode() {
        if (resolution == null) {
            // A null resolution hashes like UNKNOWN, the same value getResolutionValue reports.
            return Objects.hash(ResolutionEnum.UNKNOWN.valueInt);
        } else {
            return Objects.hash(resolution.valueInt);
        }
    }

    @Override
    public String toString() {
        return "ResolutionBean" + ",resolution:" + resolution;
    }
}
