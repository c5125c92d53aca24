/*
 * Outcome of a play attempt. The two factories build ERROR results with an attached ErrorResult;
 * createPlayerError is createError fixed to PLAYER_ERROR.
 */
package com.calnolor.wheatapp.player.api.bean;

public class PlayResult {

  public ResultType resultType;
  public ErrorResult errorResult;

  public static PlayResult createError(ErrorResult.ErrorType errorType, String message) {
    PlayResult playResult = new PlayResult();
    playResult.resultType = ResultType.ERROR;
    ErrorResult errorResult = new ErrorResult();
    errorResult.errorType = errorType;
    errorResult.message = message;
    playResult.errorResult = errorResult;
    return playResult;
  }

  public static PlayResult createPlayerError(String message) {
    PlayResult playResult = new PlayResult();
    playResult.resultType = ResultType.ERROR;
    ErrorResult errorResult = new ErrorResult();
    errorResult.errorType = ErrorResult.ErrorType.PLAYER_ERROR;
    errorResult.message = message;
    playResult.errorResult = errorResult;
    return playResult;
  }


  @Override
  public String toString() {
    // Example: a result from createError(NET_ERROR, "timeout") prints PlayResult{resultType=ERROR,
    // errorResult=ErrorResult: NET_ERROR|timeout}.
    return "PlayResult{" +
        "resultType=" + resultType +
        ", errorResult=" + errorResult +
        '}';
  }

  public enum ResultType {
    COMPLETE,
    RELEASE,
    ERROR,
    PREVIEW_OVER;
  }
}
