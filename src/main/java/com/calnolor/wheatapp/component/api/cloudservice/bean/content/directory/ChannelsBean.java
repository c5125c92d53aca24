/*
 * Describes one camera channel of the channel-list reply, with its ids, device type and abilities
 * as text and its status as a number; it is Serializable, so a channel can be put whole into an
 * Intent or Bundle.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory;

import java.io.Serializable;

/**
 * One camera channel of a site: its device, abilities ("1" = yes) and status (1 = online).
 */
public class ChannelsBean implements Serializable {
    public String id;
    public String name;
    public String deviceId;
    public String buildId;
    public String deviceType;
    /**
     * Text, so a check must compare with the string "1", not the number.
     */
    public String hasPtzAbility;
    public String hasAnalyzeAbility;
    public int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getHasPtzAbility() {
        return hasPtzAbility;
    }

    public String getHasAnalyzeAbility() {
        return hasAnalyzeAbility;
    }

    public int getStatus() {
        return status;
    }
}
