/*
 * Describes one device entry: brand, msid and its display name, isOnline and type as ints, last
 * online time, user id, platform and a main-user flag. No field has an initializer, so strings
 * start null.
 */
package com.elvilio.client.wsc.bean;

import java.io.Serializable;

public class MsDevice implements Serializable {
  public String brand;//品牌
  public String msid;//唯一标识
  public String msid_name;//唯一标识名称
  public int isOnline;
  public int type;
    public String last_online_time;
    public String userid;
    public String platform;
    public boolean isMainUser;

    /**
     * toString starts with msid and moves brand later, so its order differs from declaration.
     */
    @Override
    public String toString() {
        return "MsDevice{" +
                "msid='" + msid + '\'' +
                ", msid_name='" + msid_name + '\'' +
                ", isOnline=" + isOnline +
                ", type=" + type +
                ", last_online_time='" + last_online_time + '\'' +
                ", brand='" + brand + '\'' +
                ", userid='" + userid + '\'' +
                ", platform='" + platform + '\'' +
                ", isMainUser=" + isMainUser +
                '}';
    }
}
