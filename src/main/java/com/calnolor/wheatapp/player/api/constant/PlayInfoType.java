/*
 * Player info display size: SMALL or FULL.
 */
package com.calnolor.wheatapp.player.api.constant;

public enum PlayInfoType {
  SMALL, FULL
}
