/*
 * Pairs an ErrorType with a message; toString gives, for example, "ErrorResult:
 * NET_ERROR|timeout".
 */
package com.calnolor.wheatapp.player.api.bean;

public final class ErrorResult {

  public ErrorType errorType;

  public String message;

  @Override
  public String toString() {
    return "ErrorResult: " + errorType + "|" + message;
  }

  public enum ErrorType {
    PLAYER_ERROR,
    AUTH_ERROR,
    CONTENT_ERROR,
    NET_ERROR,
    UNKNOWN
  }

}
