/*
 * Serializable bean for a media auth reply: play url, auth and login codes, a preview flag held as
 * a string, and a VIP flag.
 */
package com.calnolor.wheatapp.player.api.bean;

import com.calnolor.wheatapp.component.api.cloudservice.bean.base.JsonBean;

import java.io.Serializable;

public class MediaAuthInfo extends JsonBean implements Serializable, Cloneable {
  public String playUrl;
  public String authCode;
  public String isPreview;
  public boolean isVip;
  public String loginCode;

}
